/*
 * Starts the card provider's add-card screen for a result and maps its result code to one of three
 * callbacks: receipt on the provider's success code, failure on its error code, cancel on any
 * other code. A cancel is remembered so that the next restartPayment call is skipped once instead
 * of reopening the screen.
 */
package com.valmelia.booking.resources.ui.base;

import android.content.Intent;

import com.judopay.model.Receipt;
import com.valmelia.booking.lib.services.CardSecureProvider;

/** Adds a card through the card provider's screen; subclasses override the outcomes, calling super first. */
public abstract class BasePaymentFragment extends BaseFragment {

    private static final int REQUEST_ADD_CARD = 30234;

    /**
     * True only after a cancel; cleared by the other outcomes and by the single restartPayment
     * call it skips.
     */
    private boolean lastPaymentCancelled;

    public abstract CardSecureProvider getCardSecureProvider();

    public void onPaymentCancelled() {
        lastPaymentCancelled = true;
    }

    public void onPaymentFailed() {
        lastPaymentCancelled = false;
    }

    public void onPaymentReceipt(Receipt receipt) {
        lastPaymentCancelled = false;
    }

    /** Opens the card screen (again), unless the user just cancelled it. */
    protected void restartPayment() {
        if (lastPaymentCancelled) {
            lastPaymentCancelled = false;
            return;
        }
        startActivityForResult(getCardSecureProvider().addCardIntent(requireContext()), REQUEST_ADD_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests go to the superclass; for this request any code matching
        // neither provider value counts as a cancel.
        if (requestCode != REQUEST_ADD_CARD) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == getCardSecureProvider().getResultSuccess()) {
            onPaymentReceipt(getCardSecureProvider().getReceipt(data));
        } else if (resultCode == getCardSecureProvider().getResultError()) {
            onPaymentFailed();
        } else {
            onPaymentCancelled();
        }
    }
}
