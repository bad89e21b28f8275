/*
 * Static-only holder. Each event becomes one info log line with its name, followed by the bundle's
 * text when params is not null.
 */
package com.valmelia.booking.lib.log;

import android.os.Bundle;
import android.util.Log;

/** Records analytics events in the log. */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String name, Bundle params) {
        Log.i(TAG, params == null ? name : name + " " + params);
    }
}
