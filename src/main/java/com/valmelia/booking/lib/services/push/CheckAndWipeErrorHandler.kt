package com.valmelia.booking.lib.services.push

import com.valmelia.booking.lib.utils.errors.ErrorLogger
import rx.functions.Action1

/**
 * Error handler for wipes from push.
 */
internal object CheckAndWipeErrorHandler : Action1<Throwable> {
    /**
     * Logs through ErrorLogger each time a wipe fails.
     */
    override fun call(throwable: Throwable) {
        ErrorLogger.logError(throwable)
    }
}
