package com.valmelia.booking.lib.ui.activities.account.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmelia.booking.lib.ui.dialogs.DismissibleDialogFragment;

/**
 * A title, a message and an OK button. OK runs the listener, if any, and closes the dialog.
 */
public class InfoDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";

    private Runnable listener;

    /**
     * @param listener runs when OK is pressed; not kept across recreation. May be null.
     */
    public static InfoDialogFragment newInstance(String title, String message, Runnable listener) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected View createContent(Context context) {
        TextView title = new TextView(context);
        title.setText(requireArguments().getString(ARG_TITLE));
        title.setTextSize(20);
        TextView message = new TextView(context);
        message.setText(requireArguments().getString(ARG_MESSAGE));
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.run();
            }
            dismissDialog();
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        content.addView(message);
        content.addView(ok);
        return content;
    }
}
