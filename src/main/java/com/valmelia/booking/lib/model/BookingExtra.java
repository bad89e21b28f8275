/*
 * A named extra of a booking, parcelled as its name alone; Booking writes its extras as a typed
 * list of these.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

public class BookingExtra extends ParcelableModel {

    private final String name;

    public BookingExtra(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<BookingExtra> CREATOR = creator(BookingExtra.class, in -> new BookingExtra(in.readString()));
}
