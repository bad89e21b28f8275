/*
 * Builds the Intent that opens the loyalty card payment screen, carrying the card, the total and
 * the discount under three separate keys; total and discount travel as doubles.
 */
package com.valmelia.booking.lib.ui.activities.booking.loyaltycard;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.LoyaltyCard;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class PayByLoyaltyCardActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, LoyaltyCard card, double total, double discount) {
        return new Intent(context, PayByLoyaltyCardActivity.class).putExtra("extra_loyalty_card", card)
                .putExtra("extra_total", total).putExtra("extra_discount", discount);
    }
}
