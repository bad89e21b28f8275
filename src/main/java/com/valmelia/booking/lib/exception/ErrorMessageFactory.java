package com.valmelia.booking.lib.exception;

import com.valmelia.booking.R;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;

public class ErrorMessageFactory {

    /** A network error gives the network message; otherwise the error's own message, else the generic one. */
    public String getMessage(BookingException e) {
        if (e instanceof CommunicationException && ((CommunicationException) e).isNetworkError()) {
            return FormatUtilities.getStringResource(R.string.error_network);
        }
        String message = e.getMessage();
        return message == null || message.trim().isEmpty()
                ? FormatUtilities.getStringResource(R.string.error_generic) : message;
    }
}
