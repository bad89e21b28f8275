/*
 * Carries out wipes of local account data that were requested earlier and recorded in
 * SharedPreferences. The schedule methods set a flag for each kind of wipe, and accountForWipe
 * stores the target account id. checkAndWipe later reads both on an IO thread and deletes
 * everything, the bookings, or the recent addresses for that account. After a wipe it resets the
 * stored flags and id, starts a sync and logs an event. Errors go to CheckAndWipeErrorHandler.
 */
package com.valmelia.booking.lib.services.push

import android.content.SharedPreferences
import com.google.inject.Inject
import com.valmelia.booking.lib.log.Analytics
import com.valmelia.booking.lib.services.LoginManager
import com.valmelia.booking.lib.services.ObtainEverythingRequestProcessor
import com.valmelia.booking.lib.services.SpecialAddressProvider
import com.valmelia.booking.lib.services.sync.SyncProcessor
import com.valmelia.booking.lib.store.database.BookingDatabase
import com.valmelia.booking.lib.utils.LogTags
import java.sql.SQLException
import java.util.concurrent.Callable
import rx.Observable
import rx.schedulers.Schedulers

class WipeService @Inject constructor(
    private val databaseHelper: BookingDatabase,
    private val specialAddressProvider: SpecialAddressProvider,
    private val sharedPreferences: SharedPreferences,
    private val syncProcessor: SyncProcessor,
    private val loginManager: LoginManager
) {

    companion object {
        private val TAG = LogTags.forClass(WipeService::class.java)
        /**
         * Preference keys shared by the schedule methods and checkAndWipe. DEFAULT_NO_ACCOUNT (0)
         * means no wipe is pending.
         */
        const val WIPED_ACCOUNT_ID = "accountId"
        const val ALL_KEY = "deleteAll"
        const val BOOKING_KEY = "deleteBookings"
        const val RECENT_KEY = "deleteRecentAddresses"
        const val DEFAULT_NO_ACCOUNT = 0
    }


    /**
     * Only a non-null value is stored. Setting null changes the field but leaves the stored id,
     * which is what checkAndWipe reads.
     */
    var accountForWipe: Int? = null
        set(value) {
            if (value != null) {
                sharedPreferences.edit().putInt(WIPED_ACCOUNT_ID, value).apply()
            }
            field = value
        }


    /**
     * Resets the id to DEFAULT_NO_ACCOUNT, so a later checkAndWipe returns early until a new id is
     * stored.
     */
    private fun clearSchedulePreferences() {
        sharedPreferences.edit().putInt(WIPED_ACCOUNT_ID, DEFAULT_NO_ACCOUNT)
            .putBoolean(RECENT_KEY, false)
            .putBoolean(BOOKING_KEY, false)
            .putBoolean(ALL_KEY, false)
            .apply()
    }

    private fun clearSyncStatistics() {
        ObtainEverythingRequestProcessor.getSyncStatistic(loginManager).disposeStatistic()
    }

    private fun wipeAllForAccount(wipeId: Int) {
        databaseHelper.deleteAll(wipeId)
        clearSyncStatistics()
    }

    @Throws(SQLException::class)
    private fun wipeBookingsForAccount(wipeId: Int) {
        databaseHelper.deleteBookings(wipeId)
        clearSyncStatistics()
    }

    @Throws(SQLException::class)
    private fun wipeRecentForAccount(wipeId: Int) {
        specialAddressProvider.deleteRecentAddresses(wipeId)
    }

    fun checkAndWipe() {
        Observable.fromCallable(Callable {
            val wipeId = sharedPreferences.getInt(WIPED_ACCOUNT_ID, DEFAULT_NO_ACCOUNT)
            // With no stored id, all flags are ignored and nothing is deleted.
            if (wipeId == DEFAULT_NO_ACCOUNT) {
                return@Callable false
            }

            // Each flag is checked on its own, so more than one wipe can run in a single pass.
            if (sharedPreferences.getBoolean(ALL_KEY, false)) {
                wipeAllForAccount(wipeId)
            }

            if (sharedPreferences.getBoolean(BOOKING_KEY, false)) {
                wipeBookingsForAccount(wipeId)
            }

            if (sharedPreferences.getBoolean(RECENT_KEY, false)) {
                wipeRecentForAccount(wipeId)
            }
            true
        })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ wiped ->
                if (wiped) {
                    // This runs whenever an id was stored, even if no flag was set. If a delete
                    // threw instead, the id and flags stay stored for the next call.
                    clearSchedulePreferences()
                    syncProcessor.launchSynchronisation()
                    Analytics.logEvent("SuccessfulWipeFromPush", null)
                }
            }, CheckAndWipeErrorHandler)
    }


    fun scheduleWipeAll() {
        sharedPreferences.edit().putBoolean(ALL_KEY, true).apply()
    }

    fun scheduleWipeBooking() {
        sharedPreferences.edit().putBoolean(BOOKING_KEY, true).apply()
    }

    fun scheduleWipeRecent() {
        sharedPreferences.edit().putBoolean(RECENT_KEY, true).apply()
    }

}
