package com.valmelia.booking.lib.decorators.booking;

import com.google.inject.Inject;
import com.valmelia.booking.lib.model.CreditCardType;
import com.valmelia.booking.lib.model.PaymentOption;

import java.util.List;

public class CreditCardPolicy {

    private final List<CreditCardType> acceptedTypes;

    @Inject
    public CreditCardPolicy(List<CreditCardType> acceptedTypes) {
        this.acceptedTypes = acceptedTypes;
    }

    /** Options that are not cards are always valid; a card must be of an accepted type. */
    public boolean isValid(PaymentOption option) {
        return option.getCardType() == null || acceptedTypes.contains(option.getCardType());
    }
}
