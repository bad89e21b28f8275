/*
 * Card brands a payment option can carry and a CreditCardPolicy can accept.
 */
package com.valmelia.booking.lib.model;

public enum CreditCardType {
    AMEX, MASTERCARD, VISA_DELTA, MAESTRO
}
