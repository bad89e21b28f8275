package com.valmelia.booking.lib.exception;

import com.valmelia.booking.R;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;

public class ErrorMessageFactory {

    /**
     * A network error, also one wrapped in the error, gives the network message; otherwise the error's own message,
     * else the generic one.
     */
    public String getMessage(BookingException e) {
        Throwable error = e instanceof CommunicationException ? e : e.getCause();
        if (error instanceof CommunicationException && ((CommunicationException) error).isNetworkError()) {
            return FormatUtilities.getStringResource(R.string.error_network);
        }
        String message = e.getMessage();
        return message == null || message.trim().isEmpty()
                ? FormatUtilities.getStringResource(R.string.error_generic) : message;
    }
}
