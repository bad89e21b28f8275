/*
 * Base for dialogs that build their content in code and can be shown either as a window or as a
 * plain fragment over the screen. onCreateView pads the subclass content and gives it a white
 * background; only when it is not a window is the content centred on a dimmed backdrop.
 * dismissDialog picks the matching way to close.
 */
package com.valmelia.booking.lib.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.valmelia.booking.lib.utils.AccessChecks;

/** Shown with show() it is a window; added to a container it lies on a dimmed backdrop that takes the taps. */
public abstract class DismissibleDialogFragment extends DialogFragment {

    protected abstract View createContent(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = createContent(inflater.getContext());
        // 16 dp, turned into pixels, around every side of the content.
        int padding = AccessChecks.dpToPx(16);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        if (getShowsDialog()) {
            return content;
        }
        FrameLayout backdrop = new FrameLayout(inflater.getContext());
        backdrop.setBackgroundColor(0x99000000);
        // Clickable so taps on the dimmed area are taken by the backdrop and do not reach the
        // screen beneath; they do not close the dialog.
        backdrop.setClickable(true);
        backdrop.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return backdrop;
    }

    /**
     * A window is dismissed; an overlay is closed by popping the parent manager's back stack,
     * which only removes it if it was added there as a back stack entry.
     */
    public void dismissDialog() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
