/*
 * Reads the booking whose id comes in the intent from BookingDatabase and shows it in a
 * ConfirmBookingFragment found by its tag. The up arrow and the two menu items are passed on to
 * that fragment, and the back key is offered to it first. onBookingUpdated and cancel are the two
 * ways the screen closes: the first with the updated booking as the result, the second without a
 * result.
 */
package com.valmelia.booking.lib.ui.activities.booking.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.inject.Inject;
import com.valmelia.booking.R;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.ResponseTimeRange;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.ui.activities.BackPressHandler;
import com.valmelia.booking.lib.ui.activities.booking.details.confirm.ConfirmBookingFragment;
import com.valmelia.booking.resources.ui.base.BaseActivity;

/** Shows a stored booking on the confirmation screen; a saved change returns RESULT_OK, the booking under "data". */
public class BookingDetailsActivity extends BaseActivity {

    /**
     * These menu ids are added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    static final int MENU_EDIT = 1;
    static final int MENU_LOCATION = 2;

    @Inject
    private BookingDatabase bookingDatabase;

    public static Intent createIntent(Context context, long bookingId) {
        return new Intent(context, BookingDetailsActivity.class).putExtra("extra_booking_id", bookingId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself. Replacing it again
        // would discard its restored state.
        if (savedInstanceState != null) {
            return;
        }
        // A missing id extra reads as 0. When no stored booking matches, the screen closes before
        // any fragment is added.
        Booking booking = bookingDatabase.getBooking(getIntent().getLongExtra("extra_booking_id", 0L));
        if (booking == null) {
            finish();
            return;
        }
        // A stored booking has one response time, so its range is that single value.
        int responseTime = (int) booking.getResponseTime();
        ResponseTimeRange range = new ResponseTimeRange(responseTime, responseTime);
        // The fragment is added under ConfirmBookingFragment.TAG so that getDetailsFragment can
        // find it later.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                ConfirmBookingFragment.newInstance(booking, range, false), ConfirmBookingFragment.TAG).commit();
    }

    /**
     * Returns null when no fragment was added, for example when onCreate finished early because
     * the booking was missing.
     */
    private ConfirmBookingFragment getDetailsFragment() {
        return (ConfirmBookingFragment) getSupportFragmentManager().findFragmentByTag(ConfirmBookingFragment.TAG);
    }

    public void onBookingUpdated(Booking booking) {
        setResult(RESULT_OK, new Intent().putExtra("data", booking));
        finish();
    }

    public void cancel() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.bookingDetailsEdit);
        menu.add(Menu.NONE, MENU_LOCATION, Menu.NONE, R.string.bookingDetailsLocation);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ConfirmBookingFragment fragment = getDetailsFragment();
        // Without a fragment, every item falls through to the default handling.
        if (fragment == null) {
            return super.onOptionsItemSelected(item);
        }
        // android.R.id.home is the toolbar's up arrow, and it is treated like a back request to
        // the fragment.
        if (item.getItemId() == android.R.id.home) {
            fragment.onBackRequested();
        } else if (item.getItemId() == MENU_EDIT) {
            fragment.onEditRequested();
        } else if (item.getItemId() == MENU_LOCATION) {
            fragment.onLocationRequested();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The fragment is taken as a BackPressHandler. The activity's own back handling runs only
        // when there is no fragment or the fragment returns false.
        BackPressHandler handler = getDetailsFragment();
        if (handler == null || !handler.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
