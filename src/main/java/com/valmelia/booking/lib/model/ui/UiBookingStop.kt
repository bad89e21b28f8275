/*
 * Holds the id, address and completion flag of a stop for display. Factory copies these from a
 * BookingStop, and matches checks them against one.
 */
package com.valmelia.booking.lib.model.ui

import com.valmelia.booking.lib.model.BookingStop

data class UiBookingStop(
    val remoteId: Long,
    val formattedAddress: String,
    val isCompleted: Boolean
) {

    /**
     * A null stop never matches. Otherwise all three fields must be equal.
     */
    fun matches(stop: BookingStop?): Boolean {
        val stopId = stop?.remoteId
        return stop != null && stopId != null
                && remoteId == stopId
                && formattedAddress == stop.formattedAddress
                && isCompleted == stop.isCompleted
    }

    object Factory {
        fun create(stop: BookingStop): UiBookingStop {
            return UiBookingStop(stop.remoteId, stop.formattedAddress, stop.isCompleted)
        }
    }
}
