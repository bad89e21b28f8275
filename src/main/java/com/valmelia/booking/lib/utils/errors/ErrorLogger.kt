package com.valmelia.booking.lib.utils.errors

import android.util.Log

object ErrorLogger {

    private const val TAG = "ErrorLogger"

    @JvmStatic
    @JvmOverloads
    fun logError(throwable: Throwable? = null) {
        Log.e(TAG, "An operation failed", throwable)
    }
}
