package com.valmelia.booking.lib.services;

import java.util.Locale;

/**
 * Formats the prices shown with a booking (pounds).
 */
public class PriceService {

    public String formatPrice(double price) {
        return String.format(Locale.UK, "£%.2f", price);
    }
}
