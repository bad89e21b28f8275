/*
 * An immutable voucher code, description and amount. It is Serializable, so Booking's writeValue
 * sends it whole and readValue gives it back as a Voucher.
 */
package com.valmelia.booking.lib.model;

import java.io.Serializable;

public class Voucher implements Serializable {

    private final String code;
    private final String description;
    private final double amount;

    public Voucher(String code, String description, double amount) {
        this.code = code;
        this.description = description;
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }
}
