/*
 * Robolectric test of the push service's wipe handling and token upload. Before each test the IO
 * scheduler hook is swapped for an immediate scheduler and accounts 1 and 2 are each reset to one
 * booking and one recent address; the hook is reset afterwards. Messages carry the wipe key set to
 * "true" and optionally the account ID, and checks read the database and shared preferences
 * directly. Failures are detected by counting log lines under the ErrorLogger tag.
 */
package com.valmelia.booking.lib.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.TestServer;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.lib.store.database.BookingDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The push service declared in the manifest, handed messages and tokens as the push host would, on the app's
 * database holding accounts 1 and 2. Schedulers.io() runs inline so each call has finished when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class WipeServiceTest {

    private BookingDatabase database;
    private SharedPreferences preferences;
    private BookingMessagingService service;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        database = BookingApplication.getInjector().getInstance(BookingDatabase.class);
        preferences = BookingApplication.getInjector().getInstance(SharedPreferences.class);
        // create() runs the service's onCreate, as the system would before delivering messages.
        service = Robolectric.buildService(BookingMessagingService.class).create().get();
        seed(1);
        seed(2);
    }

    /** One booking and one recent address. */
    private void seed(int account) {
        // Clearing first means a repeated seed still leaves exactly one booking and one address,
        // which wipeAccount1 relies on when it reseeds account 1 between cases.
        database.deleteAll(account);
        Booking booking = new Booking();
        booking.setRemoteId(100L + account);
        database.saveBookings(account, Collections.singletonList(booking));
        database.addRecentAddress(account, new Address("Home", "1 Main Street", 51.5, -0.1));
    }

    private static RemoteMessage message(String accountId, String wipe) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app").addData(wipe, "true");
        // A null account leaves the ID key out of the data entirely rather than sending an empty
        // value.
        return (accountId == null ? builder : builder.addData(WipeService.WIPED_ACCOUNT_ID, accountId)).build();
    }

    @After
    public void tearDown() {
        // Restores the default hooks so other tests get real IO threads again.
        RxJavaHooks.reset();
    }

    @Test
    public void eachWipeMessageDeletesOnlyTheNamedAccountsData() {
        // Expected counts of bookings and addresses left: ALL_KEY clears both (0, 0), BOOKING_KEY
        // only bookings (0, 1), RECENT_KEY only addresses (1, 0).
        wipeAccount1(WipeService.ALL_KEY, 0, 0);
        wipeAccount1(WipeService.BOOKING_KEY, 0, 1);
        wipeAccount1(WipeService.RECENT_KEY, 1, 0);
    }

    private void wipeAccount1(String wipe, int bookingsLeft, int addressesLeft) {
        seed(1);
        service.onMessageReceived(message("1", wipe));

        assertEquals(bookingsLeft, database.getBookings(1, false).size());
        assertEquals(addressesLeft, database.getRecentAddresses(1).size());
        assertEquals(1, database.getBookings(2, false).size());
        assertEquals(1, database.getRecentAddresses(2).size());
        // After handling, preferences must hold DEFAULT_NO_ACCOUNT as the account ID, read with -1
        // as the fallback, and the wipe flag must read false.
        assertEquals(WipeService.DEFAULT_NO_ACCOUNT, preferences.getInt(WipeService.WIPED_ACCOUNT_ID, -1));
        assertFalse(preferences.getBoolean(wipe, false));
    }

    @Test
    public void aMessageWithoutAnAccountDeletesNothing() {
        service.onMessageReceived(message(null, WipeService.ALL_KEY));

        assertEquals(1, database.getBookings(1, false).size());
        assertEquals(1, database.getRecentAddresses(1).size());
        assertEquals(1, database.getBookings(2, false).size());
    }

    @Test
    public void failingWipeReachesErrorLogger() {
        // Dropping the bookings table makes the booking wipe fail inside the service; the test
        // passes only if that failure is logged once and does not escape onMessageReceived.
        database.getWritableDatabase().execSQL("DROP TABLE bookings");
        service.onMessageReceived(message("1", WipeService.BOOKING_KEY));

        assertEquals(1, ShadowLog.getLogsForTag("ErrorLogger").size());
    }

    @Test
    public void aTokenForAnAccountTheServerDoesNotKnowReachesErrorLogger() throws Exception {
        // Only this test starts the server, because only the token upload goes over the network.
        TestServer server = TestServer.start();
        LoginManager loginManager = BookingApplication.getInjector().getInstance(LoginManager.class);
        try {
            loginManager.setCurrentUser(new User(1, "Anna", null));
            service.onNewToken("token-1");
            assertEquals(0, ShadowLog.getLogsForTag("ErrorLogger").size());

            loginManager.setCurrentUser(new User(99, "Nobody", null));
            service.onNewToken("token-99");
            // User 1 is known to the test server and logs nothing, user 99 is not; log counts add
            // up within a test, so the second check expects exactly 1.
            assertEquals(1, ShadowLog.getLogsForTag("ErrorLogger").size());
        } finally {
            server.stop();
        }
    }
}
