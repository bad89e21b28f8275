/*
 * An immutable place with a name, display address and coordinates that can be sent through a
 * Parcel. The Parcel constructor reads the four fields in the order writeToParcel writes them.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

public class Address extends ParcelableModel {

    private final String name;
    private final String formattedAddress;
    private final double latitude;
    private final double longitude;

    public Address(String name, String formattedAddress, double latitude, double longitude) {
        this.name = name;
        this.formattedAddress = formattedAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Package-private so Place can reuse it. If this read order changes without the matching
     * change in writeToParcel, the two strings or the two doubles would be swapped.
     */
    Address(Parcel in) {
        this(in.readString(), in.readString(), in.readDouble(), in.readDouble());
    }

    public String getName() {
        return name;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(formattedAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Address> CREATOR = creator(Address.class, Address::new);
}
