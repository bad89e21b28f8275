/*
 * An immutable payment choice with a name, type, optional card brand and pre-authorisation flag
 * that can be parcelled.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

public class PaymentOption extends ParcelableModel {

    private final String name;
    private final String type;
    private final CreditCardType cardType;
    private final boolean preAuthRequired;

    /** @param cardType null when the option is not a card */
    public PaymentOption(String name, String type, CreditCardType cardType, boolean preAuthRequired) {
        this.name = name;
        this.type = type;
        this.cardType = cardType;
        this.preAuthRequired = preAuthRequired;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public CreditCardType getCardType() {
        return cardType;
    }

    public boolean isPreAuthRequired() {
        return preAuthRequired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        // The card type travels by Java serialization, which also handles null, so options that
        // are not cards come back with a null card type.
        dest.writeSerializable(cardType);
        dest.writeInt(preAuthRequired ? 1 : 0);
    }

    /**
     * Arguments are read left to right to match the write order: name, type, card type, then the
     * flag as 1 or 0.
     */
    public static final Creator<PaymentOption> CREATOR = creator(PaymentOption.class, in -> new PaymentOption(
            in.readString(), in.readString(), (CreditCardType) in.readSerializable(), in.readInt() == 1));
}
