package com.valmelia.booking.lib.model;

/**
 * How flights are checked: FLIGHT_CHECKER asks the server for the flight's dates, FLIGHT_STATS and
 * UNAVAILABLE fall back to free date selection.
 */
public enum FlightCheckType {
    FLIGHT_CHECKER, FLIGHT_STATS, UNAVAILABLE
}
