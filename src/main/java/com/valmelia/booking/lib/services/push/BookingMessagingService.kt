package com.valmelia.booking.lib.services.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.inject.Inject
import com.valmelia.booking.BookingApplication
import com.valmelia.booking.lib.network.WsClient
import com.valmelia.booking.lib.services.LoginManager
import rx.schedulers.Schedulers

/**
 * The push service the push host calls: wipe messages go to WipeService, a new token to the server.
 */
class BookingMessagingService : FirebaseMessagingService() {

    @Inject
    private lateinit var wipeService: WipeService

    @Inject
    private lateinit var wsClient: WsClient

    @Inject
    private lateinit var loginManager: LoginManager

    override fun onCreate() {
        BookingApplication.getInjector().injectMembers(this)
        super.onCreate()
    }

    /**
     * Data naming an account and setting one or more wipe flags to "true" schedules those wipes for it.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val accountId = data[WipeService.WIPED_ACCOUNT_ID]?.toIntOrNull() ?: return
        val all = data[WipeService.ALL_KEY] == "true"
        val bookings = data[WipeService.BOOKING_KEY] == "true"
        val recent = data[WipeService.RECENT_KEY] == "true"
        if (!all && !bookings && !recent) {
            return
        }
        wipeService.accountForWipe = accountId
        if (all) {
            wipeService.scheduleWipeAll()
        }
        if (bookings) {
            wipeService.scheduleWipeBooking()
        }
        if (recent) {
            wipeService.scheduleWipeRecent()
        }
        wipeService.checkAndWipe()
    }

    /**
     * Sends the new token for the signed-in account; a failure goes to UpdateTokenErrorHandler.
     */
    override fun onNewToken(token: String) {
        val user = loginManager.currentUser ?: return
        wsClient.updatePushToken(user.accountId, token)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, UpdateTokenErrorHandler)
    }
}
