package com.valmelia.booking.lib.ui.activities;

/** A screen part that handles the back key before its activity does; true means handled. */
public interface BackPressHandler {
    boolean onBackPressed();
}
