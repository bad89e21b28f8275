/*
 * Events the pager's fragments raise; the activity forwards them to its presenter.
 */
package com.valmelia.booking.lib.ui.activities.bookinglist

import com.valmelia.booking.lib.model.Booking

interface BookingListCallbacks {

    fun onRefreshRequested()

    fun onHistoryRefreshRequested()

    fun onBookingSelected(booking: Booking)
}
