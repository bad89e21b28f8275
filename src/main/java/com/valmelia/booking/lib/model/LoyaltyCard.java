/*
 * An immutable card number and balance; Serializable because Booking writes it with
 * writeSerializable.
 */
package com.valmelia.booking.lib.model;

import java.io.Serializable;

public class LoyaltyCard implements Serializable {

    private final String number;
    private final double balance;

    public LoyaltyCard(String number, double balance) {
        this.number = number;
        this.balance = balance;
    }

    public String getNumber() {
        return number;
    }

    public double getBalance() {
        return balance;
    }
}
