/*
 * Two colour resource IDs, copied from the R.color fields of the same names.
 */
package com.valmelia.booking.resources;

import com.valmelia.booking.R;

/** Text colours: aliases of com.valmelia.booking.R. */
public final class ColorRes {
    public static final int textError = R.color.textError;
    public static final int textNormal = R.color.textNormal;
}
