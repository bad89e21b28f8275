/*
 * Three dimension resource IDs copied from R.dimen; they hold IDs, so sizes still have to be read
 * from the resources.
 */
package com.valmelia.booking.resources;

import com.valmelia.booking.R;

/** Dimensions: aliases of com.valmelia.booking.R. */
public final class DimenRes {
    public static final int mapTopPadding = R.dimen.mapTopPadding;
    public static final int statusBarHeight = R.dimen.statusBarHeight;
    public static final int toolbarHeight = R.dimen.toolbarHeight;
}
