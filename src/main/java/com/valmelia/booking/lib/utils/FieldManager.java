/*
 * Switches a text field between its normal and link looks and between plain and highlighted. When
 * highlighted, the text turns bold and two companion views are marked selected.
 */
package com.valmelia.booking.lib.utils;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FieldManager {

    public enum FieldState { NORMAL, LINK }

    private final TextView text;
    private final View first;
    private final View second;
    private final ColorStateList normalColors;

    private FieldManager(TextView text, View first, View second) {
        this.text = text;
        this.first = first;
        this.second = second;
        // Captured once at construction, so going from LINK back to NORMAL restores the field's
        // original colours.
        this.normalColors = text.getTextColors();
    }

    public static FieldManager create(TextView text, boolean highlighted, View first, View second) {
        FieldManager manager = new FieldManager(text, first, second);
        // Applies the starting highlight at once, so the text and both views match the flag from
        // the start.
        manager.setHighlighted(highlighted);
        return manager;
    }

    public void setState(FieldState state) {
        boolean link = state == FieldState.LINK;
        text.setTextColor(link ? text.getLinkTextColors() : normalColors);
        // Sets or clears only the underline bit and leaves the other paint flags as they were.
        text.setPaintFlags(link ? text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                : text.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setHighlighted(boolean highlighted) {
        text.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
        first.setSelected(highlighted);
        second.setSelected(highlighted);
    }
}
