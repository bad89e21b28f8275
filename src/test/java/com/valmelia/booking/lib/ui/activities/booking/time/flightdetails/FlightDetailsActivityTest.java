/*
 * Robolectric tests for FlightDetailsActivity run against a local TestServer. A known flight fills
 * the landing-time wheel, and select returns it. An airport mismatch raises a warning dialog whose
 * two buttons either log and stay or return the other airport. Server and network errors disable
 * select or fall back to a free picker, and a blank number disables select. setUp makes RxJava's
 * IO work run at once and starts the server, and tearDown undoes both; each launch and click idles
 * the main looper so answers are on screen before any assertion.
 */
package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valmelia.booking.R;
import com.valmelia.booking.TestServer;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.AirportTripType;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment;
import com.valmelia.booking.lib.ui.view.WheelView;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;
import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory;
import com.valmelia.booking.resources.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FlightDetailsActivityTest {

    /**
     * Parses both the launch date and the dates expected back, so the expectations follow the same
     * default format as the app.
     */
    private final FormatUtilities format = FormatUtilitiesFactory.getDefaultInstance().getFormatUtilities();
    /**
     * Every launch, and the fragment in the warning test, use this day: 14:00 on 14 June 2030.
     */
    private final Date date = format.parseDate("14 Jun 2030 14:00");
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Server calls run at once; their results still come through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Puts RxJava's IO scheduler back, so the immediate scheduler does not carry over into
        // later test classes.
        RxJavaHooks.reset();
    }

    /**
     * Builds the activity from the intent newIntent makes and runs it through create, start and
     * resume; the flight number may be null, as in the warning test.
     */
    private FlightDetailsActivity launch(String flightNumber) {
        FlightDetailsActivity activity = Robolectric.buildActivity(FlightDetailsActivity.class,
                FlightDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), flightNumber, date)).setup().get();
        // Runs the work queued on the main looper, where the server answers arrive, so the caller
        // sees the filled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        // Runs anything the click posted to the main looper before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(FlightDetailsActivity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Looks for the label only inside the dialog fragment's own view; with no match,
        // found.get(0) throws and the test fails.
        dialog(activity).requireView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    private static Fragment dialog(FlightDetailsActivity activity) {
        // Dialogs in these tests are found under the tag "dialog"; null means none is showing.
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void flightNumberShowsItsLandingTimesAndSelectReturnsTheFlight() {
        FlightDetailsActivity activity = launch("BA2490");
        WheelView wheel = activity.findViewById(R.id.time_wheel);
        // Three landing times are on the wheel, and the second is picked at start; its 13:15 on 14
        // June is the date expected in the result.
        assertEquals(3, wheel.getAdapter().getCount());
        assertEquals(1, wheel.getCurrentItem());
        assertEquals("Madrid Barajas", ((TextView) activity.findViewById(R.id.label_departure_airport)).getText().toString());
        click(activity.findViewById(R.id.button_select));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(format.parseDate("14 Jun 2030 13:15"), result.getSerializableExtra("date"));
        assertEquals("BA2490", result.getStringExtra("flight_number"));
        // Compare the warning test, where picking the other airport adds an address extra.
        assertNull(result.getParcelableExtra("address"));
        assertEquals("Madrid Barajas", result.getStringExtra("counterpartAirport"));
        assertEquals(AirportTripType.ARRIVAL, result.getSerializableExtra("airportTripType"));
        // Select both sets the result and closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void warningAboutAnotherAirportLogsOrConfirmsThatAirport() {
        // Launched without a flight; the fragment put in below carries the stop and the flight
        // instead.
        FlightDetailsActivity activity = launch(null);
        BookingStop stop = new BookingStop();
        stop.setAlias("London Gatwick");
        stop.setFlightNumber("BA2490");
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FlightDetailsFragment.newInstance(stop, date), FlightDetailsFragment.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.button_select));
        // The negative button of the warning; the screen must stay open after it.
        press(activity, "Keep London Gatwick");
        assertFalse(activity.isFinishing());
        // ShadowLog keeps what was logged under the Analytics tag; both the event name and the
        // chosen label must appear.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(
                log -> log.msg.startsWith("FlightPUChangeAction") && log.msg.contains("Keep London Gatwick")));
        // A second select shows the warning again, and this time it is answered with the positive
        // button.
        click(activity.findViewById(R.id.button_select));
        press(activity, "Pick up at London Heathrow");
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("London Heathrow", result.<Address>getParcelableExtra("address").getName());
        // The result then carries the Heathrow address and 10:20 on 15 June, the day after the
        // launch date.
        assertEquals(format.parseDate("15 Jun 2030 10:20"), result.getSerializableExtra("date"));
    }

    @Test
    public void serverErrorsShowAMessageAndDisableOrFallBackToTheFreePicker() {
        // 400 with error codes: message dialog, select disabled
        assertMessageDialogAndDisabled(launch("X1"));
        // the flight checker failing: message dialog and the free date picker, select enabled
        FlightDetailsActivity checker = launch("LH917");
        // Only the flight checker failure shows the free date and time wheel and leaves select
        // usable.
        assertTrue(dialog(checker) instanceof AlertDialogFragment);
        assertEquals(View.VISIBLE, checker.findViewById(R.id.date_time_wheel).getVisibility());
        assertTrue(checker.findViewById(R.id.button_select).isEnabled());
        // any other error (unknown flight): the message under the field, select disabled
        FlightDetailsActivity unknown = launch("ZZ999");
        // No dialog here; the error sits in the information container instead.
        assertNull(dialog(unknown));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.information_container).getVisibility());
        assertFalse(unknown.findViewById(R.id.button_select).isEnabled());
        // network error
        AppSettings.getInstance().setServerUrl("http://127.0.0.1:1/");
        assertMessageDialogAndDisabled(launch("BA2490"));
    }

    /**
     * Shared by the cases where the error comes as a dialog and select stays disabled.
     */
    private static void assertMessageDialogAndDisabled(FlightDetailsActivity activity) {
        assertTrue(dialog(activity) instanceof AlertDialogFragment);
        assertFalse(activity.findViewById(R.id.button_select).isEnabled());
    }

    @Test
    public void emptyFlightNumberDisablesSelect() {
        FlightDetailsActivity activity = launch("BA2490");
        assertTrue(activity.findViewById(R.id.button_select).isEnabled());
        ((FlightDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(FlightDetailsFragment.TAG))
                .flightDetailsPresenter.onFlightNumberChanged(" ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.button_select).isEnabled());
        // The landing time block is hidden, not just emptied.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_landing_time).getVisibility());
    }
}
