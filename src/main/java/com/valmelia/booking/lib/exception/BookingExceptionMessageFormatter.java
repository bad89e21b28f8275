package com.valmelia.booking.lib.exception;

/**
 * Formats an error for a dialog or an inline message, with the same texts as ErrorMessageFactory.
 */
public class BookingExceptionMessageFormatter {

    public String format(BookingException e) {
        return new ErrorMessageFactory().getMessage(e);
    }
}
