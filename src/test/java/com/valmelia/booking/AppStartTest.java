/*
 * Robolectric test that launches every activity in the manifest against the local test server. It
 * signs in user 1 and stores a booking with remote ID 5 before the loop, and activities needing
 * extras are started through their own intent factories. Each activity goes through a full setup
 * and the main looper is drained; then the booking details and flight details screens must hold
 * their fragments with views created.
 */
package com.valmelia.booking;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.ui.activities.booking.details.BookingDetailsActivity;
import com.valmelia.booking.lib.ui.activities.booking.details.confirm.ConfirmBookingFragment;
import com.valmelia.booking.lib.ui.activities.booking.time.flightdetails.FlightDetailsActivity;
import com.valmelia.booking.lib.ui.activities.booking.time.flightdetails.FlightDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * Every activity of the manifest starts, and the two fragment screens reach their views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void everyManifestActivityStarts() throws Exception {
        TestServer server = TestServer.start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            BookingApplication.getInjector().getInstance(LoginManager.class).setCurrentUser(new User(1, "Anna", null));
            Booking booking = new Booking();
            booking.setRemoteId(5L);
            booking.setStops(Arrays.asList(new BookingStop(), new BookingStop()));
            // The booking has remote ID 5 and two blank stops, and ID 5 is what
            // BookingDetailsActivity is later started with.
            BookingApplication.getInjector().getInstance(BookingDatabase.class).saveBookings(99, Collections.singletonList(booking));
            // GET_ACTIVITIES fills the activities array from the manifest; each class is then
            // loaded by name.
            ActivityInfo[] activities = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                // Only these two activities get intents from their factory methods; all others get
                // a bare explicit intent.
                Intent intent = type == BookingDetailsActivity.class ? BookingDetailsActivity.createIntent(app, 5L)
                        : type == FlightDetailsActivity.class ? FlightDetailsActivity.newIntent(app, "BA123", new Date())
                        : new Intent(app, type);
                // setup() runs create, start, post-create, resume and visible; idling the main
                // looper then runs posted work such as pending fragment transactions.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
                if (type == BookingDetailsActivity.class) {
                    assertNotNull(shown((FragmentActivity) activity, ConfirmBookingFragment.class).getView());
                } else if (type == FlightDetailsActivity.class) {
                    assertNotNull(shown((FragmentActivity) activity, FlightDetailsFragment.class).getView());
                }
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    /**
     * Returns the first fragment of the given type among those the activity's fragment manager
     * holds; child fragments are not searched.
     */
    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
