package com.valmelia.booking.lib.model;

import android.os.Parcel;

/**
 * A place the user picked for a stop; it carries the same data as an address.
 */
public class Place extends Address {

    public Place(String name, String formattedAddress, double latitude, double longitude) {
        super(name, formattedAddress, latitude, longitude);
    }

    private Place(Parcel in) {
        super(in);
    }

    public static final Creator<Place> CREATOR = creator(Place.class, Place::new);
}
