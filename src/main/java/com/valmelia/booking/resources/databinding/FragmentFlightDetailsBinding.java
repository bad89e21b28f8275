/*
 * Binds the views of the fragment_flight_details layout to typed public fields. inflate builds the
 * view tree, attaches it to the parent if asked, and hands the root to the private constructor,
 * which looks up every field by ID at once. The nested warning block gets its own binding, built
 * from its container view. A view missing from the layout makes construction throw instead of
 * leaving a null field.
 */
package com.valmelia.booking.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmelia.booking.lib.ui.view.DateTimeWheelView;
import com.valmelia.booking.lib.ui.view.ProgressButton;
import com.valmelia.booking.lib.ui.view.WheelView;
import com.valmelia.booking.resources.R;

/** View binding of fragment_flight_details.xml, as the view binding generator would write it. */
public final class FragmentFlightDetailsBinding {
    private final FrameLayout rootView;
    public final ProgressButton buttonSelect;
    public final EditText editFlightNum;
    public final WheelView timeWheel;
    public final DateTimeWheelView dateTimeWheel;
    public final View progressView;
    public final LayoutFlightWarningBinding warningContainer;
    public final TextView labelDepartureAirport;
    public final View labelLandingTime;
    public final View layoutLandingTime;
    public final View labelDepartureAirportTitle;

    private FragmentFlightDetailsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        buttonSelect = find(rootView, R.id.button_select);
        editFlightNum = find(rootView, R.id.edit_flight_num);
        timeWheel = find(rootView, R.id.time_wheel);
        dateTimeWheel = find(rootView, R.id.date_time_wheel);
        progressView = find(rootView, R.id.progress_view);
        // The container found here is the root that LayoutFlightWarningBinding searches, so its
        // two views must sit inside it.
        warningContainer = new LayoutFlightWarningBinding(find(rootView, R.id.warning_container));
        labelDepartureAirport = find(rootView, R.id.label_departure_airport);
        labelLandingTime = find(rootView, R.id.label_landing_time);
        layoutLandingTime = find(rootView, R.id.layout_landing_time);
        labelDepartureAirportTitle = find(rootView, R.id.label_departure_airport_title);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFlightDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which the FrameLayout
        // cast below needs; attaching is then done by hand, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_flight_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root element must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentFlightDetailsBinding((FrameLayout) root);
    }

    /**
     * Shared by both binding classes. The cast to T is unchecked, so a view of the wrong type
     * fails only where the result is assigned to a typed field.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
