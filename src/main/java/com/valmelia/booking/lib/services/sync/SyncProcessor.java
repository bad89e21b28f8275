/*
 * Fetches the signed-in account's bookings through WsClient, writes them to BookingDatabase, and
 * keeps the paging state in that account's SyncStatistic. synchronise replaces the stored bookings
 * with the current list plus history page 0. loadMoreHistory appends the next page, using the
 * stored page count. Both end in store(), which records the count, uses the page size to decide
 * whether more history exists, and broadcasts BOOKINGS_UPDATED. SyncNotificator uses the same
 * database and broadcast for one saved booking. The account is read at subscription, and when
 * nobody is signed in, false is emitted without any request.
 */
package com.valmelia.booking.lib.services.sync;

import android.content.Context;
import android.content.Intent;

import com.google.inject.Inject;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.network.WsClient;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.ObtainEverythingRequestProcessor;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.utils.errors.ErrorLogger;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Brings the signed-in account's bookings from the server into BookingDatabase; every store sends BOOKINGS_UPDATED.
 */
public class SyncProcessor {

    /**
     * The intent action that is broadcast, limited to this app's package, after each store.
     */
    public static final String BOOKINGS_UPDATED = "com.magenta.booking.android.extra.bookings_updated";

    private final Context context;
    private final WsClient wsClient;
    private final BookingDatabase database;
    private final LoginManager loginManager;

    @Inject
    public SyncProcessor(Context context, WsClient wsClient, BookingDatabase database, LoginManager loginManager) {
        this.context = context;
        this.wsClient = wsClient;
        this.database = database;
        this.loginManager = loginManager;
    }

    public void launchSynchronisation() {
        // Fire-and-forget: runs on the io scheduler, ignores the result and sends any failure to
        // ErrorLogger.
        synchronise().subscribeOn(Schedulers.io()).subscribe(moreHistory -> { }, ErrorLogger::logError);
    }

    /** Stores the current bookings and the first history page; emits whether the server has more history. */
    public Observable<Boolean> synchronise() {
        // defer reads the user at subscription time, not when synchronise() is called.
        return Observable.defer(() -> {
            User user = loginManager.getCurrentUser();
            if (user == null) {
                return Observable.just(false);
            }
            int accountId = user.getAccountId();
            // zip waits for both lists. If either request fails, the stream errors before the
            // database is touched, so a failed sync keeps the old bookings.
            return Observable.zip(wsClient.getCurrentBookings(accountId), wsClient.getHistoryBookings(accountId, 0),
                    (current, history) -> {
                        // Deleting first makes the server's lists replace, not add to, what was
                        // stored. History page 0 is stored after the current bookings and counts
                        // as one page.
                        database.deleteBookings(accountId);
                        database.saveBookings(accountId, current);
                        return store(accountId, history, 1);
                    });
        });
    }

    /** Fetches and stores the next history page. Emits whether the server has more history. */
    public Observable<Boolean> loadMoreHistory() {
        return Observable.defer(() -> {
            User user = loginManager.getCurrentUser();
            if (user == null) {
                return Observable.just(false);
            }
            // The stored page count is also the index of the next page. After a sync it is 1, so
            // page 1 is fetched and the count becomes 2. Nothing is deleted here.
            int page = ObtainEverythingRequestProcessor.getSyncStatistic(loginManager).getHistoryPages();
            return wsClient.getHistoryBookings(user.getAccountId(), page)
                    .map(history -> store(user.getAccountId(), history, page + 1));
        });
    }

    /** True before the first sync. */
    public boolean hasMoreHistory() {
        // Reads the statistic of the signed-in account, or of account 0 when nobody is signed in.
        return ObtainEverythingRequestProcessor.getSyncStatistic(loginManager).hasMoreHistory();
    }

    public User getCurrentUser() {
        return loginManager.getCurrentUser();
    }

    private boolean store(int accountId, List<Booking> history, int historyPages) {
        database.saveBookings(accountId, history);
        // A full page means more may exist. With PAGE_SIZE 5, five bookings give true and three
        // give false. If exactly five bookings remain, the next call gets an empty page, which
        // ends the history.
        boolean moreHistory = history.size() == WsClient.PAGE_SIZE;
        ObtainEverythingRequestProcessor.getSyncStatistic(loginManager).update(historyPages, moreHistory);
        // The broadcast follows the database write and the statistic update, so receivers find the
        // new data already stored.
        notifyUpdated();
        return moreHistory;
    }

    private void notifyUpdated() {
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(new Intent(BOOKINGS_UPDATED).setPackage(context.getPackageName()));
    }

    /** Told by the confirmation screen of a booking the server has saved. */
    public static class SyncNotificator {

        private final SyncProcessor processor;

        @Inject
        public SyncNotificator(SyncProcessor processor) {
            this.processor = processor;
        }

        public void notifyBookingSaved(Booking booking) {
            // Saves the booking under its own account without deleting other bookings, and leaves
            // the paging statistic unchanged.
            processor.database.saveBookings(booking.getAccountId(), Collections.singletonList(booking));
            processor.notifyUpdated();
        }
    }
}
