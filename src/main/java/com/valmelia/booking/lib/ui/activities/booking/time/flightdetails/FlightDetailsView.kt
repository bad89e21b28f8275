/*
 * Screen operations the presenter calls through viewState. They show the flight number, the
 * departure airport and one FlightDetailsState, switch loading, the date picker and actions on or
 * off, report errors, unavailability and warnings, and hand off the final details.
 */
package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import com.valmelia.booking.lib.exception.BookingException
import com.valmelia.booking.lib.model.Address
import com.valmelia.booking.lib.model.FlightStatus
import com.valmelia.booking.resources.view.MvpView
import java.util.Date

interface FlightDetailsView : MvpView {

	/**
	 * airport is null when called from validateFlight and holds the validated arrival address when
	 * called from confirmAction.
	 */
	fun showFlightDetails(
		flightNumber: String,
		date: Date,
		flightStatus: FlightStatus?,
		airport: Address?,
		airportName: String?,
		flightDelay: Int,
	)

	fun showFlightNumber(flightNumber: String?)

	fun selectCalendar(index: Int)

	fun showUnavailable()

	fun hideDatePicker()

	fun showErrorMessage(e: BookingException)

	fun showState(state: FlightDetailsState)

	fun setActionsEnabled(enabled: Boolean)

	fun showDepartureAirport(departureAirportName: String?)

	fun clearMessages()

	fun showWarning(
		positiveButton: String,
		negativeButton: String,
		warningMessage: String?,
	)

	fun hideLoading()

	fun showLoading()
}
