/*
 * Adds progress and error display to the MVP library's view interface, for screens driven by
 * presenters.
 */
package com.valmelia.booking.resources.view

import com.valmelia.booking.lib.exception.BookingException

interface MvpView : com.arellomobile.mvp.MvpView {
    fun showProgress()

    fun hideProgress()

    fun showError(e: BookingException)
}
