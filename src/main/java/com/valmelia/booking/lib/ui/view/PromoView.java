/*
 * Stacks a promo text, its description and a centred spinner in a vertical column. setLoading
 * swaps the texts for the spinner and back again. The text setters work at any time, so new text
 * set while loading shows once loading ends.
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromoView extends LinearLayout {

    private final TextView promoText;
    private final TextView descriptionText;
    private final ProgressBar progress;

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        promoText = new TextView(context);
        addView(promoText);
        descriptionText = new TextView(context);
        addView(descriptionText);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        // The spinner starts GONE, so the texts show until setLoading(true) is called.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        promoText.setVisibility(loading ? View.GONE : View.VISIBLE);
        descriptionText.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public void setPromoText(String text) {
        promoText.setText(text);
    }

    public void setPromoDescriptionText(String text) {
        descriptionText.setText(text);
    }
}
