package com.valmelia.booking.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {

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

    protected Address(Parcel in) {
        this(in.readString(), in.readString(), in.readDouble(), in.readDouble());
    }

    public String getName() { return name; }

    public String getFormattedAddress() { return formattedAddress; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(formattedAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) { return new Address(in); }

        @Override
        public Address[] newArray(int size) { return new Address[size]; }
    };
}
