package com.valmelia.booking.lib.ui.activities.account.addcreditcard;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.judopay.model.Receipt;
import com.valmelia.booking.lib.network.WsClient;
import com.valmelia.booking.lib.services.BookingPropertiesProvider;
import com.valmelia.booking.lib.services.CreditCardManager;
import com.valmelia.booking.lib.services.LoginManager;

import rx.Subscription;

/**
 * Adds a card through the card provider's screen: it opens the screen when the card manager is
 * asked for a new card, saves the card the screen answers with, and opens the screen again after a
 * failure (a cancel is not reopened, see BasePaymentFragment.restartPayment).
 */
@InjectViewState
public class AddCreditCardPresenter extends MvpPresenter<AddCreditCardView> {

    private CreditCardManager creditCardManager;
    private Subscription cardRequests;

    public void init(WsClient wsClient, CreditCardManager creditCardManager,
                     BookingPropertiesProvider propertiesProvider, LoginManager loginManager) {
        this.creditCardManager = creditCardManager;
        if (cardRequests != null) {
            cardRequests.unsubscribe();
        }
        cardRequests = creditCardManager.cardRequests().subscribe(ignored -> getViewState().reloadState());
    }

    public void onReceipt(Receipt receipt) {
        creditCardManager.addCard(receipt.getReceiptId());
        getViewState().onSuccess();
    }

    public void onFailed() {
        getViewState().reloadState();
    }

    public void onCancelled() {
        getViewState().reloadState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cardRequests.unsubscribe();
    }
}
