/*
 * Each constant copies the generated R.bool ID of the same name, so code reads these boolean
 * switches through this class.
 */
package com.valmelia.booking.resources;

import com.valmelia.booking.R;

/** Screen switches: aliases of com.valmelia.booking.R. */
public final class BoolResIds {
    /**
     * These are resource IDs, not the boolean values; the values come from the resources and can
     * differ by configuration.
     */
    public static final int showFifthInfo = R.bool.showFifthInfo;
    public static final int showFourthInfo = R.bool.showFourthInfo;
    public static final int showSecondInfo = R.bool.showSecondInfo;
    public static final int showSupportRow = R.bool.showSupportRow;
    public static final int showThirdInfo = R.bool.showThirdInfo;
    public static final int stopsDraggable = R.bool.stopsDraggable;
}
