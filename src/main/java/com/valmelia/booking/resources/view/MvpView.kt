package com.valmelia.booking.resources.view

import com.valmelia.booking.lib.exception.BookingException

/**
 * The app's Moxy view: every screen shows progress and errors.
 */
interface MvpView : com.arellomobile.mvp.MvpView {

    fun showProgress()

    fun hideProgress()

    fun showError(e: BookingException)
}
