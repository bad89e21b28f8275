package com.valmelia.booking.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BookingDate implements Parcelable {

    private final Date date;

    public BookingDate(Date date) {
        this.date = date;
    }

    public Date toDate() { return date; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(date);
    }

    public static final Creator<BookingDate> CREATOR = new Creator<BookingDate>() {
        @Override
        public BookingDate createFromParcel(Parcel in) { return new BookingDate((Date) in.readSerializable()); }

        @Override
        public BookingDate[] newArray(int size) { return new BookingDate[size]; }
    };
}
