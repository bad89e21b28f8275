package com.valmelia.booking.lib.ui.activities.bookinglist

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valmelia.booking.lib.model.Booking
import com.valmelia.booking.lib.network.WsClient
import com.valmelia.booking.lib.services.BookingPropertiesProvider
import com.valmelia.booking.lib.services.sync.SyncProcessor
import com.valmelia.booking.lib.store.database.BookingDatabase
import com.valmelia.booking.resources.AppSettings
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The signed-in account's bookings: stored ones from BookingDatabase, fresh ones from the server
 * through SyncProcessor (which uses WsClient and stores what it gets).
 */
@InjectViewState
class BookingListPresenter : MvpPresenter<BookingListView>() {

    private var database: BookingDatabase? = null
    private var syncProcessor: SyncProcessor? = null

    // The server request in flight; one at a time.
    private var request: Subscription? = null

    fun initialize(database: BookingDatabase?, syncProcessor: SyncProcessor?, wsClient: WsClient?,
                   propertiesProvider: BookingPropertiesProvider?, settings: AppSettings?) {
        this.database = database
        this.syncProcessor = syncProcessor
    }

    /**
     * Shows the stored bookings: the active ones as current, the others as recent.
     */
    fun load() {
        val database = database ?: return
        val syncProcessor = syncProcessor ?: return
        Observable.fromCallable {
            val accountId = syncProcessor.currentUser?.accountId
            if (accountId == null) {
                Triple(emptyList(), emptyList(), false)
            } else {
                Triple(database.getBookings(accountId, true), database.getBookings(accountId, false),
                    syncProcessor.hasMoreHistory())
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (current, recent, hasMoreHistory) -> viewState.showBookings(current, recent, hasMoreHistory) },
                { e: Throwable -> viewState.showError(e) })
    }

    /**
     * Synchronises with the server; what it stores comes back through the update broadcast, which reloads the list.
     */
    fun refresh() {
        ask(syncProcessor?.synchronise())
    }

    /**
     * The end of Recent was reached: asks the server for the next page while it has more.
     */
    fun onHistoryRefreshRequested() {
        val syncProcessor = syncProcessor ?: return
        if (syncProcessor.hasMoreHistory()) {
            ask(syncProcessor.loadMoreHistory())
        }
    }

    fun onBookingSelected(booking: Booking) {
        booking.remoteId?.let { viewState.openBookingDetails(it) }
    }

    /**
     * A request still running is dropped; the screen asks again when it comes back.
     */
    fun onPause() {
        request?.unsubscribe()
    }

    fun onResume() {
        refresh()
    }

    private fun ask(call: Observable<Boolean>?) {
        if (call == null || request?.isUnsubscribed == false) {
            return
        }
        viewState.showProgress()
        request = call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnUnsubscribe { viewState.hideProgress() }
            .subscribe({ }, { e: Throwable -> viewState.showError(e) })
    }
}
