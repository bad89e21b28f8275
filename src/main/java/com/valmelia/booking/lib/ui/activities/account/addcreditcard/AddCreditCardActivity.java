package com.valmelia.booking.lib.ui.activities.account.addcreditcard;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class AddCreditCardActivity extends PlainScreenActivity {

    public static final String EXTRA_MAKE_DEFAULT = "extra_make_default";
    public static final String EXTRA_FROM_BOOKING = "extra_from_booking";

    public static Intent newIntent(Context context, boolean makeDefault, boolean fromBooking) {
        return new Intent(context, AddCreditCardActivity.class)
                .putExtra(EXTRA_MAKE_DEFAULT, makeDefault)
                .putExtra(EXTRA_FROM_BOOKING, fromBooking);
    }
}
