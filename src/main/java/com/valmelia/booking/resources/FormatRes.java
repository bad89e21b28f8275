package com.valmelia.booking.resources;

import com.valmelia.booking.R;

/**
 * Plural (quantity) strings, as aliases of the project's own R (com.valmelia.booking.R).
 */
public final class FormatRes {
    public static final int passengers = R.plurals.passengers;
}
