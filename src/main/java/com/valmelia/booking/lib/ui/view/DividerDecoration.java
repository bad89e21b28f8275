/*
 * Makes a RecyclerView divider decoration that draws the given drawable resource between items in
 * place of the theme's default divider.
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation, int dividerRes) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, dividerRes));
    }
}
