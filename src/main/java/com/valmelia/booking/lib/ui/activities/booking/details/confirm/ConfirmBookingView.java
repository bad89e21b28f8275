/*
 * Declares everything ConfirmBookingPresenter and the details section can set, draw or open on the
 * confirmation screen. Setters keep their latest value for a recreated screen. Methods marked
 * OneExecutionStateStrategy (editors, dialogs, errors shown in a dialog and the saved-booking
 * result) run once and are not replayed. drawRoute and drawRoutes share one tag, so only the
 * latest route is replayed.
 */
package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import android.text.Spannable;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.google.android.gms.maps.model.LatLng;
import com.valmelia.booking.lib.exception.BookingException;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingService;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.Passenger;
import com.valmelia.booking.lib.model.Reference;
import com.valmelia.booking.resources.view.MvpView;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The confirmation screen as ConfirmBookingPresenter and DetailsSectionPresenter drive it. Each
 * setter keeps only its latest value for a recreated screen; screens, dialogs and results are
 * delivered once.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ConfirmBookingView extends MvpView {

    /** Declared again so that a recreated screen does not show the dialog twice. */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(BookingException e);

    void setFlightVisible(boolean visible);

    void setSubtitle(String text);

    /**
     * Receives the booking the server returned after a successful save.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBookingUpdated(Booking booking);

    /**
     * The presenter passes 1 as the first drop-off index and the passenger count as the first
     * empty index.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPassengersEditor(int firstDropoffIndex, int firstEmptyIndex);

    void setPassengersEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openReference(Reference reference);

    /**
     * Unlike showError, this keeps the default strategy, so a recreated screen shows the server's
     * error again.
     */
    void showBookingError(BookingException exception);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openFlightDetails(String flightNumber, Date date);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openStopAddress(Booking booking, BookingStop stop, int pickupIndex);

    void setSourceIconVisible(boolean visible);

    /**
     * Gets the stops that have no coordinates when a submit is blocked by them.
     */
    void setStops(Set<BookingStop> stops);

    /**
     * addressType is the presenter's pickup or drop-off constant; removeOnCancel is true only when
     * the stops group is tapped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openAddress(Booking booking, BookingStop stop, int addressType, boolean removeOnCancel);

    void setTermsText(Spannable spannable);

    void setSupplementVisible(boolean visible);

    void setNoteText(CharSequence text);

    void setPreferenceText(String text);

    void setPickupVisible(boolean visible);

    void setRouteInfoVisible(boolean visible);

    void setLegalText(String text);

    void setLegalVisible(boolean visible);

    /**
     * start and end are character offsets of the terms label inside the text given to
     * setLegalText.
     */
    void setTermsLink(int start, int end);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openExtras(Booking booking);

    /**
     * selectedTimeOffset is in milliseconds, and hideRules is true for a stored booking; the
     * presenter passes null as the departure airport.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPickupTime(BookingDate bookingDate, BookingStop departureStop, int daySpread,
                        long selectedTimeOffset, boolean hideRules, String departureAirport);

    void setStopTexts(String firstStop, String secondStop, String thirdStop);

    void setNotesVisible(boolean visible);

    void clearStops();

    void setBookingIcon(int resource);

    void clearMap();

    /**
     * Gets the editing flag on each render.
     */
    void setAllEnabled(boolean enabled);

    void setPassengerInfo(boolean visible, String info);

    void setReferences(List<Reference> references, boolean enabled);

    void setSelectedReferences(Set<Reference> references);

    /**
     * Shown while editing when the booker has no mobile.
     */
    void showLinkField();

    void setDestinationVisible(boolean visible);

    void setSectionGroupVisible(boolean visible);

    void setTitle(String title);

    void setDepartureText(String departure);

    void setDropoff(String dropoff);

    void setBookingIconVisible(boolean visible);

    void setGroupVisible(boolean visible);

    void setNoteHintText(String hint);

    /**
     * Shows the submit label for a new booking and the save-changes label for a stored one.
     */
    void setSubmitText(CharSequence submit);

    void setContactText(String contact);

    void setSummaryText(String text);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void cancel();

    void setCancelVisible(boolean visible);

    void setHintVisible(boolean visible);

    void setRefreshVisible(boolean visible);

    void setRefreshGroupVisible(boolean visible);

    void setRouteVisible(boolean visible);

    void setExtrasVisible(boolean visible);

    void setBookerVisible(boolean visible);

    void setExtraInfoVisible(boolean visible);

    void setStopsGroupClickable(boolean clickable);

    void setTaggedViewsVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGenericError();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showConfirmationDialog(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCloseEditorDialog(Booking booking);

    /**
     * isClickable is the editing flag; it is called again during each drag step.
     */
    void setStopsList(List<BookingStop> stops, boolean isClickable);

    void showNormalState();

    void setStatusText(String text);

    void showStatusPlaceholder();

    void setPassengerCount(int count);

    /**
     * Called when submit finds the booker's first name blank or the booker missing.
     */
    void showNameEditor();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openNoteInput(String notes);

    void setNoteVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFullScreenText(String text);

    void setWarningVisible(boolean visible);

    void setNotes(String notes);

    /**
     * Disabled while a save runs and enabled again only when the save fails.
     */
    void setSubmitEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showServicesDialog(Booking booking, List<BookingService> services);

    void setNames(String firstName, String lastName);

    /** Shares its tag with drawRoute: a recreated screen draws only the latest route. */
    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "route")
    void drawRoutes(List<LatLng> route, List<LatLng> modified);

    /**
     * Gets all located stops when none of them, or all of them, are completed.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "route")
    void drawRoute(List<LatLng> route);

    void setMobile(String mobile);

    void setMobileIcon(int resource);

    void setMobileColor(boolean normal);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBookerEditor(Passenger passenger);

    /**
     * Called on submit when the mobile is missing.
     */
    void showMobileField();

    /**
     * Called on each render unless the link field is shown instead.
     */
    void hideMobileField();
}
