/*
 * Wraps a java.util.Date so a booking's date can be parcelled. The date travels by Java
 * serialization and comes back as a newly deserialized Date.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

import java.util.Date;

public class BookingDate extends ParcelableModel {

    private final Date date;

    public BookingDate(Date date) {
        this.date = date;
    }

    public Date toDate() {
        return date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(date);
    }

    public static final Creator<BookingDate> CREATOR =
            creator(BookingDate.class, in -> new BookingDate((Date) in.readSerializable()));
}
