/*
 * Builds a row in code with an icon on the left and a column on its right holding a bold title
 * above its description, all centred vertically. It has no (Context, AttributeSet) constructor, so
 * it can only be created in code and not inflated from a layout.
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmelia.booking.lib.utils.AccessChecks;

public class InfoRowView extends LinearLayout {

    public InfoRowView(Context context, Drawable icon, String title, String description) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Uses the system display density, so 8dp becomes 16px at density 2; the same value pads
        // all four sides and separates the icon from the texts.
        int padding = AccessChecks.dpToPx(8);
        setPadding(padding, padding, padding, padding);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        iconView.setPadding(0, 0, padding, 0);
        addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(titleView);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        texts.addView(descriptionView);
        addView(texts);
    }
}
