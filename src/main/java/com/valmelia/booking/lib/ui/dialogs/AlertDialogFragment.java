/*
 * Builds an alert dialog's view in code from a DialogOptions kept in the arguments. The layout is
 * a vertical column: an optional close icon aligned to the end, the title, the message, then a row
 * of buttons. Each button reports its ButtonItem id to the listener. Showing it as a window or as
 * an overlay, and closing it, come from DismissibleDialogFragment.
 */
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

/** With no buttons given, OK (id -1). A click closes the dialog first, so one the listener shows stays. */
public class AlertDialogFragment extends DismissibleDialogFragment {

    private OnButtonClickListener listener;

    public static AlertDialogFragment newInstance(DialogOptions options, OnButtonClickListener listener) {
        return init(new AlertDialogFragment(), options, listener);
    }

    /**
     * Shared by newInstance and by subclasses so each is created the same way: the options go into
     * the arguments and the listener is set on the instance. The generic return type hands a
     * subclass back without a cast.
     */
    protected static <T extends AlertDialogFragment> T init(T fragment, DialogOptions options,
                                                           OnButtonClickListener listener) {
        Bundle args = new Bundle();
        args.putSerializable("arg_options", options);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /** Not kept across recreation; the owner sets it again. */
    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent(Context context) {
        // Read back from the arguments on each view creation, so the dialog is rebuilt from the
        // same options after the fragment is recreated.
        DialogOptions options = (DialogOptions) requireArguments().getSerializable("arg_options");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (options.isCloseButtonVisible()) {
            ImageButton close = new ImageButton(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setBackground(null);
            // The close icon only closes the dialog; it never reaches the listener, so the caller
            // cannot tell it apart from leaving by other means.
            close.setOnClickListener(v -> dismissDialog());
            LinearLayout.LayoutParams atEnd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            atEnd.gravity = Gravity.END;
            content.addView(close, atEnd);
        }
        addText(content, options.getTitle(), 20);
        // A message given directly wins; the exception's text is used only when no message is set.
        // When both are null, addText adds no message row.
        addText(content, options.getMessage() == null && options.getException() != null
                ? new ErrorMessageFactory().getMessage(options.getException()) : options.getMessage(), 16);
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        // With options.getButtons() empty, a single OK labelled with the platform string and id -1
        // is used instead, so the dialog can always be closed.
        List<ButtonItem> buttons = options.getButtons().isEmpty()
                ? Collections.singletonList(new ButtonItem(context.getString(android.R.string.ok), -1))
                : options.getButtons();
        for (ButtonItem item : buttons) {
            Button button = new Button(context);
            button.setText(item.getLabel());
            button.setOnClickListener(v -> {
                dismissDialog();
                if (listener != null) {
                    listener.onClick(item.getId());
                }
            });
            buttonRow.addView(button);
        }
        content.addView(buttonRow);
        return content;
    }

    /**
     * Null text adds no view, so a dialog without a title or message has no empty gap; sizeSp is
     * in scaled pixels, 20 for the title and 16 for the message.
     */
    private static void addText(LinearLayout content, String text, int sizeSp) {
        if (text != null) {
            TextView view = new TextView(content.getContext());
            view.setText(text);
            view.setTextSize(sizeSp);
            content.addView(view);
        }
    }

    /**
     * which is the id of the clicked ButtonItem, or -1 for the default OK.
     */
    public interface OnButtonClickListener {
        void onClick(int which);
    }
}
