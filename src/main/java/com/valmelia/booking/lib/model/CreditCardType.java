package com.valmelia.booking.lib.model;

/**
 * MAESTRO is not among the accepted types (AcceptedCreditCardTypes).
 */
public enum CreditCardType {
    AMEX, MASTERCARD, VISA_DELTA, MAESTRO
}
