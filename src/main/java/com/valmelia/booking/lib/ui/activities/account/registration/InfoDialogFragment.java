package com.valmelia.booking.lib.ui.activities.account.registration;

import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment;
import com.valmelia.booking.lib.ui.dialogs.DialogOptions;

/** A title, a message and OK, which closes the dialog and runs the listener (may be null; not kept on recreation). */
public class InfoDialogFragment extends AlertDialogFragment {

    public static InfoDialogFragment newInstance(String title, String message, Runnable listener) {
        return init(new InfoDialogFragment(), DialogOptions.create().setTitle(title).setMessage(message),
                listener == null ? null : which -> listener.run());
    }
}
