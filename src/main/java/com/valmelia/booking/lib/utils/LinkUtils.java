/*
 * Turns web addresses, email addresses and phone numbers found in a TextView's text into tappable
 * links.
 */
package com.valmelia.booking.lib.utils;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

public final class LinkUtils {

    public static void applyLinks(TextView textView, Context context) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }
}
