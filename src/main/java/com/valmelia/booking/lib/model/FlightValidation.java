/*
 * Groups two immutable parts of a server answer. A Warning holds the message and the labels of its
 * two buttons; a FlightInfo holds the arrival airport as an Address, the flight's status and its
 * delay. Only constructors and getters exist, so every value is fixed once built.
 */
package com.valmelia.booking.lib.model;

/** The server's check of a flight: the flight's data and, when it suggests another pickup, a warning. */
public class FlightValidation {

    /**
     * The constructor stores whatever it is given, null included.
     */
    private final Warning warning;
    private final FlightInfo flightInfo;

    public FlightValidation(Warning warning, FlightInfo flightInfo) {
        this.warning = warning;
        this.flightInfo = flightInfo;
    }

    public Warning getWarning() {
        return warning;
    }

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }

    public static class Warning {

        /**
         * Labels for the two answers offered alongside the warning message.
         */
        private final String positiveButton;
        private final String negativeButton;
        private final String warningMessage;

        public Warning(String positiveButton, String negativeButton, String warningMessage) {
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.warningMessage = warningMessage;
        }

        public String getPositiveButton() {
            return positiveButton;
        }

        public String getNegativeButton() {
            return negativeButton;
        }

        public String getWarningMessage() {
            return warningMessage;
        }
    }

    public static class FlightInfo {

        private final Address arrivalAirport;
        private final FlightStatus flightStatus;
        /**
         * An int, like BookingStop's flight delay, so the value can be copied across directly.
         */
        private final int flightDelay;

        public FlightInfo(Address arrivalAirport, FlightStatus flightStatus, int flightDelay) {
            this.arrivalAirport = arrivalAirport;
            this.flightStatus = flightStatus;
            this.flightDelay = flightDelay;
        }

        public Address getArrivalAirport() {
            return arrivalAirport;
        }

        public FlightStatus getFlightStatus() {
            return flightStatus;
        }

        public int getFlightDelay() {
            return flightDelay;
        }
    }
}
