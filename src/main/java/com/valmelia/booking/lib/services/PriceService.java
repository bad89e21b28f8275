/*
 * Formats an amount as pounds with two decimals: 12.5 becomes £12.50.
 */
package com.valmelia.booking.lib.services;

import java.util.Locale;

public class PriceService {

    public String formatPrice(double price) {
        return String.format(Locale.UK, "£%.2f", price);
    }
}
