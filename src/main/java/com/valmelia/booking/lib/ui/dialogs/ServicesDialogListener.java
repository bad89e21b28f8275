package com.valmelia.booking.lib.ui.dialogs;

/**
 * The screen that opens a ServicesDialogFragment. The picked services reach it through
 * {@link ServicesDialogFragment#selections()}.
 */
public interface ServicesDialogListener {
}
