package com.valmelia.booking.lib.ui.activities.booking.loyaltycard;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.LoyaltyCard;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class PayByLoyaltyCardActivity extends PlainScreenActivity {

    public static final String EXTRA_CARD = "extra_loyalty_card";
    public static final String EXTRA_TOTAL = "extra_total";
    public static final String EXTRA_DISCOUNT = "extra_discount";

    public static Intent newIntent(Context context, LoyaltyCard card, double total, double discount) {
        return new Intent(context, PayByLoyaltyCardActivity.class)
                .putExtra(EXTRA_CARD, card)
                .putExtra(EXTRA_TOTAL, total)
                .putExtra(EXTRA_DISCOUNT, discount);
    }
}
