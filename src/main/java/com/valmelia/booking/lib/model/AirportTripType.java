/*
 * Whether an airport trip is an arrival or a departure.
 */
package com.valmelia.booking.lib.model;

public enum AirportTripType {
    ARRIVAL, DEPARTURE
}
