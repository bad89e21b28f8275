/*
 * Builds the Intent that opens the passengers editor with two indexes, the first drop-off and the
 * first empty one.
 */
package com.valmelia.booking.lib.ui.activities.booking.passengers;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class PassengersEditorActivity extends PlainScreenActivity {

    /**
     * Public, unlike the drop-off index key, which is written only as a literal inside newIntent.
     */
    public static final String EXTRA_FIRST_EMPTY_INDEX = "extra_first_empty_index";

    public static Intent newIntent(Context context, int firstDropoffIndex, int firstEmptyIndex) {
        return new Intent(context, PassengersEditorActivity.class)
                .putExtra("extra_first_dropoff_index", firstDropoffIndex)
                .putExtra(EXTRA_FIRST_EMPTY_INDEX, firstEmptyIndex);
    }
}
