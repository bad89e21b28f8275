package com.valmelia.booking.lib.ui.activities.booking.address;

import android.content.Context;
import android.content.Intent;

import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.ui.activities.PlainScreenActivity;

/** Picks an address; its result carries the Place under "data" and an edited stop under "extra_booking_stop". */
public class AddressActivity extends PlainScreenActivity {

    /** @param addressType the stop index or address type the caller asks for */
    public static Intent newIntent(Context context, Booking booking, BookingStop stop, int addressType,
                                   boolean searchOnly) {
        return new Intent(context, AddressActivity.class).putExtra("extra_booking", booking)
                .putExtra("extra_booking_stop", stop).putExtra("extra_address_type", addressType)
                .putExtra("extra_search_only", searchOnly);
    }
}
