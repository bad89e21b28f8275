/*
 * Static-only wrappers that pass a tag and a message straight to the Android error and info logs.
 */
package com.valmelia.booking.lib.log;

import android.util.Log;

public final class ApplicationLog {

    private ApplicationLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
