/*
 * Holds one shared FormatUtilities and supplies the formatting code with the application instance
 * as its Context, so formatting calls take no Context argument.
 */
package com.valmelia.booking.lib.utils.formatting;

import android.content.Context;

import com.valmelia.booking.BookingApplication;

public class FormatUtilitiesFactory {

    private static final FormatUtilitiesFactory DEFAULT = new FormatUtilitiesFactory();

    private final FormatUtilities formatUtilities = new FormatUtilities();

    public static FormatUtilitiesFactory getDefaultInstance() {
        return DEFAULT;
    }

    public FormatUtilities getFormatUtilities() {
        return formatUtilities;
    }

    /**
     * Package-private: FormatUtilities reads its string and array resources through this.
     */
    static Context getContext() {
        return BookingApplication.getInstance();
    }
}
