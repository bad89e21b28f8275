package com.valmelia.booking.lib.ui.activities;

/**
 * A screen part that handles the back key before its activity does.
 */
public interface BackPressHandler {

    /**
     * @return true when the press was handled and the activity must not act on it
     */
    boolean onBackPressed();
}
