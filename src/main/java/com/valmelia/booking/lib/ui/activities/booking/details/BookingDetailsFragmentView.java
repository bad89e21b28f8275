package com.valmelia.booking.lib.ui.activities.booking.details;

/**
 * What BookingDetailsActivity passes on to the fragment it shows: the up arrow and its menu items.
 */
public interface BookingDetailsFragmentView {

    void onBackRequested();

    void onEditRequested();

    void onLocationRequested();
}
