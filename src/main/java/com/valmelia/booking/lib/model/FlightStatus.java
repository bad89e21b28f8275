/*
 * The reported state of a flight, carried in a flight validation's FlightInfo.
 */
package com.valmelia.booking.lib.model;

public enum FlightStatus {
    SCHEDULED, DELAYED, LANDED, CANCELLED
}
