package com.valmelia.booking.lib.utils;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * Turns the web addresses, e-mail addresses and phone numbers in the text into links.
     */
    public static void applyLinks(TextView textView, Context context) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }
}
