package com.valmelia.booking.lib.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingService;
import com.valmelia.booking.lib.model.ServiceSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Lists the services with the booking's current one checked; picking one reports it and closes
 * the dialog.
 */
public class ServicesDialogFragment extends DismissibleDialogFragment {

    private static final String ARG_BOOKING = "arg_booking";
    private static final String ARG_SERVICES = "arg_services";

    private final PublishSubject<ServiceSelection> selections = PublishSubject.create();

    public static ServicesDialogFragment newInstance(Booking booking, List<BookingService> services,
                                                     ServicesDialogListener listener) {
        ServicesDialogFragment fragment = new ServicesDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BOOKING, booking);
        args.putSerializable(ARG_SERVICES, new ArrayList<>(services));
        fragment.setArguments(args);
        return fragment;
    }

    public Observable<ServiceSelection> selections() {
        return selections;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected View createContent(Context context) {
        Booking booking = requireArguments().getParcelable(ARG_BOOKING);
        RadioGroup group = new RadioGroup(context);
        for (BookingService service : (List<BookingService>) requireArguments().getSerializable(ARG_SERVICES)) {
            RadioButton button = new RadioButton(context);
            button.setText(service.getName());
            button.setChecked(Objects.equals(service.getName(), booking.getServiceName()));
            button.setOnClickListener(v -> onServicePicked(service));
            group.addView(button);
        }
        return group;
    }

    private void onServicePicked(BookingService service) {
        selections.onNext(new ServiceSelection(service, true));
        dismissDialog();
    }
}
