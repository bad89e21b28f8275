/*
 * Fills the detail texts of the confirmation screen from a booking and a response-time range. It
 * writes them into the ConfirmBookingView state, so a view that attaches later gets them too. init
 * must run before render, which uses the stored FormatUtilities. setOnRefresh must run before
 * onRefresh, which only calls the action it was given. Whether the booking has a remote id decides
 * which parts are shown.
 */
package com.valmelia.booking.lib.ui.activities.booking.details;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.valmelia.booking.R;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.ResponseTimeRange;
import com.valmelia.booking.lib.services.BookingPropertiesProvider;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.ui.activities.booking.details.confirm.ConfirmBookingView;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;
import com.valmelia.booking.resources.AppSettings;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import rx.functions.Action0;

/**
 * Fills the booking's detail texts on the confirmation screen: title, status, summary, route
 * texts, time and the flight. A refresh is handed to the screen's presenter, which reloads the
 * booking's status.
 */
@InjectViewState
public class DetailsSectionPresenter extends MvpPresenter<ConfirmBookingView> {

    /**
     * Icons are chosen by stop count minus one: 1 to 5 stops get their own icon, and more use
     * stop_icon_many. For example, 3 stops pick index 2, stop_icon_3.
     */
    private static final int[] STOP_ICONS = {R.drawable.stop_icon_1, R.drawable.stop_icon_2, R.drawable.stop_icon_3,
            R.drawable.stop_icon_4, R.drawable.stop_icon_5};

    private FormatUtilities formatUtilities;
    private Action0 onRefresh;

    public void init(BookingPropertiesProvider propertiesProvider, FormatUtilities formatUtilities,
                     LoginManager loginManager, AppSettings appSettings) {
        this.formatUtilities = formatUtilities;
    }

    public void setOnRefresh(Action0 onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * Calls the action set by setOnRefresh, so that must have run first.
     */
    public void onRefresh() {
        onRefresh.call();
    }

    public void render(Booking booking, ResponseTimeRange responseTimeRange) {
        ConfirmBookingView view = getViewState();
        // A booking counts as stored once it has a remote id. The title, section group, status
        // text, cancel button and refresh group all depend on this.
        boolean stored = booking.getRemoteId() != null;
        view.setTitle(stored ? FormatUtilities.formatString(R.string.bookingNumberTitle, String.valueOf(booking.getRemoteId()))
                : FormatUtilities.getStringResource(R.string.newBookingTitle));
        view.setSectionGroupVisible(stored);
        // The status string is kept up to date by BookingStatusTracker.
        if (stored && booking.getStatus() != null) {
            view.setStatusText(booking.getStatusString());
        } else {
            view.showStatusPlaceholder();
        }
        view.setSummaryText(formatUtilities.formatBookingSummary(booking));
        view.setWarningVisible(booking.getStatus() == BookingStatus.DELAYED);
        // Cancel is offered only for a stored booking whose status BookingStatus.isActive accepts.
        view.setCancelVisible(stored && BookingStatus.isActive(booking.getStatus()));
        view.setContactText(FormatUtilities.formatString(R.string.cancelContact,
                FormatUtilities.getStringResource(R.string.supportEmail)));
        // The refresh button needs a positive price, while its group only needs a stored booking.
        view.setRefreshVisible(booking.getPrice() > 0);
        view.setRefreshGroupVisible(stored);

        List<BookingStop> stops = booking.getStops();
        BookingStop lastDrop = booking.getLastDrop();
        view.setRouteVisible(!stops.isEmpty());
        view.setPickupVisible(!stops.isEmpty());
        view.setSubtitle(lastDrop == null ? null : lastDrop.getFormattedAddress());
        view.setDestinationVisible(lastDrop != null);
        // Choice of drop-off text: the last drop's address if there is one, otherwise the directed
        // hours for a directed job, otherwise the unknown-destination text.
        if (lastDrop != null) {
            view.setDropoff(lastDrop.getFormattedAddress());
        } else if (booking.isDirectedJob()) {
            view.setDropoff(FormatUtilities.formatString(R.string.dropoffAsDirected,
                    formatUtilities.formatHours(booking.getHoursForDirectedJob())));
        } else {
            view.setDropoff(FormatUtilities.getStringResource(R.string.dropoffUnknown));
        }
        view.setRouteInfoVisible(booking.isDirectedJob() || booking.isUnknownDestinationJob());
        // Only the first three stops get a text, and missing ones are null. With 2 stops, the
        // third text is null.
        view.setStopTexts(address(stops, 0), address(stops, 1), address(stops, 2));
        view.setBookingIconVisible(!stops.isEmpty());
        // The empty check keeps the index away from -1 when the icon is chosen.
        if (!stops.isEmpty()) {
            view.setBookingIcon(stops.size() <= STOP_ICONS.length ? STOP_ICONS[stops.size() - 1] : R.drawable.stop_icon_many);
        }
        view.setSourceIconVisible(booking.isAirportTransfer());

        view.setDepartureText(formatUtilities.formatDate(booking.getBookingDate() == null
                ? null : booking.getBookingDate().toDate()));
        // An ASAP booking shows the range's minimum and maximum. BookingDetailsActivity passes a
        // range whose two ends are equal.
        view.setPreferenceText(booking.isAsap()
                ? FormatUtilities.formatString(R.string.asapPreference, responseTimeRange.getMin(), responseTimeRange.getMax())
                : FormatUtilities.getStringResource(R.string.prebookedPreference));

        view.setFlightVisible(booking.isAirportTransfer());
        view.setSupplementVisible(StringUtils.isNotBlank(booking.getFlightNumber()));
        if (StringUtils.isNotBlank(booking.getFlightNumber())) {
            String flight = FormatUtilities.formatString(R.string.flightInfo, booking.getFlightNumber());
            Spannable text = new SpannableString(flight);
            // The bold span covers the first place the flight number appears in the formatted
            // text. If that text were "Flight AB12", start would be 7 and the span would cover 7
            // to 11.
            int start = flight.indexOf(booking.getFlightNumber());
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + booking.getFlightNumber().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setTermsText(text);
        }
    }

    private static String address(List<BookingStop> stops, int index) {
        // Returns null when the list has no stop at this index.
        return index < stops.size() ? stops.get(index).getFormattedAddress() : null;
    }
}
