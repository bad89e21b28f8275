/*
 * Builds the intent for the booker editor. The passenger to edit is passed under
 * "extra_passenger".
 */
package com.valmelia.booking.lib.ui.activities.booking.booker;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.Passenger;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class BookerEditorActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, Passenger passenger) {
        return new Intent(context, BookerEditorActivity.class).putExtra("extra_passenger", passenger);
    }
}
