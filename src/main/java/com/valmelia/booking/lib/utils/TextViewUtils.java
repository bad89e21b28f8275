/*
 * Sets a TextView's text and hides it (GONE) when the text is null or empty, or shows it
 * otherwise.
 */
package com.valmelia.booking.lib.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {

    public static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
