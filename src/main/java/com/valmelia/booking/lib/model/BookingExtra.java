package com.valmelia.booking.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra ordered with a booking (e.g. a child seat).
 */
public class BookingExtra implements Parcelable {

    private final String name;

    public BookingExtra(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<BookingExtra> CREATOR = new Creator<BookingExtra>() {
        @Override
        public BookingExtra createFromParcel(Parcel in) { return new BookingExtra(in.readString()); }

        @Override
        public BookingExtra[] newArray(int size) { return new BookingExtra[size]; }
    };
}
