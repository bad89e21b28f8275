package com.valmelia.booking.resources;

import com.valmelia.booking.R;

/** Plurals: aliases of com.valmelia.booking.R. */
public final class FormatRes {
    public static final int passengers = R.plurals.passengers;
}
