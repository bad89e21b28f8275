package com.valmelia.booking.lib.ui.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valmelia.booking.resources.ui.base.BaseActivity;

/** A screen this code only starts (its content is not part of it): a title (extra, else label) and the text extra. */
public abstract class PlainScreenActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(toolbar);
        content.addView(text);
        setContentView(content);
    }
}
