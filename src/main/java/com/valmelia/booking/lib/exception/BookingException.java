package com.valmelia.booking.lib.exception;

/** An error the app shows to the user; its message is the text shown. */
public class BookingException extends Exception {

    public BookingException(String message) {
        super(message);
    }

    public BookingException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    protected BookingException(String message, Throwable cause) {
        super(message, cause);
    }
}
