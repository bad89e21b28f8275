/*
 * Holds the two views of the flight warning block, looked up under the container view passed in by
 * FragmentFlightDetailsBinding; the constructor is package-private, so only that binding builds
 * it.
 */
package com.valmelia.booking.resources.databinding;

import android.view.View;
import android.widget.TextView;

import com.valmelia.booking.resources.R;

/** View binding of layout_flight_warning.xml (included by fragment_flight_details.xml). */
public final class LayoutFlightWarningBinding {
    public final TextView information;
    public final View informationContainer;

    LayoutFlightWarningBinding(View rootView) {
        information = FragmentFlightDetailsBinding.find(rootView, R.id.information);
        informationContainer = FragmentFlightDetailsBinding.find(rootView, R.id.information_container);
    }
}
