/*
 * Turns a booking error into user-facing text through a new ErrorMessageFactory on each call.
 */
package com.valmelia.booking.lib.exception;

public class BookingExceptionMessageFormatter {

    public String format(BookingException e) {
        return new ErrorMessageFactory().getMessage(e);
    }
}
