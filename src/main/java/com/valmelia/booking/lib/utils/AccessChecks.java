/*
 * Gathers static checks on the device and the view tree. It covers whether a phone number can be
 * dialled, dp-to-pixel conversion, whether any location provider is on, and a recursive search for
 * views by tag.
 */
package com.valmelia.booking.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class AccessChecks {

    /** Whether the value is a phone number and the device can make calls. */
    public static boolean check(Context context, String phone) {
        // isEmpty rejects null before the number check runs, and the telephony feature is checked
        // only for text that looks like a phone number.
        return !TextUtils.isEmpty(phone) && PhoneNumberUtils.isGlobalPhoneNumber(phone)
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static int dpToPx(float dp) {
        // Uses the system density rather than a context's, so 8dp at density 2.625 becomes 21px,
        // with Math.round taking fractions to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or the network provider is on; both must be off for false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Searches depth-first, so a match comes before the matches inside it, and children keep their
     * index order. The root itself is never tested.
     */
    public static List<View> findViewsWithTag(ViewGroup root, String tag) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Children with a null tag are skipped, and tags that are not Strings never equal the
            // text, so they never match.
            if (tag.equals(child.getTag())) {
                views.add(child);
            }
            if (child instanceof ViewGroup) {
                views.addAll(findViewsWithTag((ViewGroup) child, tag));
            }
        }
        return views;
    }
}
