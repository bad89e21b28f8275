package com.valmelia.booking.lib.services;

import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.valmelia.booking.lib.model.BookingService;
import com.valmelia.booking.lib.model.FlightCheckType;

import java.util.Arrays;
import java.util.List;

/**
 * Booking settings, read from SharedPreferences with plain defaults.
 */
public class BookingPropertiesProvider {

    private final SharedPreferences preferences;

    @Inject
    public BookingPropertiesProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Seconds before a code may be sent again.
     */
    public int getResendCodeDelay() {
        return preferences.getInt("resend_code_delay", 30);
    }

    /**
     * The services (vehicle types) a booking can be made with.
     */
    public List<BookingService> getServices() {
        return Arrays.asList(new BookingService(1, "Saloon"), new BookingService(2, "Estate"),
                new BookingService(3, "Executive"), new BookingService(4, "People carrier"));
    }

    public FlightCheckType getFlightCheckStatus() {
        return FlightCheckType.valueOf(preferences.getString("flight_check_type", FlightCheckType.FLIGHT_CHECKER.name()));
    }
}
