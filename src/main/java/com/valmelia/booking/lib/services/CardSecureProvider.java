/*
 * Builds intents for the card library's card screen and reads the result extras it returns.
 * Payment, pre-authorisation and adding a card all open the same activity; the first two also
 * carry the amount. Callers compare the result code with getResultSuccess and getResultError.
 */
package com.valmelia.booking.lib.services;

import android.content.Context;
import android.content.Intent;

import com.judopay.CardScreenActivity;
import com.judopay.model.Receipt;

/** Opens the card provider's screens and reads their answers, which use the provider's own result codes. */
public class CardSecureProvider {

    public int getResultSuccess() {
        return CardScreenActivity.RESULT_SUCCESS;
    }

    public int getResultError() {
        return CardScreenActivity.RESULT_ERROR;
    }

    public Intent paymentIntent(Context context, double amount) {
        // Starts from the add-card intent and adds the amount extra.
        return addCardIntent(context).putExtra(CardScreenActivity.EXTRA_AMOUNT, amount);
    }

    public Intent preAuthIntent(Context context, double amount) {
        // Returns the same intent as a payment; the screen gets no extra that marks it as a
        // pre-authorisation.
        return paymentIntent(context, amount);
    }

    public Intent addCardIntent(Context context) {
        return new Intent(context, CardScreenActivity.class);
    }

    public Receipt getReceipt(Intent data) {
        // getSerializableExtra gives null when the result has no receipt; getReceiptId relies on
        // the extra being present.
        return (Receipt) data.getSerializableExtra(CardScreenActivity.EXTRA_RECEIPT);
    }

    public String getReceiptId(Intent data) {
        return getReceipt(data).getReceiptId();
    }

    public Exception getPaymentException(Intent data) {
        // Wraps the error text in a plain Exception; its message is null when the extra is absent.
        return new Exception(data.getStringExtra(CardScreenActivity.EXTRA_ERROR));
    }

    public Exception getPreAuthException(Intent data) {
        return getPaymentException(data);
    }
}
