package com.valmelia.booking.lib.services;

import android.content.SharedPreferences;

import com.google.inject.Inject;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

/** Keeps the saved cards, each by the receipt id the card provider gave when it was added. */
public class CreditCardManager {

    private static final String CARDS = "saved_card_receipts";

    private final SharedPreferences preferences;
    private final PublishSubject<Void> cardRequests = PublishSubject.create();

    @Inject
    public CreditCardManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void addCard(String receiptId) {
        Set<String> cards = getCards();
        cards.add(receiptId);
        preferences.edit().putStringSet(CARDS, cards).apply();
    }

    /** Asks for a new card: AddCreditCardPresenter opens the card provider's screen. */
    public void requestCard() {
        cardRequests.onNext(null);
    }

    public Observable<Void> cardRequests() {
        return cardRequests;
    }

    public Set<String> getCards() {
        return new HashSet<>(preferences.getStringSet(CARDS, new HashSet<>()));
    }
}
