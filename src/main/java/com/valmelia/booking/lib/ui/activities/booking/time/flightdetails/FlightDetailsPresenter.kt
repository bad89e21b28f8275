/*
 * Runs the flight details screen. initialize stores the services and starting values, then
 * onFlightNumberChanged either offers a free date range or fetches the flight's possible dates and
 * preselects one. The user's choice is kept in selectedDate through onDateSelected or
 * onCalendarIndexSelected. validateFlight then checks the number and date with the service, and
 * either shows a warning or hands the details to the view. initialize must run first, because the
 * lateinit fields are only set there.
 */
package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import com.valmelia.booking.lib.exception.BookingException
import com.valmelia.booking.lib.exception.CommunicationException
import com.valmelia.booking.lib.log.Analytics
import com.valmelia.booking.lib.model.Address
import com.valmelia.booking.lib.model.FlightCheckType
import com.valmelia.booking.lib.model.FlightDatesResponse
import com.valmelia.booking.lib.model.FlightStatus
import com.valmelia.booking.lib.services.BookingPropertiesProvider
import com.valmelia.booking.lib.services.FlightDetailsService
import com.valmelia.booking.lib.utils.DateUtilities
import com.valmelia.booking.lib.utils.EventParams
import com.valmelia.booking.lib.utils.errors.wrap
import com.valmelia.booking.lib.utils.formatting.FormatUtilities
import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory
import com.valmelia.booking.resources.AppSettings
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.util.Calendar
import java.util.Date
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils

@InjectViewState
class FlightDetailsPresenter : MvpPresenter<FlightDetailsView>() {

	/**
	 * Set in initialize; reading any lateinit field before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var flightDetailsService: FlightDetailsService
	private lateinit var propertiesProvider: BookingPropertiesProvider
	private lateinit var formatUtilities: FormatUtilities
	private lateinit var airportName: String
	/**
	 * The requested time, used to preselect the nearest fetched date and logged as landing_time.
	 */
	private var initialDate: Date? = null
	private var flightNumber: String? = null
	private var arrivalAddress: Address? = null
	/**
	 * Set from the properties in initialize, or by a PROBLEM_WITH_FLIGHT_CHECKER error. While
	 * true, number changes show range selection and validateFlight skips the service.
	 */
	private var flightCheckUnavailable: Boolean = false
	private var datesResponse: FlightDatesResponse? = null
	private var departureAirportName: String? = null
	/**
	 * Dates from the last getFlightDates response; the indexes in selectCalendar and
	 * onCalendarIndexSelected refer to this list.
	 */
	private var calendars = emptyList<Calendar>()
	private var selectedDate: Date? = null

	/**
	 * Delay and status are filled from the last validation result and passed on to
	 * showFlightDetails.
	 */
	private var flightDelay: Int = 0
	private var flightStatus: FlightStatus? = null

	/**
	 * Lazy so propertiesProvider is read on first use, which must come after initialize.
	 */
	private val isFlightStats by lazy { propertiesProvider.flightCheckStatus == FlightCheckType.FLIGHT_STATS }

	private fun selectNearestDate() {
		initialDate?.let { initialDate ->
			val selectedIndex = calendars.indices.lastOrNull { i -> DateUtilities.compare(calendars[i].time, initialDate) < 1 }
			if (selectedIndex != null) {
				viewState.selectCalendar(selectedIndex)
				selectedDate = calendars[selectedIndex].time
			}
		}
	}

	private fun showErrorState(e: BookingException) {
		viewState.clearMessages()
		viewState.showError(e)
		viewState.setActionsEnabled(false)
	}

	private fun showEmptyState() {
		// Used as the loading appearance while flight dates are fetched, with actions disabled.
		viewState.showLoading()
		viewState.showState(FlightDetailsState.EmptyState)
		viewState.setActionsEnabled(false)
	}

	private fun showBookingError(e: BookingException) {
		viewState.clearMessages()
		viewState.hideDatePicker()
		viewState.showErrorMessage(e)
	}

	// Free date selection from now up to one year ahead
	private fun showDateSelection() {
		viewState.clearMessages()
		if (flightCheckUnavailable) {
			viewState.showUnavailable()
		}
		val start = Calendar.getInstance(AppSettings.getInstance().timeZone)
		start.time = Date()

		// A missing or past selection is moved to now, so the selected value never comes before
		// the range start.
		var selectedTime = selectedDate ?: Date()
		if (selectedTime.before(Date())) {
			selectedTime = Date()
		}
		val selected = Calendar.getInstance(AppSettings.getInstance().timeZone)
		selected.time = selectedTime

		val end = Calendar.getInstance(AppSettings.getInstance().timeZone)
		end.time = Date()
		// The range ends exactly one year after the current moment.
		end.add(Calendar.YEAR, 1)
		// Stores the adjusted value so validateFlight uses the date that is shown.
		selectedDate = selectedTime

		viewState.showState(FlightDetailsState.RangeState(start, selected, end))
		viewState.setActionsEnabled(true)
	}

	private fun handleError(e: Throwable) {
		if (e is CommunicationException) {
			// For network failures, or for 400 or 403 with codes present, the message is shown and
			// actions are disabled, but the current state stays on screen.
			if (e.isNetworkError || (CollectionUtils.isNotEmpty(e.codes) && (e.code == 400 || e.code == 403))) {
				showBookingError(e)
				viewState.setActionsEnabled(false)
			} else if ("PROBLEM_WITH_FLIGHT_CHECKER" == e.originalType) {
				// The flag stays set, so later number changes also go straight to range selection.
				flightCheckUnavailable = true
				showBookingError(e)
				showDateSelection()
			} else {
				showErrorState(e)
			}
		} else {
			// Errors other than communication errors are wrapped so the view gets a
			// BookingException.
			showErrorState(BookingException(e))
		}
	}

	private fun logPickupChange(action: String){
		val builder = EventParams()
		builder.put("flight_number", flightNumber)
		builder.put("landing_time", formatUtilities.formatDate(initialDate))
		builder.putAddress("flight_checker_pu", arrivalAddress)
		builder.put("current_pu", airportName)
		builder.put("action", action)
		Analytics.logEvent("FlightPUChangeAction", builder.build())
	}

	fun logAction(action: String){
		logPickupChange(action)
	}

	/**
	 * Shows details that include the arrival address from the last validation; does nothing if the
	 * flight number or selected date is null.
	 */
	fun confirmAction(action: String) {
		logPickupChange(action)
		flightNumber?.let { flightNumber ->
			selectedDate?.let { date ->
				viewState.showFlightDetails(
					flightNumber,
					date,
					flightStatus,
					arrivalAddress,
					departureAirportName,
					flightDelay
				)
			}
		}
	}

	fun validateFlight() {
		// Returns silently when there is no number or date.
		val flightNumber = flightNumber ?: return
		val date = selectedDate ?: return
		// With the checker unavailable, validation is skipped and the stored status and delay are
		// passed on as they are.
		if (flightCheckUnavailable) {
			viewState.showFlightDetails(
				flightNumber,
				date,
				flightStatus,
				null,
				departureAirportName,
				flightDelay
			)
		} else {
			flightDetailsService.validateFlightDetails(flightNumber, date, airportName)
				.wrap()
				.doOnSubscribe {
					viewState.showProgress()
				}
				.doAfterTerminate {
					viewState.hideProgress()
				}
				.subscribe({ validation ->
					this.flightStatus = validation.flightInfo.flightStatus
					this.arrivalAddress = validation.flightInfo.arrivalAirport
					this.flightDelay = validation.flightInfo.flightDelay
					val warning = validation.warning
					if (warning != null) {
						viewState.showWarning(warning.positiveButton,
							warning.negativeButton,
							warning.warningMessage)
					} else {
						// Passes null as the address here, unlike confirmAction.
						viewState.showFlightDetails(
							flightNumber,
							date,
							flightStatus,
							null,
							departureAirportName,
							flightDelay
						)
					}
				}, { this.handleError(it) })
		}
	}

	fun onFlightNumberChanged(newFlightNumber: String?) {
		flightNumber = newFlightNumber
		// A null number and a blank number both empty the screen and disable actions.
		if (newFlightNumber == null) {
			viewState.showState(FlightDetailsState.EmptyState)
			viewState.setActionsEnabled(false)
			return
		}
		if (StringUtils.isBlank(newFlightNumber)) {
			viewState.showState(FlightDetailsState.EmptyState)
			viewState.setActionsEnabled(false)
			return
		}
		// For FlightStats or an unavailable checker, the user picks any date in the range instead
		// of from a fetched list.
		if (isFlightStats || flightCheckUnavailable) {
			showDateSelection()
		} else {
			flightDetailsService.getFlightDates(newFlightNumber, airportName)
				.wrap()
				.doOnSubscribe {
					showEmptyState()
				}
				.doAfterTerminate {
					viewState.hideLoading()
				}
				.subscribe({ response ->
					datesResponse = response
					calendars = response.calendars
					viewState.clearMessages()
					viewState.hideDatePicker()
					// Preselects the first date; selectNearestDate below may replace it.
					selectedDate = calendars.getOrNull(0)?.time
					// Null formatted dates become an empty array.
					viewState.showState(FlightDetailsState.DatesState(response.formattedDates ?: emptyArray()))
					viewState.setActionsEnabled(true)
					departureAirportName = response.departureAirportName
					viewState.showDepartureAirport(departureAirportName)
					// Runs after DatesState is shown, so selectCalendar applies to the displayed
					// list.
					selectNearestDate()
				}, { e ->
					handleError(e)
				})
		}
	}

	fun initialize(
		flightDetailsService: FlightDetailsService,
		propertiesProvider: BookingPropertiesProvider,
		airportName: String,
		initialFlightNumber: String?,
		initialDate: Date?
	) {
		this.flightDetailsService = flightDetailsService
		this.propertiesProvider = propertiesProvider
		this.airportName = airportName
		this.initialDate = initialDate
		// The selection starts at initialDate, so range selection can show it.
		this.selectedDate = initialDate
		this.flightNumber = initialFlightNumber
		formatUtilities = FormatUtilitiesFactory.getDefaultInstance().formatUtilities
		viewState.showFlightNumber(flightNumber)
		// departureAirportName stays null until a dates response arrives.
		viewState.showDepartureAirport(departureAirportName)
		// Must be set before onFlightNumberChanged, which branches on it.
		flightCheckUnavailable = propertiesProvider.flightCheckStatus == FlightCheckType.UNAVAILABLE
		onFlightNumberChanged(initialFlightNumber)
	}

	fun onBack(): Boolean {
		val builder = EventParams()
		builder.put("action", "back")
		builder.put("flight_number", flightNumber)
		Analytics.logEvent("FlightDetails", builder.build())
		// Always returns true after logging.
		return true
	}


	fun onDateSelected(date: Date) {
		this.selectedDate = date
	}

	fun onCalendarIndexSelected(index: Int){
		// An index out of range sets selectedDate to null, and then validateFlight and
		// confirmAction do nothing.
		this.selectedDate = calendars.getOrNull(index)?.time
	}
}
