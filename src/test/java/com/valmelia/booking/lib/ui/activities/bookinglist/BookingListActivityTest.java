/*
 * Robolectric tests for the booking list screen and its row adapter, run against a local
 * TestServer, with RxJava's IO work made immediate in setUp. launch sets the logged-in account,
 * builds the activity and idles the main looper so server answers are shown, and list reaches into
 * the pager's current or history tab. The tests cover loading and paging of bookings, error
 * dialogs, rotation and recreation, and opening details, including chaining to a booking handed
 * back in the result. Row binding is checked through bind, on a fresh BookingListAdapter, with
 * bookings made by booking().
 */
package com.valmelia.booking.lib.ui.activities.bookinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.R;
import com.valmelia.booking.TestServer;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.lib.ui.activities.booking.details.BookingDetailsActivity;
import com.valmelia.booking.lib.ui.adapters.BookingListAdapter;
import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment;
import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BookingListActivityTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Server calls and database reads run at once; their results still come through the main looper.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Restores RxJava's schedulers, so the immediate IO scheduler does not reach the next test
        // class.
        RxJavaHooks.reset();
    }

    /**
     * Sets the logged-in account before building, so the activity loads that account's bookings;
     * the intent may be null, as in most tests here.
     */
    private static BookingListActivity launch(int accountId, Intent intent) {
        BookingApplication.getInjector().getInstance(LoginManager.class).setCurrentUser(new User(accountId, null, null));
        BookingListActivity activity = Robolectric.buildActivity(BookingListActivity.class, intent).setup().get();
        // Delivers the server answers queued on the main looper before the caller counts rows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(BookingListActivity activity, boolean current) {
        // The pager's adapter holds both tab fragments; the flag picks the current one or the
        // history one.
        BookingListPagerAdapter pager = (BookingListPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager_bookings)).getAdapter();
        // requireView throws if that tab's fragment has no view yet.
        return (current ? pager.getCurrentFragment() : pager.getHistoryFragment()).requireView().findViewById(R.id.recycler_view);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        // Reads a TextView of a bound row as plain text.
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountsBookingsFromTheServerAndAllItsHistory() {
        BookingListActivity activity = launch(1, null);
        RecyclerView current = list(activity, true);
        // Rows plus the footer: 3 current bookings, the first page (5) of history.
        assertEquals(4, current.getAdapter().getItemCount());
        RecyclerView recent = list(activity, false);
        assertEquals(6, recent.getAdapter().getItemCount());
        // Reaching the end of Recent asks the server for the rest of the history.
        ((ViewPager) activity.findViewById(R.id.viewpager_bookings)).setCurrentItem(1);
        // Position 5 is the footer, after the five history rows of the first page.
        recent.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        // The next page adds two rows, so the count goes from 6 to 8.
        assertEquals(8, recent.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = current.findViewHolderForAdapterPosition(0);
        // Row 0 is the first current booking in the server data; an accepted booking that is not
        // ASAP shows its status and date.
        assertEquals("Accepted, 14 Jun 2030 08:30", text(row, R.id.tvStatusNew));
        assertEquals("12 Baker Street, London NW1 6XE", text(row, R.id.tvFirstStop));
        assertEquals("Kings Cross Station, London N1 9AL", text(row, R.id.tvLastStop));
        assertEquals("Saloon", text(row, R.id.tvVehicle));
    }

    @Test
    public void serverErrorShowsTheErrorDialogAndANetworkErrorTheNetworkMessage() {
        // 99 is not one of the server's accounts, so loading fails with the server's message.
        BookingListActivity activity = launch(99, null);
        assertTrue(dialogShows(activity, "Unknown account 99"));
        // Only the footer remains when loading fails.
        assertEquals(1, list(activity, true).getAdapter().getItemCount());

        // With the server stopped, the connection itself fails, so the network string is shown
        // instead of a server message.
        server.stop();
        activity = launch(1, null);
        assertTrue(dialogShows(activity, activity.getString(R.string.error_network)));
    }

    private static boolean dialogShows(BookingListActivity activity, String message) {
        // The cast and getDialog assume a dialog is showing; if none is, the test fails with an
        // exception rather than getting false.
        AlertDialogFragment dialog = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole view tree of the dialog's window, where the message text is shown.
        dialog.getDialog().getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void rotationKeepsTheScreenAndItsRows() {
        // Set directly, because this test needs the controller that launch does not return.
        BookingApplication.getInjector().getInstance(LoginManager.class).setCurrentUser(new User(1, null, null));
        ActivityController<BookingListActivity> controller = Robolectric.buildActivity(BookingListActivity.class).setup();
        BookingListActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric keeps the same instance only when the activity handles the orientation
        // change itself; assertSame checks that it does.
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, controller.get());
        assertEquals(4, list(activity, true).getAdapter().getItemCount());
        // A recreation restores the tabs, which still get the rows.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list(controller.get(), true).getAdapter().getItemCount());
    }

    @Test
    public void bookingsOpenTheirDetailsAndAReturnedBookingOpensNext() {
        // The booking extra makes the screen open that booking's details at once, 4001 here.
        BookingListActivity activity = launch(1, new Intent().putExtra("com.magenta.booking.android.extra.booking", 4001L));
        assertEquals(4001L, openedId(activity));
        // Clicking the first current row starts details for a result, with that row's id, 5001.
        list(activity, true).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BookingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5001L, opened.getLongExtra("extra_booking_id", 0));
        Booking next = new Booking();
        next.setRemoteId(5003L);
        // Answering OK with a booking under "data" makes the list open that booking next, 5003
        // here.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("data", next));
        assertEquals(5003L, openedId(activity));
    }

    private static long openedId(BookingListActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getLongExtra("extra_booking_id", 0);
    }

    @Test
    public void statusLinesAndRouteIconsFollowStatusAsapAndStops() {
        // Each case is the ASAP flag, the status and the expected status line. The texts follow
        // from booking(): status string "By phone", response time 12.7 shown as 12 minutes, and
        // 08:30 on 14 June 2030. A null status gives an empty line.
        Object[][] cases = {
                {true, BookingStatus.ACCEPTED, "Arrives in 12 minutes"}, {true, BookingStatus.COMPLETED, "Arrives in 12 minutes"},
                {true, BookingStatus.DELAYED, "Arrives in 12 minutes (delayed)"}, {true, BookingStatus.NOSHOW, "By phone"},
                {true, BookingStatus.AMENDED, "By phone"}, {true, BookingStatus.ADVANCED, "14 Jun 2030 08:30"},
                {true, BookingStatus.DECLINED, "Declined"}, {true, BookingStatus.EXPIRED, "Expired"},
                {false, BookingStatus.ACCEPTED, "Accepted, 14 Jun 2030 08:30"}, {false, BookingStatus.NOSHOW, "No show, 14 Jun 2030 08:30"},
                {false, BookingStatus.ADVANCED, "14 Jun 2030 08:30"}, {false, BookingStatus.COMPLETED, "14 Jun 2030 08:30"},
                {false, BookingStatus.DELAYED, "14 Jun 2030 08:30 (delayed)"}, {false, BookingStatus.AMENDED, "By phone"},
                {false, BookingStatus.DECLINED, "Declined"}, {false, BookingStatus.EXPIRED, "Expired"}, {false, null, ""}};
        for (Object[] c : cases) {
            Booking booking = booking((BookingStatus) c[1], 2, false);
            booking.setAsap((Boolean) c[0]);
            // The message names the failing case, such as "true DELAYED".
            assertEquals(c[0] + " " + c[1], c[2], text(bind(booking), R.id.tvStatusNew));
        }
        // stops, unknown destination, status -> icon and tint
        Object[][] icons = {{1, false, R.drawable.stop_icon_1, R.color.color_active}, {1, true, R.drawable.stop_icon_2, R.color.color_active},
                {5, false, R.drawable.stop_icon_5, R.color.color_inactive}, {6, false, R.drawable.stop_icon_many, R.color.color_inactive}};
        for (Object[] c : icons) {
            // Fewer than five stops use DELAYED, which the table expects in the active colour;
            // five or more use COMPLETED, which it expects in the inactive colour.
            Booking booking = booking((Integer) c[0] < 5 ? BookingStatus.DELAYED : BookingStatus.COMPLETED, (Integer) c[0], (Boolean) c[1]);
            ImageView icon = bind(booking).itemView.findViewById(R.id.ivIcon);
            // Robolectric records which drawable resource the image was loaded from.
            assertEquals((int) c[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            int color = ContextCompat.getColor(RuntimeEnvironment.getApplication(), (Integer) c[3]);
            // The tint is expected as a SRC_ATOP colour filter of the resolved colour.
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        }
        // A row recycled for a booking with no drop keeps no last stop of the booking before.
        Booking routed = booking(BookingStatus.ACCEPTED, 2, false);
        // The stops are one shared BookingStop (see booking()), so this sets the address of both.
        routed.getStops().get(1).setFormattedAddress("Kings Cross Station");
        RecyclerView.ViewHolder row = bind(routed);
        assertEquals("Kings Cross Station", text(row, R.id.tvLastStop));
        // Rebinding the same holder to a one-stop booking must empty the last stop left over from
        // the two-stop booking.
        assertEquals("", text(bind(row, booking(BookingStatus.ACCEPTED, 1, false)), R.id.tvLastStop));
    }

    private static Booking booking(BookingStatus status, int stops, boolean unknownDestination) {
        Booking booking = new Booking();
        booking.setStatus(status);
        // Shown where the line comes from the status string, as the table expects for NOSHOW when
        // ASAP and for AMENDED.
        booking.setStatusString("By phone");
        // 12.7 minutes; the table expects "Arrives in 12 minutes", so the fraction is dropped.
        booking.setResponseTime(12.7);
        booking.setUnknownDestinationJob(unknownDestination);
        booking.setBookingDate(new BookingDate(FormatUtilitiesFactory.getDefaultInstance().getFormatUtilities().parseDate("14 Jun 2030 08:30")));
        // nCopies repeats one BookingStop instance, so every stop in the list is the same object;
        // the ArrayList copy only makes the list itself mutable.
        List<BookingStop> list = new ArrayList<>(Collections.nCopies(stops, new BookingStop()));
        booking.setStops(list);
        return booking;
    }

    private static RecyclerView.ViewHolder bind(Booking booking) {
        return bind(null, booking);
    }

    /** Binds the booking to the given row, or to a new one when it is null. */
    private static RecyclerView.ViewHolder bind(RecyclerView.ViewHolder row, Booking booking) {
        // A fresh adapter for each bind, holding only this booking at position 0; the click
        // callback does nothing and returns Kotlin's Unit.
        BookingListAdapter adapter = new BookingListAdapter(b -> kotlin.Unit.INSTANCE);
        adapter.setBookings(Collections.singletonList(booking));
        // A new holder needs a parent, and the FrameLayout serves only as that; view type 0 is
        // passed for every row here.
        RecyclerView.ViewHolder holder = row != null ? row : adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }
}
