package com.valmelia.booking.lib.utils;

import java.util.Date;

public final class DateUtilities {

    private DateUtilities() {
    }

    /**
     * Negative, zero or positive as first is before, at or after second.
     */
    public static int compare(Date first, Date second) {
        return first.compareTo(second);
    }
}
