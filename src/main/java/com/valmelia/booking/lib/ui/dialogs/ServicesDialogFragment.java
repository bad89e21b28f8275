/*
 * Lists the services as radio buttons, checking the one whose name matches the booking's current
 * service. A tap on any of them emits a ServiceSelection through selections() and then closes the
 * dialog. The booking and the services travel in the arguments, so the list is rebuilt from them
 * whenever the view is created.
 */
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

/** The services, the booking's current one checked; a pick is reported and closes the dialog. */
public class ServicesDialogFragment extends DismissibleDialogFragment {

    /**
     * A PublishSubject keeps nothing, so only subscribers present at the moment of the tap receive
     * a pick; a subscription made afterwards does not see it.
     */
    private final PublishSubject<ServiceSelection> selections = PublishSubject.create();

    public static ServicesDialogFragment newInstance(Booking booking, List<BookingService> services,
                                                     ServicesDialogListener listener) {
        ServicesDialogFragment fragment = new ServicesDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_booking", booking);
        // Copied into an ArrayList, which is Serializable, so the list can be stored with
        // putSerializable whatever List type the caller passes.
        args.putSerializable("arg_services", new ArrayList<>(services));
        fragment.setArguments(args);
        return fragment;
    }

    public Observable<ServiceSelection> selections() {
        return selections;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected View createContent(Context context) {
        Booking booking = requireArguments().getParcelable("arg_booking");
        RadioGroup group = new RadioGroup(context);
        for (BookingService service : (List<BookingService>) requireArguments().getSerializable("arg_services")) {
            RadioButton button = new RadioButton(context);
            button.setText(service.getName());
            // Matched by name, not by object; Objects.equals treats two null names as equal, so a
            // service without a name is checked when the booking has none either.
            button.setChecked(Objects.equals(service.getName(), booking.getServiceName()));
            button.setOnClickListener(v -> {
                // Emitted before closing, so subscribers hear of the pick while the dialog is
                // still attached.
                selections.onNext(new ServiceSelection(service, true));
                dismissDialog();
            });
            group.addView(button);
        }
        return group;
    }
}
