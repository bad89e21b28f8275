/*
 * Builds the intent for the sign-in screen. newIntent passes whether registration is asked for and
 * whether the account is a business one, under the EXTRA_ constant keys.
 */
package com.valmelia.booking.lib.ui.activities.account.auth;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class AuthActivity extends PlainScreenActivity {

    public static final String EXTRA_REGISTRATION = "extra_registration";
    public static final String EXTRA_BUSINESS = "business";

    public static Intent newIntent(Context context, boolean registration, boolean business) {
        return new Intent(context, AuthActivity.class).putExtra(EXTRA_REGISTRATION, registration)
                .putExtra(EXTRA_BUSINESS, business);
    }
}
