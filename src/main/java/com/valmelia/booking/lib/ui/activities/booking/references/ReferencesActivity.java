/*
 * Builds the Intent that opens the references screen, carrying the current reference under
 * "extra_reference".
 */
package com.valmelia.booking.lib.ui.activities.booking.references;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.Reference;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class ReferencesActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, Reference reference) {
        return new Intent(context, ReferencesActivity.class).putExtra("extra_reference", reference);
    }
}
