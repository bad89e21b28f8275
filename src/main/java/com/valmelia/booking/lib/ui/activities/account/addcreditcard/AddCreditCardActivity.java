/*
 * Builds the intent for the add-card screen, with two flags: whether the new card becomes the
 * default, and whether the request comes from a booking.
 */
package com.valmelia.booking.lib.ui.activities.account.addcreditcard;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class AddCreditCardActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, boolean makeDefault, boolean fromBooking) {
        return new Intent(context, AddCreditCardActivity.class).putExtra("extra_make_default", makeDefault)
                .putExtra("extra_from_booking", fromBooking);
    }
}
