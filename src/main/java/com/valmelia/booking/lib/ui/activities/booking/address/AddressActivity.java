package com.valmelia.booking.lib.ui.activities.booking.address;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

/**
 * Picks an address. Its result carries the Place under "data" and, for an edited stop, the stop
 * under "extra_booking_stop".
 */
public class AddressActivity extends PlainScreenActivity {

    public static final String EXTRA_BOOKING = "extra_booking";
    public static final String EXTRA_BOOKING_STOP = "extra_booking_stop";
    public static final String EXTRA_ADDRESS_TYPE = "extra_address_type";
    public static final String EXTRA_SEARCH_ONLY = "extra_search_only";

    /**
     * @param addressType the stop index or address type the caller asks for
     */
    public static Intent newIntent(Context context, Booking booking, BookingStop stop, int addressType,
                                   boolean searchOnly) {
        return new Intent(context, AddressActivity.class)
                .putExtra(EXTRA_BOOKING, booking)
                .putExtra(EXTRA_BOOKING_STOP, stop)
                .putExtra(EXTRA_ADDRESS_TYPE, addressType)
                .putExtra(EXTRA_SEARCH_ONLY, searchOnly);
    }
}
