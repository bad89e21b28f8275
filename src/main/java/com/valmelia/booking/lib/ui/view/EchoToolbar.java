package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** A Toolbar with its own centred title. The screen hands getToolbar() to setSupportActionBar. */
public class EchoToolbar extends FrameLayout {

    private final Toolbar toolbar;
    private final TextView titleView;
    private int navigationIcon;

    public EchoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbar = new Toolbar(context) {
            /** Only the centred title shows, not the action bar's own (the app's label). */
            @Override
            public void setTitle(CharSequence title) {
            }
        };
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextSize(20);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNavigationIcon(int drawableRes) {
        navigationIcon = drawableRes;
        toolbar.setNavigationIcon(drawableRes);
    }

    /** After the action bar is set up: sets the navigation icon again, as the up indicator may have replaced it. */
    public void init() {
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
        }
    }
}
