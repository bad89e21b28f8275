/*
 * An immutable name and value pair, parcelled as two strings. Equality and the hash both use name
 * and value, with nulls allowed, so references work as set members and map keys.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

import java.util.Objects;

public class Reference extends ParcelableModel {

    private final String name;
    private final String value;

    public Reference(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Example: two references named PO with value 12 are equal, but PO 12 and PO 13 are not.
        return o instanceof Reference && Objects.equals(name, ((Reference) o).name)
                && Objects.equals(value, ((Reference) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    public static final Creator<Reference> CREATOR =
            creator(Reference.class, in -> new Reference(in.readString(), in.readString()));
}
