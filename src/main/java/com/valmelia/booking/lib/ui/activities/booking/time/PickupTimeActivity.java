/*
 * Builds the Intent that opens the pickup time screen, carrying a single PickupTimeParams as a
 * Parcelable.
 */
package com.valmelia.booking.lib.ui.activities.booking.time;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class PickupTimeActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, PickupTimeParams params) {
        return new Intent(context, PickupTimeActivity.class).putExtra("extra_params", params);
    }
}
