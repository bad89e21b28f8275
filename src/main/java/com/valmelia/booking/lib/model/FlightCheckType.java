package com.valmelia.booking.lib.model;

/** FLIGHT_CHECKER asks the server for the flight's dates; the others fall back to free date selection. */
public enum FlightCheckType {
    FLIGHT_CHECKER, FLIGHT_STATS, UNAVAILABLE
}
