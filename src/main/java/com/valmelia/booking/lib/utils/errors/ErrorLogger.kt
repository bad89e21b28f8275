/*
 * Writes a failure and its stack trace to the Android error log.
 */
package com.valmelia.booking.lib.utils.errors

import android.util.Log

object ErrorLogger {

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, "An operation failed", throwable)
    }
}
