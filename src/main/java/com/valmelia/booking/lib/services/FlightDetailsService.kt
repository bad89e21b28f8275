/*
 * Wraps the flight calls of the web service client in Singles and logs an analytics event for each
 * outcome. getFlightDates fetches the dates for a flight and parses the dates of each named
 * airport into calendars on the response. It then fills formattedDates from those calendars before
 * it logs success. validateFlightDetails sends the date, formatted by the shared format utilities,
 * and turns the reply into a FlightValidation. It logs an extra event when a warning comes back.
 * In both chains, errors are logged and still reach the subscriber.
 */
package com.valmelia.booking.lib.services

import com.valmelia.booking.lib.log.Analytics
import com.valmelia.booking.lib.model.FlightDatesResponse
import com.valmelia.booking.lib.model.FlightValidation
import com.valmelia.booking.lib.network.WsClient
import com.valmelia.booking.lib.ui.activities.booking.time.flightdetails.FlightDateConverter
import com.valmelia.booking.lib.utils.EventParams
import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory
import java.util.Date
import javax.inject.Inject
import rx.Single

class FlightDetailsService @Inject constructor(private val wsClient: WsClient) {

    private val formatUtilities = FormatUtilitiesFactory.getDefaultInstance().formatUtilities

    /**
     * Airports with no name are skipped, and a null airports list leaves the response as it was.
     * The same response object is changed in place and returned.
     */
    private fun parseCalendars(response: FlightDatesResponse): FlightDatesResponse {
        response.airports?.forEach { airport ->
            airport.name?.let { name ->
                response.addCalendars(
                    FlightDateConverter.parseCalendars(airport.dates?.toList()),
                    name
                )
            }
        }
        return response
    }

    fun getFlightDates(flightNumber: String, airport: String?): Single<FlightDatesResponse> {
        return wsClient.getFlightDates(flightNumber, airport)
            .map(this::parseCalendars)
            .map { response ->
                response.formattedDates = FlightDateConverter.toDisplayStrings(response.calendars).toTypedArray()
                response
            }
            .doOnNext { response ->
                Analytics.logEvent("FlightDetails", EventParams().apply {
                    put("success", "true")
                    put("flight_number", flightNumber)
                }.build())
            }
            .doOnError {
                Analytics.logEvent("FlightDetails", EventParams().apply {
                    put("success", "false")
                    put("flight_number", flightNumber)
                    put("error", "remote")
                }.build())
            }
            .toSingle()
    }

    fun validateFlightDetails(flightNumber: String, date: Date, airportName: String?): Single<FlightValidation> {
        // The same formatted date is sent to the server and reused as landing_time in every event
        // below.
        return wsClient.validateFlightDetails(formatUtilities.formatDate(date), flightNumber, airportName)
            .map { response -> FlightValidation(response.warning, response.first) }
            .doOnNext { flightValidation ->
                Analytics.logEvent("FlightLandingTime", EventParams().apply {
                    put("success", "true")
                    put("landing_time", formatUtilities.formatDate(date))
                    put("flight_number", flightNumber)
                }.build())

                // A non-null warning adds a second event. It records the arrival airport from the
                // flight info of the reply next to the airportName the caller passed in.
                if (flightValidation.warning != null) {
                    Analytics.logEvent("FlightPUChange", EventParams().apply {
                        put("flight_number", flightNumber)
                        put("landing_time", formatUtilities.formatDate(date))
                        putAddress("flight_checker_pu", flightValidation.flightInfo.arrivalAirport)
                        put("current_pu", airportName)
                    }.build())
                }
            }
            .doOnError {
                Analytics.logEvent("FlightLandingTime", EventParams().apply {
                    put("success", "false")
                    put("flight_number", flightNumber)
                    put("landing_time", formatUtilities.formatDate(date))
                    put("error", "remote")
                }.build())
            }
            .toSingle()
    }
}
