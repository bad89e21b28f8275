/*
 * Orders two dates: negative when the first is earlier, zero when equal.
 */
package com.valmelia.booking.lib.utils;

import java.util.Date;

public final class DateUtilities {

    private DateUtilities() {
    }

    public static int compare(Date first, Date second) {
        return first.compareTo(second);
    }
}
