/*
 * Builds the Intent that opens the method of payment selector, carrying the current payment option
 * under "extra_payment_option" for the selector to start from.
 */
package com.valmelia.booking.lib.ui.activities.booking.methodofpayment;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

public class MethodOfPaymentSelectorActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, PaymentOption paymentOption) {
        return new Intent(context, MethodOfPaymentSelectorActivity.class)
                .putExtra("extra_payment_option", paymentOption);
    }
}
