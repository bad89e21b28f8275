package com.valmelia.booking.lib.utils;

import android.text.Layout;
import android.widget.TextView;

public final class EllipsizeUtils {

    /** Whether a line of the text was cut with an ellipsis; false until the text is laid out. */
    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        for (int line = 0; layout != null && line < layout.getLineCount(); line++) {
            if (layout.getEllipsisCount(line) > 0) {
                return true;
            }
        }
        return false;
    }
}
