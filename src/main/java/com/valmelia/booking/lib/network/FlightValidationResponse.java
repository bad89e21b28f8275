package com.valmelia.booking.lib.network;

import com.valmelia.booking.lib.model.FlightValidation;

/** The server's answer to a flight validation: the flight's data and maybe a warning. */
public class FlightValidationResponse {

    private final FlightValidation.Warning warning;
    private final FlightValidation.FlightInfo first;

    public FlightValidationResponse(FlightValidation.Warning warning, FlightValidation.FlightInfo first) {
        this.warning = warning;
        this.first = first;
    }

    public FlightValidation.Warning getWarning() {
        return warning;
    }

    public FlightValidation.FlightInfo getFirst() {
        return first;
    }
}
