/*
 * Lays a plain Button under a centred spinner inside a frame, so the frame takes the touches and
 * the inner button only mirrors its pressed and enabled looks. The text is kept in a field so that
 * it can be blanked while busy and put back afterwards.
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A button that shows a spinner instead of its text (android:text or setText) while busy; clicks go to this view. */
public class ProgressButton extends FrameLayout {

    private final Button button;
    private final ProgressBar progress;
    private CharSequence text;
    private boolean busy;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setClickable(false);
        button.setFocusable(false);
        button.setDuplicateParentStateEnabled(true);
        // Removes the button's raised elevation; without this the button would draw over the
        // spinner, which is added after it.
        button.setStateListAnimator(null);
        // Reads android:text from the layout; when it is absent, getText gives null and the button
        // starts with no text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        setText(a.getText(0));
        a.recycle();
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 0 shows the text, 1 the spinner. */
    public void setState(int state) {
        // Any value other than 1, not just 0, counts as not busy.
        busy = state == 1;
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        // Restores the latest text, including one set while busy: setText("Pay") during state 1
        // shows "Pay" after setState(0).
        button.setText(busy ? null : text);
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (!busy) {
            button.setText(text);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the inner button's own enabled flag in step, so it greys out together with this
        // view.
        button.setEnabled(enabled);
    }
}
