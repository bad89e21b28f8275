/*
 * Builds the Intent that opens the booking extras screen, passing the extras as a Parcelable list
 * under "extra_extras" for that screen to read back.
 */
package com.valmelia.booking.lib.ui.activities.booking.extras;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.BookingExtra;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

import java.util.ArrayList;

public class BookingExtrasActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, ArrayList<BookingExtra> extras) {
        return new Intent(context, BookingExtrasActivity.class).putParcelableArrayListExtra("extra_extras", extras);
    }
}
