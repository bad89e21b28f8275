package com.valmelia.booking.lib.ui.dialogs;

/** The screen that opens a ServicesDialogFragment; picks arrive through its selections(). */
public interface ServicesDialogListener {
}
