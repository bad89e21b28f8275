/*
 * Builds the Intent that opens a plain screen showing a title and a text, passed under the
 * EXTRA_TITLE and EXTRA_TEXT keys this class inherits.
 */
package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class FullScreenTextActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, String title, String text) {
        return new Intent(context, FullScreenTextActivity.class).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text);
    }
}
