/*
 * Base class that gives each model a describeContents of 0 and a factory that turns a read
 * function into a Parcelable Creator.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/** The models' Parcelable boilerplate: each writes its fields and names how to read them. */
public abstract class ParcelableModel implements Parcelable {

    interface Reader<T> {
        T read(Parcel in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    static <T> Creator<T> creator(Class<T> type, Reader<T> reader) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return reader.read(in);
            }

            @Override
            public T[] newArray(int size) {
                // Builds a real T[] by reflection, because a generic array cannot be created
                // directly; the unchecked cast matches the runtime array type.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
