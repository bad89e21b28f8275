package com.valmelia.booking.lib.ui.activities.booking.time;

import android.os.Parcel;
import android.os.Parcelable;

import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingStop;

/**
 * What the pickup time screen opens with.
 */
public class PickupTimeParams implements Parcelable {

    private BookingDate bookingDate;
    private boolean editable;
    private boolean hideRules;
    private BookingStop bookingStop;
    private int daySpread;
    private long selectedTimeOffset;
    private boolean confirmMode;
    private String departureAirport;
    private int flightDelay;

    private PickupTimeParams() {
    }

    private PickupTimeParams(Parcel in) {
        bookingDate = in.readParcelable(BookingDate.class.getClassLoader());
        editable = in.readInt() == 1;
        hideRules = in.readInt() == 1;
        bookingStop = in.readParcelable(BookingStop.class.getClassLoader());
        daySpread = in.readInt();
        selectedTimeOffset = in.readLong();
        confirmMode = in.readInt() == 1;
        departureAirport = in.readString();
        flightDelay = in.readInt();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bookingDate, flags);
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(hideRules ? 1 : 0);
        dest.writeParcelable(bookingStop, flags);
        dest.writeInt(daySpread);
        dest.writeLong(selectedTimeOffset);
        dest.writeInt(confirmMode ? 1 : 0);
        dest.writeString(departureAirport);
        dest.writeInt(flightDelay);
    }

    public static final Creator<PickupTimeParams> CREATOR = new Creator<PickupTimeParams>() {
        @Override
        public PickupTimeParams createFromParcel(Parcel in) {
            return new PickupTimeParams(in);
        }

        @Override
        public PickupTimeParams[] newArray(int size) {
            return new PickupTimeParams[size];
        }
    };

    public static class Builder {
        private final PickupTimeParams params = new PickupTimeParams();

        public Builder setBookingDate(BookingDate bookingDate) {
            params.bookingDate = bookingDate;
            return this;
        }

        public Builder setEditable(boolean editable) {
            params.editable = editable;
            return this;
        }

        public Builder setHideRules(boolean hideRules) {
            params.hideRules = hideRules;
            return this;
        }

        public Builder setBookingStop(BookingStop bookingStop) {
            params.bookingStop = bookingStop;
            return this;
        }

        public Builder setDaySpread(int daySpread) {
            params.daySpread = daySpread;
            return this;
        }

        public Builder setSelectedTimeOffset(long selectedTimeOffset) {
            params.selectedTimeOffset = selectedTimeOffset;
            return this;
        }

        public Builder setConfirmMode(boolean confirmMode) {
            params.confirmMode = confirmMode;
            return this;
        }

        public Builder setDepartureAirport(String departureAirport) {
            params.departureAirport = departureAirport;
            return this;
        }

        public Builder setFlightDelay(int flightDelay) {
            params.flightDelay = flightDelay;
            return this;
        }

        public PickupTimeParams build() {
            return params;
        }
    }
}
