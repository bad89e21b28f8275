/*
 * Makes a log tag from a class's simple name, such as "WheelView".
 */
package com.valmelia.booking.lib.utils;

public final class LogTags {

    private LogTags() {
    }

    public static String forClass(Class<?> type) {
        return type.getSimpleName();
    }
}
