/*
 * Reports each error it receives through ErrorLogger and does nothing else: no retry, no rethrow.
 */
package com.valmelia.booking.lib.services.push

import com.valmelia.booking.lib.utils.errors.ErrorLogger
import rx.functions.Action1

/**
 * Error handler for push token updates.
 */
internal object UpdateTokenErrorHandler : Action1<Throwable>{
    override fun call(throwable: Throwable) {
        ErrorLogger.logError(throwable)
    }
}
