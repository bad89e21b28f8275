package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;

import rx.Observable;
import rx.Subscription;

/**
 * Follows the status of the booking the confirmation screen shows. On each status change it
 * writes the status's text into the booking's status string, which the details section shows
 * next (setStatusText): the server's own text for NOSHOW and AMENDED, as the booking list shows
 * them, else the status's name.
 */
public class BookingStatusTracker {

    private Subscription subscription;

    public void start(Observable<Booking> updates, FormatUtilities formatUtilities) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = updates
                .filter(booking -> booking.getStatus() != null)
                .distinctUntilChanged(Booking::getStatus)
                .subscribe(booking -> {
                    if (booking.getStatus() != BookingStatus.NOSHOW && booking.getStatus() != BookingStatus.AMENDED) {
                        booking.setStatusString(formatUtilities.formatBookingStatus(booking.getStatus()));
                    }
                });
    }
}
