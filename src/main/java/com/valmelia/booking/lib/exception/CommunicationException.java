package com.valmelia.booking.lib.exception;

import java.util.List;

/** A failed server call: an error answer (HTTP code, error codes, error type) or a network error. */
public class CommunicationException extends BookingException {

    private final int code;
    private final List<String> codes;
    private final String originalType;
    private final boolean networkError;

    public CommunicationException(String message, int code, List<String> codes, String originalType) {
        super(message);
        this.code = code;
        this.codes = codes;
        this.originalType = originalType;
        this.networkError = false;
    }

    /** A network error: the server could not be reached. */
    public CommunicationException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = 0;
        this.codes = null;
        this.originalType = null;
        this.networkError = true;
    }

    public int getCode() {
        return code;
    }

    public List<String> getCodes() {
        return codes;
    }

    public String getOriginalType() {
        return originalType;
    }

    public boolean isNetworkError() {
        return networkError;
    }
}
