/*
 * Drives the confirmation screen by keeping one booking and changing it in place from each editor
 * result. After each change it redraws through render, which pushes the booking to
 * getBookingUpdates, DetailsSectionPresenter and CardDetailsPresenter, and then sets every part of
 * ConfirmBookingView it owns. A submit checks the booker and the stops, asks for confirmation when
 * the booking is already stored, lets CardDetailsPresenter run the card step, and sends the
 * booking with WsClient. The section presenters must be set before init and setBooking, because
 * both call into them.
 */
package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.google.android.gms.maps.model.LatLng;
import com.valmelia.booking.R;
import com.valmelia.booking.lib.decorators.booking.CreditCardPolicy;
import com.valmelia.booking.lib.exception.BookingException;
import com.valmelia.booking.lib.exception.CommunicationException;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.AirportTripType;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingExtra;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.Passenger;
import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.model.Place;
import com.valmelia.booking.lib.model.Reference;
import com.valmelia.booking.lib.model.ResponseTimeRange;
import com.valmelia.booking.lib.model.ServiceSelection;
import com.valmelia.booking.lib.network.WsClient;
import com.valmelia.booking.lib.services.BookingPropertiesProvider;
import com.valmelia.booking.lib.services.CardSecureProvider;
import com.valmelia.booking.lib.services.CreditCardManager;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.sync.SyncProcessor;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.ui.activities.booking.details.DetailsSectionPresenter;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;
import com.valmelia.booking.lib.utils.rx.RxSchedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Owns the confirmation screen's flow. Its state is the booking: every editor result changes the
 * booking and the whole screen is drawn again from it. A stored booking is shown read-only until
 * the user asks to edit it; a new one is editable at once.
 */
@InjectViewState
public class ConfirmBookingPresenter extends MvpPresenter<ConfirmBookingView> {

    /** The type of the payment option the selector returns for "add a new card". */
    public static final String NEW_CARD = "new_card";

    /**
     * Passed to openAddress as the address type: ADDRESS_PICKUP for the first stop,
     * ADDRESS_DROPOFF for any other.
     */
    private static final int ADDRESS_PICKUP = 1;
    private static final int ADDRESS_DROPOFF = 2;
    /**
     * Passed unchanged to openPickupTime as its day spread.
     */
    private static final int DAY_SPREAD = 30;

    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the latest booking straight
     * away.
     */
    private final BehaviorSubject<Booking> bookingUpdates = BehaviorSubject.create();
    private DetailsSectionPresenter detailsPresenter;
    private CardDetailsPresenter cardPresenter;
    private WsClient wsClient;
    private CreditCardManager creditCardManager;
    private SyncProcessor.SyncNotificator syncNotificator;
    private BookingPropertiesProvider propertiesProvider;
    /**
     * Holds the server requests so that onDestroy can cancel them together.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    private Booking booking;
    private ResponseTimeRange responseTimeRange;
    /**
     * True while the screen accepts changes; it starts true only for a booking without a remote
     * id.
     */
    private boolean editing;
    /**
     * Set by changed(); it makes closing ask first and enables submit for a stored booking.
     */
    private boolean edited;
    /**
     * Makes setOpenPaymentMethods open the selector at most once during this presenter's life.
     */
    private boolean paymentMethodsOpened;

    public void setDetailsPresenter(DetailsSectionPresenter detailsPresenter) {
        this.detailsPresenter = detailsPresenter;
        // The details section's refresh action runs refreshStatus here.
        detailsPresenter.setOnRefresh(this::refreshStatus);
    }

    public void setCardPresenter(CardDetailsPresenter cardPresenter) {
        this.cardPresenter = cardPresenter;
    }

    public void init(CreditCardPolicy creditCardPolicy, BookingDatabase bookingDatabase, WsClient wsClient,
                     CreditCardManager creditCardManager, SyncProcessor.SyncNotificator syncNotificator,
                     BookingPropertiesProvider propertiesProvider, LoginManager loginManager,
                     CardSecureProvider cardSecureProvider, FormatUtilities formatUtilities) {
        this.wsClient = wsClient;
        this.creditCardManager = creditCardManager;
        this.syncNotificator = syncNotificator;
        this.propertiesProvider = propertiesProvider;
        // cardPresenter must already be set, or this call fails with a NullPointerException.
        cardPresenter.setPaymentServices(creditCardPolicy, cardSecureProvider);
    }

    /**
     * The booking each time the screen is drawn from it; BookingStatusTracker follows its status.
     */
    public Observable<Booking> getBookingUpdates() {
        // Each render emits the same booking instance, so a subscriber sees its later changes too.
        return bookingUpdates.asObservable();
    }

    /**
     * Only the first booking is taken: a recreated screen keeps the one being edited.
     */
    public void setBooking(Booking booking, ResponseTimeRange responseTimeRange) {
        // A second call is ignored, so a recreated screen keeps the booking that was being edited
        // along with its edits.
        if (this.booking == null) {
            this.booking = booking;
            this.responseTimeRange = responseTimeRange;
            editing = booking.getRemoteId() == null;
            render();
        }
    }

    public void setOpenPaymentMethods(boolean open) {
        // Only the first request with open true has an effect; later requests are ignored.
        if (open && !paymentMethodsOpened) {
            paymentMethodsOpened = true;
            cardPresenter.openPaymentMethodSelector(booking);
        }
    }

    public void onEditRequested() {
        // A stored booking can switch to editing only while BookingStatus.isActive accepts its
        // status; once editing, further requests do nothing.
        if (!editing && BookingStatus.isActive(booking.getStatus())) {
            editing = true;
            render();
        }
    }

    public void onCloseRequested() {
        // With no change made, the screen closes without asking.
        if (edited) {
            getViewState().showCloseEditorDialog(booking);
        } else {
            getViewState().cancel();
        }
    }

    public void onBackPressed() {
        onCloseRequested();
    }

    public void onLocationAccessChecked(boolean enabled) {
        if (enabled) {
            // The pickup editor opens on the booking's first stop with removeOnCancel false.
            getViewState().openAddress(booking, booking.getFirstStopForBookingList(), ADDRESS_PICKUP, false);
        } else {
            getViewState().showError(new BookingException(FormatUtilities.getStringResource(R.string.locationDisabled)));
        }
    }

    // Section clicks: each opens its editor with the current value.

    public void onExtrasClicked() {
        getViewState().openExtras(booking);
    }

    public void onNotesClicked() {
        getViewState().openNoteInput(booking.getNotes());
    }

    /**
     * Passengers are edited only when there is a drop-off (index 1); the first free seat is the
     * current count.
     */
    public void onPassengerClicked() {
        // The editor gets 1 as the first drop-off index and the current passenger count as the
        // first empty index.
        getViewState().openPassengersEditor(1, booking.getPassengerCount());
    }

    public void onBookerClicked() {
        getViewState().openBookerEditor(booking.getBooker());
    }

    /**
     * The passenger info line shows the service; a tap offers the others.
     */
    public void onPassengerInfoClicked() {
        getViewState().showServicesDialog(booking, propertiesProvider.getServices());
    }

    /**
     * The time of a flight pickup follows the flight; any other pickup time is chosen directly.
     */
    public void onPreferenceClicked() {
        if (booking.isAirportTransfer()) {
            // toDate passes null through when the booking has no date yet.
            getViewState().openFlightDetails(booking.getFlightNumber(), toDate(booking.getBookingDate()));
        } else {
            // The response time is multiplied by 60000 to give milliseconds, so 2.5 becomes
            // 150000; the last flag is true for a stored booking.
            getViewState().openPickupTime(booking.getBookingDate(), booking.getFirstStopForBookingList(), DAY_SPREAD,
                    (long) (booking.getResponseTime() * 60000), booking.getRemoteId() != null, null);
        }
    }

    public void onStopsGroupClicked() {
        // Opens on the last drop-off with removeOnCancel true, unlike a tap on a single stop.
        getViewState().openAddress(booking, booking.getLastDrop(), ADDRESS_DROPOFF, true);
    }

    public void onStopClicked(int position) {
        // Position 0 opens as the pickup, any other position as a drop-off.
        getViewState().openAddress(booking, booking.getStops().get(position),
                position == 0 ? ADDRESS_PICKUP : ADDRESS_DROPOFF, false);
    }

    /**
     * A new stop goes before the last drop-off.
     */
    public void onAddressClicked() {
        getViewState().openStopAddress(booking, null, newStopIndex());
    }

    public void onReferenceClicked(int position) {
        getViewState().openReference(booking.getReferences().get(position));
    }

    public void onTermsClicked() {
        getViewState().showFullScreenText(FormatUtilities.getStringResource(R.string.termsFullText));
    }

    public void onAddPaymentClicked() {
        cardPresenter.openPaymentMethodSelector(booking);
    }

    public void onPromoClicked() {
        cardPresenter.openPromo(booking, true);
    }

    public void onVoucherClicked() {
        cardPresenter.openPromo(booking, false);
    }

    public void onCardClicked() {
        cardPresenter.openAddCreditCard();
    }

    public void onDiscountClicked() {
        cardPresenter.openLoyaltyCardPayment(booking);
    }

    public void onServiceSelected(ServiceSelection selection) {
        // A selection whose isSelected is false leaves the booking unchanged.
        if (selection.isSelected()) {
            booking.setServiceName(selection.getService().getName());
            changed();
        }
    }

    // Stops: the pickup is never removed; a drag moves the rows at once and redraws the rest on release.

    public void onStopRemoveClicked(int position) {
        // Position 0 is the pickup, so it is never removed.
        if (position > 0) {
            booking.getStops().remove(position);
            changed();
        }
    }

    public void onStopMoved(int from, int to) {
        // The row is taken out before it is put back, so to counts positions after the removal:
        // moving from 1 to 3 in [P, A, B, C, D] gives [P, B, C, A, D].
        booking.getStops().add(to, booking.getStops().remove(from));
        // Only the list is redrawn while the drag runs; the booking is marked edited and redrawn
        // fully in onStopMoveFinished.
        getViewState().setStopsList(booking.getStops(), editing);
    }

    public void onStopMoveFinished() {
        changed();
    }

    // Editor results.

    public void onExtrasSelected(ArrayList<BookingExtra> extras) {
        booking.setBookingExtras(extras);
        changed();
    }

    public void onNotesEntered(String notes) {
        booking.setNotes(notes);
        changed();
    }

    public void onPassengersCountSelected(int count) {
        booking.setPassengerCount(count);
        changed();
    }

    public void onBookerEdited(Passenger booker) {
        booking.setBooker(booker);
        changed();
    }

    /**
     * "Add a new card" opens the card screen through the card helper instead of becoming the
     * booking's payment option.
     */
    public void onPaymentOptionSelected(PaymentOption option) {
        if (NEW_CARD.equals(option.getType())) {
            // The booking's payment option stays unchanged until a real option comes back.
            creditCardManager.requestCard();
        } else {
            booking.setPaymentOption(option);
            changed();
        }
    }

    /**
     * The new destination takes the last drop-off's place, or is added when there is none.
     */
    public void onAddressSelected(Place place) {
        List<BookingStop> stops = booking.getStops();
        // The code treats the last drop-off as the list's last element, so that element is
        // replaced.
        if (booking.getLastDrop() != null) {
            stops.set(stops.size() - 1, toStop(place));
        } else {
            stops.add(toStop(place));
        }
        changed();
    }

    public void onStopAddressSelected(Place place, BookingStop stop) {
        List<BookingStop> stops = booking.getStops();
        // The stop is found with indexOf, so the one replaced is the first element equal to stop.
        stops.set(stops.indexOf(stop), toStop(place));
        changed();
    }

    public void onNewStopAddressSelected(Place place) {
        booking.getStops().add(newStopIndex(), toStop(place));
        changed();
    }

    /**
     * A pickup linked to a flight waits holdOff minutes after landing; the address, when given,
     * becomes the pickup.
     */
    public void onPickupTimeSelected(BookingDate date, int holdOff, boolean linked, String flightNumber,
                                     String departureAirport, Address address) {
        booking.setBookingDate(date);
        // A chosen time means the booking is no longer an as-soon-as-possible one.
        booking.setAsap(false);
        booking.setAirportTransfer(linked);
        booking.setFlightNumber(flightNumber);
        // setPickup returns the first stop, so the hold-off is stored there as the flight delay.
        setPickup(address, flightNumber).setFlightDelay(holdOff);
        changed();
    }

    public void onFlightDetailsSelected(Date date, String flightNumber, Address address, String counterpartAirport,
                                        AirportTripType airportTripType) {
        booking.setBookingDate(new BookingDate(date));
        booking.setAsap(false);
        // Flight details always make the booking an airport transfer; unlike onPickupTimeSelected,
        // the pickup's flight delay is left as it was.
        booking.setAirportTransfer(true);
        booking.setFlightNumber(flightNumber);
        setPickup(address, flightNumber);
        changed();
    }

    public void onPromoApplied(Booking promoBooking) {
        // The voucher and the promo code are both copied from the promo screen's booking, and the
        // booking counts as edited.
        booking.setVoucher(promoBooking.getVoucher());
        booking.setPromoCode(promoBooking.getPromoCode());
        changed();
    }

    /**
     * The promo screen was left: the booking keeps the voucher it comes back with.
     */
    public void onPromoCancelled(Booking promoBooking) {
        booking.setVoucher(promoBooking.getVoucher());
        // Only redrawn, so the edited flag stays as it was.
        render();
    }

    /**
     * An edited reference replaces the one with the same name and becomes the booking's.
     */
    public void onReferenceSelected(Reference reference) {
        List<Reference> references = booking.getReferences();
        // The loop does not stop at the first match, so every reference with that name is
        // replaced.
        for (int i = 0; i < references.size(); i++) {
            if (references.get(i).getName().equals(reference.getName())) {
                references.set(i, reference);
            }
        }
        booking.setReference(reference);
        changed();
    }

    public void onLoyaltyAmountSelected(double amount) {
        // The amount is kept by CardDetailsPresenter for its total, and the redraw shows the new
        // total.
        cardPresenter.setLoyaltyAmount(amount);
        changed();
    }

    // Submit: the booker and the stops are checked, a stored booking asks for confirmation, the
    // payment runs, and then the booking is sent.

    public void onSubmitClicked() {
        ConfirmBookingView view = getViewState();
        view.showNormalState();
        Passenger booker = booking.getBooker();
        // A booker that is missing counts as missing both the name and the mobile.
        boolean nameMissing = booker == null || StringUtils.isBlank(booker.getFirstName());
        boolean mobileMissing = booker == null || StringUtils.isBlank(booker.getMobile());
        Set<BookingStop> unlocated = new HashSet<>();
        // Stops at latitude 0 and longitude 0 are gathered as unlocated.
        for (BookingStop stop : booking.getStops()) {
            if (!isLocated(stop)) {
                unlocated.add(stop);
            }
        }
        // All three checks run before returning, so one tap shows every missing field together.
        if (nameMissing) {
            view.showNameEditor();
        }
        if (mobileMissing) {
            view.showMobileField();
        }
        if (!unlocated.isEmpty()) {
            view.setStops(unlocated);
        }
        if (nameMissing || mobileMissing || !unlocated.isEmpty()) {
            return;
        }
        if (booking.getRemoteId() != null) {
            // A stored booking is sent only after the user confirms, which calls
            // onDialogConfirmed.
            view.showConfirmationDialog(FormatUtilities.formatString(R.string.confirmChanges,
                    String.valueOf(booking.getRemoteId())));
        } else {
            onDialogConfirmed();
        }
    }

    public void onDialogConfirmed() {
        // pay returns false after an error or after opening a card screen; in the second case
        // sending continues from onPreAuthSuccess or onPaymentSuccess.
        if (cardPresenter.pay(booking)) {
            send();
        }
    }

    public void onPreAuthSuccess(String receiptId) {
        cardPresenter.onCardScreenClosed();
        // The receipt id is not passed on; closing the card view and sending happen the same way
        // for both success callbacks.
        send();
    }

    public void onPreAuthError(Exception exception) {
        cardPresenter.onCardScreenClosed();
        getViewState().showError(new BookingException(exception));
    }

    public void onPaymentSuccess(String receiptId) {
        onPreAuthSuccess(receiptId);
    }

    public void onPaymentError(Exception exception) {
        onPreAuthError(exception);
    }

    private void send() {
        getViewState().showProgress();
        // Submit stays disabled after a successful save and is enabled again only when the save
        // fails.
        getViewState().setSubmitEnabled(false);
        requests.add(wsClient.saveBooking(booking)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(saved -> {
                    getViewState().hideProgress();
                    // The saved booking returned by the server is handed on, not the local one.
                    syncNotificator.notifyBookingSaved(saved);
                    getViewState().onBookingUpdated(saved);
                }, e -> {
                    getViewState().hideProgress();
                    getViewState().setSubmitEnabled(true);
                    showFailure(e);
                }));
    }

    /**
     * Asks the server for the booking's status; the screen is drawn again only when it changed.
     */
    private void refreshStatus() {
        // The remote id is used as it is, so this is meant for stored bookings.
        requests.add(wsClient.getBookingStatus(booking.getRemoteId())
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(current -> {
                    // Statuses are compared as values, so an unchanged status causes no redraw.
                    if (current.getStatus() != booking.getStatus()) {
                        booking.setStatus(current.getStatus());
                        // The server's status text is copied first; the render that follows emits
                        // the booking, and a BookingStatusTracker started on getBookingUpdates
                        // replaces that text unless the status is NOSHOW or AMENDED.
                        booking.setStatusString(current.getStatusString());
                        render();
                    }
                }, this::showFailure));
    }

    /**
     * An error the server answered with shows in the error container; one that never reached it
     * (or any other booking error) in a dialog.
     */
    private void showFailure(Throwable e) {
        // A CommunicationException that is not a network error goes to showBookingError; a network
        // error falls to the next branch as a BookingException.
        if (e instanceof CommunicationException && !((CommunicationException) e).isNetworkError()) {
            getViewState().showBookingError((BookingException) e);
        } else if (e instanceof BookingException) {
            getViewState().showError((BookingException) e);
        } else {
            getViewState().showGenericError();
        }
    }

    private void changed() {
        // The flag is never reset while this presenter lives.
        edited = true;
        render();
    }

    private void render() {
        // Emitted first: subscribers run on this call, so a BookingStatusTracker sets the status
        // text before the details section draws it.
        bookingUpdates.onNext(booking);
        detailsPresenter.render(booking, responseTimeRange);
        // The card section is drawn with the current editing flag.
        cardPresenter.render(booking, editing);
        ConfirmBookingView view = getViewState();

        List<BookingStop> stops = booking.getStops();
        if (stops.isEmpty()) {
            view.clearStops();
        } else {
            view.setStopsList(stops, editing);
        }
        view.setStopsGroupClickable(editing);
        view.setHintVisible(editing);
        // Only located stops are drawn; stops already passed are left out of the part fitted.
        List<LatLng> route = new ArrayList<>();
        List<LatLng> ahead = new ArrayList<>();
        for (BookingStop stop : stops) {
            if (isLocated(stop)) {
                LatLng point = new LatLng(stop.getLatitude(), stop.getLongitude());
                route.add(point);
                if (!stop.isCompleted()) {
                    ahead.add(point);
                }
            }
        }
        view.clearMap();
        // Split drawing happens only when some located stops are completed and some are not: 3
        // located stops with the first completed give drawRoutes(3, 2), while none or all
        // completed give drawRoute.
        if (!ahead.isEmpty() && ahead.size() < route.size()) {
            view.drawRoutes(route, ahead);
        } else {
            view.drawRoute(route);
        }

        view.setPassengerCount(booking.getPassengerCount());
        view.setPassengerInfo(StringUtils.isNotBlank(booking.getServiceName()), booking.getServiceName());
        Passenger booker = booking.getBooker();
        view.setBookerVisible(editing || booker != null);
        view.setNames(booker == null ? null : booker.getFirstName(), booker == null ? null : booker.getLastName());
        boolean hasMobile = booker != null && StringUtils.isNotBlank(booker.getMobile());
        view.setMobile(hasMobile ? booker.getMobile() : FormatUtilities.getStringResource(R.string.addMobile));
        view.setMobileIcon(hasMobile ? R.drawable.payment_method_valid : R.drawable.payment_method_invalid);
        view.setMobileColor(hasMobile);
        // With no mobile, the link field shows only while editing; in every other case the mobile
        // field is hidden.
        if (!hasMobile && editing) {
            view.showLinkField();
        } else {
            view.hideMobileField();
        }

        // The editable notes while editing, the read-only text (with its links) otherwise.
        String notes = booking.getNotes();
        // The editable notes get null when not editing, while the read-only text always gets the
        // notes.
        view.setNotes(editing ? notes : null);
        view.setNotesVisible(editing && StringUtils.isBlank(notes));
        view.setNoteHintText(FormatUtilities.getStringResource(R.string.notesHint));
        view.setNoteText(notes);
        view.setNoteVisible(!editing && StringUtils.isNotBlank(notes));

        view.setReferences(booking.getReferences(), editing);
        view.setSelectedReferences(booking.getReference() == null
                ? Collections.emptySet() : Collections.singleton(booking.getReference()));
        view.setExtrasVisible(editing || !booking.getBookingExtras().isEmpty());
        view.setExtraInfoVisible(!booking.getBookingExtras().isEmpty());
        view.setGroupVisible(booking.getVoucher() != null);

        view.setLegalVisible(editing);
        if (editing) {
            String terms = FormatUtilities.getStringResource(R.string.termsLabel);
            String legal = FormatUtilities.formatString(R.string.legalText, terms);
            view.setLegalText(legal);
            // The link covers the terms label inside the legal text: a label of 5 characters found
            // at index 13 gives the span 13 to 18.
            view.setTermsLink(legal.indexOf(terms), legal.indexOf(terms) + terms.length());
        }

        view.setAllEnabled(editing);
        // Passengers can be changed only when there is a last drop-off.
        view.setPassengersEnabled(editing && booking.getLastDrop() != null);
        view.setTaggedViewsVisible(editing);
        view.setSubmitText(FormatUtilities.getStringResource(
                booking.getRemoteId() == null ? R.string.submitButtonLabel : R.string.saveChanges));
        // A new booking can be submitted as soon as it is editable; a stored one only after a
        // change.
        view.setSubmitEnabled(editing && (edited || booking.getRemoteId() == null));
    }

    private int newStopIndex() {
        // With a last drop-off the index is one before the end, so [P, A, D] gives 2 and the new
        // stop goes before D; without one it is the list's size.
        return booking.getLastDrop() == null ? booking.getStops().size() : booking.getStops().size() - 1;
    }

    /**
     * The pickup, replaced by the address when one is given, now carrying the flight number.
     */
    private BookingStop setPickup(Address address, String flightNumber) {
        List<BookingStop> stops = booking.getStops();
        if (address != null) {
            // Without an address the first stop stays as it is and only gets the flight number.
            if (stops.isEmpty()) {
                stops.add(toStop(address));
            } else {
                stops.set(0, toStop(address));
            }
        }
        BookingStop pickup = stops.get(0);
        pickup.setFlightNumber(flightNumber);
        return pickup;
    }

    private static BookingStop toStop(Address address) {
        BookingStop stop = new BookingStop();
        // The address's name becomes the stop's alias.
        stop.setAddress(address.getFormattedAddress());
        stop.setAlias(address.getName());
        stop.setLatitude(address.getLatitude());
        stop.setLongitude(address.getLongitude());
        return stop;
    }

    private static boolean isLocated(BookingStop stop) {
        // Only the point where both coordinates are 0 counts as not located; a stop at latitude 0
        // and longitude 12.5 counts as located.
        return stop.getLatitude() != 0 || stop.getLongitude() != 0;
    }

    private static Date toDate(BookingDate date) {
        return date == null ? null : date.toDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks no longer reach the view, and
        // completing the subject ends its subscriptions, such as BookingStatusTracker's.
        requests.unsubscribe();
        bookingUpdates.onCompleted();
    }
}
