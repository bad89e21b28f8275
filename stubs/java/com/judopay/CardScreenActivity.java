// Stand-in for the Judopay SDK's card screen (payment, pre-authorisation, add card): card payments
// are a billing service not reachable here. It answers at once: declined, unless a test approves.
// The amount (EXTRA_AMOUNT) is only carried, as the real screen's intent carries it.
package com.judopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.judopay.model.Receipt;

import java.util.UUID;

public class CardScreenActivity extends Activity {

    public static final int RESULT_SUCCESS = Activity.RESULT_FIRST_USER + 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 2;
    public static final String EXTRA_AMOUNT = "judo-amount";
    public static final String EXTRA_RECEIPT = "judo-receipt";
    public static final String EXTRA_ERROR = "judo-error";

    private static boolean approve;

    /** Only tests call this: true makes the screen approve every card until set back. */
    public static void setApproveForTests(boolean approve) {
        CardScreenActivity.approve = approve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (approve) {
            result.putExtra(EXTRA_RECEIPT, new Receipt(UUID.randomUUID().toString()));
            setResult(RESULT_SUCCESS, result);
        } else {
            result.putExtra(EXTRA_ERROR, "The card was declined");
            setResult(RESULT_ERROR, result);
        }
        finish();
    }
}
