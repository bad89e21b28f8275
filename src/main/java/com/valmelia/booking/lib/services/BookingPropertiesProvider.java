/*
 * Reads booking settings from SharedPreferences and falls back to fixed defaults when a key is
 * unset.
 */
package com.valmelia.booking.lib.services;

import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.valmelia.booking.lib.model.BookingService;
import com.valmelia.booking.lib.model.FlightCheckType;

import java.util.Arrays;
import java.util.List;

/** Booking settings, read from SharedPreferences with plain defaults. */
public class BookingPropertiesProvider {

    private final SharedPreferences preferences;

    @Inject
    public BookingPropertiesProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Seconds before a code may be sent again. */
    public int getResendCodeDelay() {
        // Gives 30 seconds when the key is unset.
        return preferences.getInt("resend_code_delay", 30);
    }

    public List<BookingService> getServices() {
        // The list is fixed in code, not read from preferences. Arrays.asList makes it fixed-size,
        // so adding or removing throws.
        return Arrays.asList(new BookingService("Saloon"), new BookingService("Estate"), new BookingService("Executive"),
                new BookingService("People carrier"));
    }

    public FlightCheckType getFlightCheckStatus() {
        // The type is stored as its enum name and defaults to FLIGHT_CHECKER when unset. An
        // unknown stored name throws IllegalArgumentException.
        return FlightCheckType.valueOf(preferences.getString("flight_check_type", FlightCheckType.FLIGHT_CHECKER.name()));
    }
}
