/*
 * An immutable passenger with names and contact details, parcelled as four strings. The CREATOR
 * lambda passes four readString calls as constructor arguments. Java evaluates arguments left to
 * right, so they fill first name, last name, mobile and email in the order writeToParcel writes
 * them.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

public class Passenger extends ParcelableModel {

    private final String firstName;
    private final String lastName;
    private final String mobile;
    private final String email;

    public Passenger(String firstName, String lastName, String mobile, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(email);
    }

    public static final Creator<Passenger> CREATOR = creator(Passenger.class,
            in -> new Passenger(in.readString(), in.readString(), in.readString(), in.readString()));
}
