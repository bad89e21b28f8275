/*
 * The three screen contents: a free date range with its bounds and selection, a fixed list of
 * formatted dates, or nothing.
 */
package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import java.util.Calendar

sealed class FlightDetailsState {

	class RangeState(val startCalendar: Calendar,
	                 val selectedCalendar: Calendar,
	                 val endCalendar: Calendar,
	) : FlightDetailsState()

	class DatesState(val formattedDates: Array<String>,
	) : FlightDetailsState()

	object EmptyState : FlightDetailsState()
}
