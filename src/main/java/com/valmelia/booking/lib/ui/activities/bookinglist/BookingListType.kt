package com.valmelia.booking.lib.ui.activities.bookinglist

/**
 * The two tabs of the booking list.
 */
enum class BookingListType {
    CURRENT,
    HISTORY
}
