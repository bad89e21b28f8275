/*
 * An Address subtype with its own CREATOR, so unparcelling gives a Place rather than a plain
 * Address.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

public class Place extends Address {

    public Place(String name, String formattedAddress, double latitude, double longitude) {
        super(name, formattedAddress, latitude, longitude);
    }

    private Place(Parcel in) {
        super(in);
    }

    public static final Creator<Place> CREATOR = creator(Place.class, Place::new);
}
