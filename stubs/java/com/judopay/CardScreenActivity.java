// Stand-in for the Judopay SDK's card screen (a billing service not reachable here): a plain screen that waits for
// the user. Its one button answers declined, unless a test has approved; back cancels.
package com.judopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.judopay.model.Receipt;

import java.util.UUID;

public class CardScreenActivity extends Activity {

    public static final int RESULT_SUCCESS = Activity.RESULT_FIRST_USER + 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 2;
    public static final String EXTRA_AMOUNT = "judo-amount";
    public static final String EXTRA_RECEIPT = "judo-receipt";
    public static final String EXTRA_ERROR = "judo-error";

    private static boolean approve;

    public static void setApproveForTests(boolean approve) {
        CardScreenActivity.approve = approve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Confirm");
        button.setOnClickListener(v -> answer());
        FrameLayout layout = new FrameLayout(this);
        layout.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
    }

    private void answer() {
        if (approve) {
            setResult(RESULT_SUCCESS, new Intent().putExtra(EXTRA_RECEIPT, new Receipt(UUID.randomUUID().toString())));
        } else {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, "The card was declined"));
        }
        finish();
    }
}
