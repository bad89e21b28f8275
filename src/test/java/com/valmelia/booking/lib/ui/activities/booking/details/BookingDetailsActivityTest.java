/*
 * Saves one booking with three stops to the injected database and opens BookingDetailsActivity on
 * its remote id against a local TestServer. The tests then inspect the stops RecyclerView. row
 * fetches a bound view holder by adapter position, and rowTexts reads every address. touch
 * dispatches synthetic motion events to the list. settle advances the main looper by 500 ms after
 * each action so that posted layout and callbacks run before assertions. The
 * ConfirmBookingFragment is found by its tag to reach the close dialog and the saved-booking
 * callback.
 */
package com.valmelia.booking.lib.ui.activities.booking.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.R;
import com.valmelia.booking.TestServer;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.Profile;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.ui.activities.booking.details.confirm.ConfirmBookingFragment;
import com.valmelia.booking.resources.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The stops list of a stored booking as the confirmation screen wires it: remove buttons and drag
 * handles after Edit, and the saved booking handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsActivityTest {

    private TestServer server;
    private BookingDetailsActivity activity;
    private RecyclerView stops;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built at the end of setUp, and it is stopped
        // after every test.
        server = TestServer.start();
        BookingApplication.getInjector().getInstance(LoginManager.class)
                .setCurrentUser(new User(1, "Anna Carter", Profile.PRIVATE));
        Booking booking = new Booking();
        booking.setRemoteId(9001L);
        booking.setAccountId(1);
        booking.setStatus(BookingStatus.ACCEPTED);
        // The booking date is set 3,600,000 ms, one hour, ahead of the current time.
        booking.setBookingDate(new BookingDate(new Date(System.currentTimeMillis() + 3_600_000L)));
        booking.setStops(new ArrayList<>(Arrays.asList(
                stop(1, "1 Pickup Street"), stop(2, "2 Middle Road"), stop(3, "3 Last Lane"))));
        BookingApplication.getInjector().getInstance(BookingDatabase.class)
                .saveBookings(1, Collections.singletonList(booking));
        // The intent carries only remote id 9001, so the activity has to load the booking saved
        // just above under account 1.
        activity = Robolectric.buildActivity(BookingDetailsActivity.class, BookingDetailsActivity.createIntent(
                RuntimeEnvironment.getApplication(), 9001L)).setup().get();
        settle();
        stops = activity.findViewById(ResourceIds.stopsList);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editedStopsOfferRemoveButNeverOnThePickup() {
        // Before Edit, no remove button shows, not even on a middle stop.
        assertEquals(View.GONE, row(1).findViewById(R.id.stopRemoveButton).getVisibility());

        shadowOf(activity).clickMenuItem(BookingDetailsActivity.MENU_EDIT);
        settle();
        // Row 0 is the pickup, and its remove button stays hidden even in edit mode.
        assertEquals(View.GONE, row(0).findViewById(R.id.stopRemoveButton).getVisibility());
        row(1).findViewById(R.id.stopRemoveButton).performClick();
        settle();

        // Removing the middle row leaves two rows. The new row 1, the last stop, shows its remove
        // button while row 0 still does not.
        assertEquals(Arrays.asList("1 Pickup Street", "3 Last Lane"), rowTexts());
        assertEquals(View.GONE, row(0).findViewById(R.id.stopRemoveButton).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.stopRemoveButton).getVisibility());
    }

    @Test
    public void draggingAStopByItsHandleReordersTheRoute() {
        shadowOf(activity).clickMenuItem(BookingDetailsActivity.MENU_EDIT);
        settle();
        View handle = row(2).findViewById(R.id.stopDragHandle);
        // The handle's centre in the list's coordinates is the row's offset in the list plus the
        // handle's offset in the row plus half the handle's size.
        float x = row(2).getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row(2).getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The row is dragged up by a row height and a bit, in steps as a finger moves.
        for (int step = 1; step <= 6; step++) {
            // Each move goes up a quarter of row 0's height, so six steps reach 1.5 row heights,
            // which matches the up event below; settling between moves lets the list react to each
            // one.
            touch(MotionEvent.ACTION_MOVE, x, y - step * row(0).getHeight() * 0.25f);
            settle();
        }
        touch(MotionEvent.ACTION_UP, x, y - 1.5f * row(0).getHeight());
        settle();

        // The last stop now sits above the middle one, and the pickup stays first.
        assertEquals(Arrays.asList("1 Pickup Street", "3 Last Lane", "2 Middle Road"), rowTexts());
        // The drop reached the presenter: the booking counts as edited, so leaving now asks first.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertNotNull(fragment().getChildFragmentManager().findFragmentByTag("close_editor_dialog"));
    }

    @Test
    public void aSavedBookingGoesBackToTheCaller() {
        Booking saved = new Booking();
        saved.setRemoteId(9002L);
        // onBookingUpdated is called directly, so no edit or server call is involved in this path.
        fragment().onBookingUpdated(saved);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The booking is returned to the caller under the "data" key of the result intent.
        Booking result = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals(Long.valueOf(9002L), result.getRemoteId());
        assertTrue(activity.isFinishing());
    }

    private static BookingStop stop(long id, String address) {
        BookingStop stop = new BookingStop();
        stop.setRemoteId(id);
        stop.setAddress(address);
        // Latitudes depend on the id (51.51, 51.52, 51.53), so each stop has a distinct position.
        stop.setLatitude(51.5 + id / 100.0);
        stop.setLongitude(-0.1);
        return stop;
    }

    private ConfirmBookingFragment fragment() {
        return (ConfirmBookingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ConfirmBookingFragment.TAG);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // makes itemView throw, so only rows bound on screen can be read.
        return stops.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> rowTexts() {
        List<String> texts = new ArrayList<>();
        // Every adapter row is read through row, so all stops must be bound at once.
        for (int i = 0; i < stops.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(i).findViewById(R.id.stopAddressText)).getText().toString());
        }
        return texts;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes an event from a pool, which is why the event is recycled once
        // it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        stops.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void settle() {
        // Advancing 500 ms of looper time also runs delayed posts up to that length, not only the
        // messages due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
