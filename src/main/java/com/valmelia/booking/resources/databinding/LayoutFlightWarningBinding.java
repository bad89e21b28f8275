package com.valmelia.booking.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmelia.booking.resources.R;

/**
 * View binding of layout_flight_warning.xml, written as the view binding generator would write it.
 */
public final class LayoutFlightWarningBinding {

    private final FrameLayout rootView;

    public final TextView information;

    public final View informationContainer;

    private LayoutFlightWarningBinding(FrameLayout rootView) {
        this.rootView = rootView;
        information = FragmentFlightDetailsBinding.find(rootView, R.id.information);
        informationContainer = FragmentFlightDetailsBinding.find(rootView, R.id.information_container);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutFlightWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flight_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view id the layout lacks.
     */
    public static LayoutFlightWarningBinding bind(View rootView) {
        return new LayoutFlightWarningBinding((FrameLayout) rootView);
    }
}
