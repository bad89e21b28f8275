package com.valmelia.booking.lib.utils;

import android.text.Layout;
import android.widget.TextView;

public final class EllipsizeUtils {

    private EllipsizeUtils() {
    }

    /**
     * Whether any line of the text was cut with an ellipsis. Only known once the text is laid out;
     * before that this is false.
     */
    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getEllipsisCount(line) > 0) {
                return true;
            }
        }
        return false;
    }
}
