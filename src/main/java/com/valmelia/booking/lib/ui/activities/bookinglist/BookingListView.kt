package com.valmelia.booking.lib.ui.activities.bookinglist

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valmelia.booking.lib.model.Booking
import com.valmelia.booking.resources.view.MvpView

@StateStrategyType(AddToEndSingleStrategy::class)
interface BookingListView : MvpView {

    /**
     * current holds the active bookings, recent the others; hasMoreHistory tells whether the
     * server may have older ones.
     */
    fun showBookings(current: List<Booking>, recent: List<Booking>, hasMoreHistory: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(throwable: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBookingDetails(id: Long)
}
