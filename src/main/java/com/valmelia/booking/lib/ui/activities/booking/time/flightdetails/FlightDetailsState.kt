package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import java.util.Calendar

sealed class FlightDetailsState {

	/**
	 * Bounds for free date selection; selected lies between start and end.
	 */
	class RangeState(val start: Calendar,
	                 val selected: Calendar,
	                 val end: Calendar,
	) : FlightDetailsState()

	/**
	 * Display strings in the same order as the presenter's calendars.
	 */
	class DatesState(val values: Array<String>,
	) : FlightDetailsState()

	object EmptyState : FlightDetailsState()
}
