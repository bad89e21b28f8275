/*
 * Builds the intent for the terms and privacy screen. The business flag travels under
 * EXTRA_BUSINESS so the screen can show the right text.
 */
package com.valmelia.booking.lib.ui.activities.account.registration;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class TermsAndPrivacyActivity extends PlainScreenActivity {

    public static final String EXTRA_BUSINESS = "business";

    public static Intent intent(Context context, boolean business) {
        return new Intent(context, TermsAndPrivacyActivity.class).putExtra(EXTRA_BUSINESS, business);
    }
}
