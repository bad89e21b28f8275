/*
 * Drawable resource IDs under camel-case names; each constant copies the R.drawable field whose
 * snake-case name matches.
 */
package com.valmelia.booking.resources;

import com.valmelia.booking.R;

/** Drawables: aliases of com.valmelia.booking.R. */
public final class DrawableRes {
    /**
     * For example, backIcon holds R.drawable.back_icon, and toolbarGradient holds
     * R.drawable.toolbar_gradient.
     */
    public static final int backIcon = R.drawable.back_icon;
    public static final int fifthInfoIcon = R.drawable.fifth_info_icon;
    public static final int fourthInfoIcon = R.drawable.fourth_info_icon;
    public static final int listDivider = R.drawable.list_divider;
    public static final int paymentMethodInvalid = R.drawable.payment_method_invalid;
    public static final int paymentMethodValid = R.drawable.payment_method_valid;
    public static final int primaryInfoIcon = R.drawable.primary_info_icon;
    public static final int secondInfoIcon = R.drawable.second_info_icon;
    public static final int thirdInfoIcon = R.drawable.third_info_icon;
    public static final int toolbarGradient = R.drawable.toolbar_gradient;
}
