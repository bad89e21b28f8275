package com.valmelia.booking.lib.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.util.Modules;
import com.valmelia.booking.BookingModule;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.services.sync.SyncProcessor;
import com.valmelia.booking.lib.store.database.BookingDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.function.Consumer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * WipeService as the app's module builds it, on a real database holding accounts 1 and 2; the sync it launches is
 * counted. Schedulers.io() runs inline so checkAndWipe has finished when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class WipeServiceTest {

    private int syncs;
    private Injector injector;
    private BookingDatabase database;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        SyncProcessor sync = new SyncProcessor(null, null, null, null) {
            @Override
            public void launchSynchronisation() {
                syncs++;
            }
        };
        injector = Guice.createInjector(Modules.override(new BookingModule(RuntimeEnvironment.getApplication()))
                .with(binder -> binder.bind(SyncProcessor.class).toInstance(sync)));
        database = injector.getInstance(BookingDatabase.class);
        preferences = injector.getInstance(SharedPreferences.class);
        seed(1);
        seed(2);
    }

    /** One booking and one recent address. */
    private void seed(int account) {
        database.deleteAll(account);
        Booking booking = new Booking();
        booking.setRemoteId(100L + account);
        database.saveBookings(account, Collections.singletonList(booking));
        database.addRecentAddress(account, new Address("Home", "1 Main Street", 51.5, -0.1));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void eachWipeDeletesOnlyTheStoredAccountsDataAndLaunchesSync() {
        wipeAccount1(WipeService::scheduleWipeAll, 0, 0);
        wipeAccount1(WipeService::scheduleWipeBooking, 0, 1);
        wipeAccount1(WipeService::scheduleWipeRecent, 1, 0);
    }

    private void wipeAccount1(Consumer<WipeService> schedule, int bookingsLeft, int addressesLeft) {
        seed(1);
        int syncsBefore = syncs;
        WipeService service = injector.getInstance(WipeService.class);
        schedule.accept(service);
        service.setAccountForWipe(1);
        service.checkAndWipe();

        assertEquals(bookingsLeft, database.getBookings(1, false).size());
        assertEquals(addressesLeft, database.getRecentAddresses(1).size());
        assertEquals(1, database.getBookings(2, false).size());
        assertEquals(1, database.getRecentAddresses(2).size());
        assertEquals(WipeService.DEFAULT_NO_ACCOUNT, preferences.getInt(WipeService.WIPED_ACCOUNT_ID, -1));
        assertFalse(preferences.getBoolean(WipeService.ALL_KEY, false)
                || preferences.getBoolean(WipeService.BOOKING_KEY, false)
                || preferences.getBoolean(WipeService.RECENT_KEY, false));
        assertEquals(syncsBefore + 1, syncs);
    }

    @Test
    public void withoutStoredAccountNothingIsDeletedAndFlagsStay() {
        WipeService service = injector.getInstance(WipeService.class);
        service.scheduleWipeAll();
        service.checkAndWipe();

        assertEquals(1, database.getBookings(1, false).size());
        assertEquals(1, database.getRecentAddresses(1).size());
        assertTrue(preferences.getBoolean(WipeService.ALL_KEY, false));
        assertEquals(0, syncs);
    }

    @Test
    public void failingWipeReachesErrorLogger() {
        database.getWritableDatabase().execSQL("DROP TABLE bookings");
        WipeService service = injector.getInstance(WipeService.class);
        service.scheduleWipeBooking();
        service.setAccountForWipe(1);
        service.checkAndWipe();

        assertEquals(1, ShadowLog.getLogsForTag("ErrorLogger").size());
        assertEquals(0, syncs);
    }
}
