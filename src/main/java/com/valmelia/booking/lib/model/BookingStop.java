/*
 * A mutable stop on a booking's route, with addresses, flight data and coordinates. Equality and
 * the hash code use only the remote id and the plain address, so stops that differ only in alias,
 * formatted address, completion or coordinates count as the same stop. The Parcel constructor
 * reads fields in the order writeToParcel writes them.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

import java.util.Objects;

/**
 * One stop of a booking's route. Java, so that getRemoteId() is a platform Long (nullable in Java, Long in Kotlin).
 */
public class BookingStop extends ParcelableModel {

    private Long remoteId;
    private String address;
    private String alias;
    /**
     * Parcelled as stored, so a null here is still null after unparcelling and getFormattedAddress
     * keeps falling back to address.
     */
    private String formattedAddress;
    private boolean completed;
    private String flightNumber;
    private int flightDelay;
    private double latitude;
    private double longitude;

    public BookingStop() {
    }

    private BookingStop(Parcel in) {
        // A null loader is enough here because a boxed Long needs no class lookup.
        remoteId = (Long) in.readValue(null);
        address = in.readString();
        alias = in.readString();
        formattedAddress = in.readString();
        completed = in.readInt() == 1;
        flightNumber = in.readString();
        flightDelay = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The formatted address when one is set, else the plain address. */
    public String getFormattedAddress() {
        // The setter stores the raw value, so after setFormattedAddress(null) this getter reports
        // the plain address.
        return formattedAddress != null ? formattedAddress : address;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public int getFlightDelay() {
        return flightDelay;
    }

    public void setFlightDelay(int flightDelay) {
        this.flightDelay = flightDelay;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Stops are kept in sets: the same remote id and address make the same stop. */
    @Override
    public boolean equals(Object o) {
        // Example: two stops whose remote ids are both null and whose addresses are the same are
        // equal, so a set keeps one of them even if their coordinates differ.
        return o instanceof BookingStop && Objects.equals(remoteId, ((BookingStop) o).remoteId)
                && Objects.equals(address, ((BookingStop) o).address);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal stops share a hash. If either field
        // changes after the stop has been put in a hash set, the set cannot find it.
        return Objects.hash(remoteId, address);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order as the Parcel constructor; alias and formatted address are written
        // even though equality ignores them.
        dest.writeValue(remoteId);
        dest.writeString(address);
        dest.writeString(alias);
        dest.writeString(formattedAddress);
        dest.writeInt(completed ? 1 : 0);
        dest.writeString(flightNumber);
        dest.writeInt(flightDelay);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<BookingStop> CREATOR = creator(BookingStop.class, BookingStop::new);
}
