/*
 * Holds two int constants, each named res plus its value in hexadecimal.
 */
package com.valmelia.booking.resources;

public final class TertiaryResourceIds {
    public static final int res7f1100fb = 2131820795;

    public static final int res7f1100fc = 2131820796;
}
