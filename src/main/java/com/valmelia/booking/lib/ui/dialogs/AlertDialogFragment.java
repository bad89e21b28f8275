package com.valmelia.booking.lib.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmelia.booking.lib.exception.ErrorMessageFactory;
import com.valmelia.booking.lib.ui.view.ButtonItem;

import java.util.Collections;
import java.util.List;

/**
 * A title, a message (or an error's message) and buttons. A click on a button reports the
 * button's id to the listener and closes the dialog; with no buttons given, an OK button (id -1)
 * closes it.
 */
public class AlertDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_OPTIONS = "arg_options";

    private OnButtonClickListener listener;

    public static AlertDialogFragment newInstance(DialogOptions options, OnButtonClickListener listener) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OPTIONS, options);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * The listener is not kept across recreation; the owner sets it again.
     */
    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent(Context context) {
        DialogOptions options = (DialogOptions) requireArguments().getSerializable(ARG_OPTIONS);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (options.isCloseButtonVisible()) {
            ImageButton close = new ImageButton(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setBackground(null);
            close.setOnClickListener(v -> dismissDialog());
            content.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        }
        addText(content, options.getTitle(), 20);
        addText(content, options.getMessage() == null && options.getException() != null
                ? new ErrorMessageFactory().getMessage(options.getException()) : options.getMessage(), 16);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        List<ButtonItem> buttons = options.getButtons().isEmpty()
                ? Collections.singletonList(new ButtonItem(context.getString(android.R.string.ok), -1))
                : options.getButtons();
        for (ButtonItem item : buttons) {
            Button button = new Button(context);
            button.setText(item.getLabel());
            button.setOnClickListener(v -> onButtonClick(item.getId()));
            buttonRow.addView(button);
        }
        content.addView(buttonRow);
        return content;
    }

    private static void addText(LinearLayout content, String text, int sizeSp) {
        if (text != null) {
            TextView view = new TextView(content.getContext());
            view.setText(text);
            view.setTextSize(sizeSp);
            content.addView(view);
        }
    }

    /**
     * The dialog is closed before the listener hears the click, so a dialog the listener shows in
     * turn is not the one closed.
     */
    private void onButtonClick(int id) {
        dismissDialog();
        if (listener != null) {
            listener.onClick(id);
        }
    }

    public interface OnButtonClickListener {
        void onClick(int which);
    }
}
