/*
 * Converts flight dates between Calendar objects and text with the default format utilities.
 * Formatting turns each calendar into a date-time string, and parsing puts each parsed date into a
 * Calendar in the app's configured time zone.
 */
package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory
import com.valmelia.booking.resources.AppSettings
import java.util.Calendar

object FlightDateConverter {

	private val formatUtilities = FormatUtilitiesFactory.getDefaultInstance().formatUtilities

	fun toDisplayStrings(calendars: List<Calendar>) = calendars.map {
		formatUtilities.formatDateTime(it.time, false, true)
	}

	/**
	 * A null input list gives an empty list, not null.
	 */
	fun parseCalendars(list: List<String>?) = list?.map { parseCalendar(it) }.orEmpty()

	fun parseCalendar(text: String): Calendar {
		val date = formatUtilities.parseDate(text)
		val calendar = Calendar.getInstance(AppSettings.getInstance().timeZone)
		calendar.time = date
		return calendar
	}
}
