/*
 * Packs the pickup time screen's settings into one Parcelable that travels as a single Intent
 * extra. A Builder fills a Bundle one key per setter, and build() wraps that Bundle; across a
 * Parcel the object is just that Bundle written and read back. A setter that is never called
 * leaves its key absent, so whoever reads the Bundle gets that type's default for the key.
 */
package com.valmelia.booking.lib.ui.activities.booking.time;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingStop;

/** What the pickup time screen opens with; the values are kept in a Bundle under the setters' names. */
public class PickupTimeParams implements Parcelable {

    /**
     * The only state; keys are the setter names without "set", for example "daySpread" or
     * "flightDelay".
     */
    private final Bundle values;

    private PickupTimeParams(Bundle values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        // Reports no special contents; everything is written as one Bundle.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole state goes out as one Bundle, and createFromParcel reads it back in the same
        // way.
        dest.writeBundle(values);
    }

    public static final Creator<PickupTimeParams> CREATOR = new Creator<PickupTimeParams>() {
        @Override
        public PickupTimeParams createFromParcel(Parcel in) {
            // The class loader is passed so the Parcelable values stored in the Bundle, such as
            // BookingDate and BookingStop, can be rebuilt on the reading side.
            return new PickupTimeParams(in.readBundle(PickupTimeParams.class.getClassLoader()));
        }

        @Override
        public PickupTimeParams[] newArray(int size) {
            return new PickupTimeParams[size];
        }
    };

    public static class Builder {
        /**
         * The setters return void, so they are called one per statement rather than chained;
         * calling one twice for the same key keeps the last value.
         */
        private final Bundle values = new Bundle();

        public void setBookingDate(BookingDate bookingDate) {
            values.putParcelable("bookingDate", bookingDate);
        }

        public void setEditable(boolean editable) {
            values.putBoolean("editable", editable);
        }

        public void setHideRules(boolean hideRules) {
            values.putBoolean("hideRules", hideRules);
        }

        public void setBookingStop(BookingStop bookingStop) {
            values.putParcelable("bookingStop", bookingStop);
        }

        public void setDaySpread(int daySpread) {
            values.putInt("daySpread", daySpread);
        }

        public void setSelectedTimeOffset(long offset) {
            values.putLong("selectedTimeOffset", offset);
        }

        public void setConfirmMode(boolean confirmMode) {
            values.putBoolean("confirmMode", confirmMode);
        }

        public void setDepartureAirport(String airport) {
            values.putString("departureAirport", airport);
        }

        public void setFlightDelay(int flightDelay) {
            values.putInt("flightDelay", flightDelay);
        }

        /**
         * Hands over this builder's own Bundle rather than a copy, so setters called on the
         * builder after build() also change the values of the params it returned.
         */
        public PickupTimeParams build() {
            return new PickupTimeParams(values);
        }
    }
}
