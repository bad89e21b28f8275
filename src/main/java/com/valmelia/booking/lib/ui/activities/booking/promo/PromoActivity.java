/*
 * Opens the promo code screen with an enabled flag and a booking, and from creation sets a
 * cancelled result that carries that same booking back to the caller under "data".
 */
package com.valmelia.booking.lib.ui.activities.booking.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class PromoActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, boolean enabled, Booking booking) {
        return new Intent(context, PromoActivity.class).putExtra("extra_enabled", enabled)
                .putExtra("extra_booking", booking);
    }

    // Leaving without a code cancels it: the caller gets its booking back unchanged.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, before any user action; a later setResult on this activity
        // replaces it, otherwise the caller receives this one. The booking is read back from the
        // launching Intent, so it is the same value the caller passed in.
        setResult(RESULT_CANCELED, new Intent().putExtra("data", (Booking) getIntent().getParcelableExtra("extra_booking")));
    }
}
