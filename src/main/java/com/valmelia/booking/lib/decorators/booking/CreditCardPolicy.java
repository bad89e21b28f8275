package com.valmelia.booking.lib.decorators.booking;

import com.google.inject.Inject;
import com.valmelia.booking.lib.model.CreditCardType;
import com.valmelia.booking.lib.model.PaymentOption;

import java.util.List;

/**
 * Tells whether a payment option can be used: a card must be of an accepted type.
 */
public class CreditCardPolicy {

    private final List<CreditCardType> acceptedTypes;

    @Inject
    public CreditCardPolicy(List<CreditCardType> acceptedTypes) {
        this.acceptedTypes = acceptedTypes;
    }

    /**
     * Options that are not cards are always valid.
     */
    public boolean isValid(PaymentOption option) {
        return option.getCardType() == null || acceptedTypes.contains(option.getCardType());
    }
}
