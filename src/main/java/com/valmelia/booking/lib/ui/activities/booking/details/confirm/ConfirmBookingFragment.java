/*
 * Drives the booking confirmation screen as the view side of ConfirmBookingPresenter. Each
 * tappable section becomes an RxBinding click stream that forwards to the presenter, and the
 * presenters call back through the many setters to change text, visibility, enabled state and
 * dialogs. onCreateView builds the views and the child map fragment. onViewCreated then
 * initialises the details, card and payment helper presenters, hands two of them to the main
 * presenter, and passes in the booking read from the fragment arguments. Editors open as
 * activities under integer request codes, and onActivityResult routes each code back to its
 * matching presenter callback. Route drawing waits until both the map and the map view's layout
 * are ready.
 */
package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.inject.Inject;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.judopay.model.Receipt;
import com.valmelia.booking.resources.AppSettings;
import com.valmelia.booking.resources.BoolResIds;
import com.valmelia.booking.resources.ColorRes;
import com.valmelia.booking.resources.DimenRes;
import com.valmelia.booking.resources.DrawableRes;
import com.valmelia.booking.resources.FormatRes;
import com.valmelia.booking.resources.PrimaryResourceIds;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;
import com.valmelia.booking.resources.ui.base.BasePaymentFragment;
import com.valmelia.booking.lib.decorators.booking.CreditCardPolicy;
import com.valmelia.booking.lib.exception.BookingException;
import com.valmelia.booking.lib.exception.ErrorMessageFactory;
import com.valmelia.booking.lib.log.Analytics;
import com.valmelia.booking.lib.log.ApplicationLog;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.AirportTripType;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingService;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.LoyaltyCard;
import com.valmelia.booking.lib.model.Passenger;
import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.model.Place;
import com.valmelia.booking.lib.model.Reference;
import com.valmelia.booking.lib.model.ResponseTimeRange;
import com.valmelia.booking.lib.model.ServiceSelection;
import com.valmelia.booking.lib.model.Voucher;
import com.valmelia.booking.lib.network.WsClient;
import com.valmelia.booking.lib.services.BookingPropertiesProvider;
import com.valmelia.booking.lib.services.CardSecureProvider;
import com.valmelia.booking.lib.services.CreditCardManager;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.PriceService;
import com.valmelia.booking.lib.services.sync.SyncProcessor;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.ui.activities.BackPressHandler;
import com.valmelia.booking.lib.ui.activities.account.addcreditcard.AddCreditCardActivity;
import com.valmelia.booking.lib.ui.activities.account.addcreditcard.AddCreditCardPresenter;
import com.valmelia.booking.lib.ui.activities.account.addcreditcard.AddCreditCardView;
import com.valmelia.booking.lib.ui.activities.account.registration.InfoDialogFragment;
import com.valmelia.booking.lib.ui.activities.booking.address.AddressActivity;
import com.valmelia.booking.lib.ui.activities.booking.booker.BookerEditorActivity;
import com.valmelia.booking.lib.ui.activities.booking.details.BookingDetailsActivity;
import com.valmelia.booking.lib.ui.activities.booking.details.BookingDetailsFragmentView;
import com.valmelia.booking.lib.ui.activities.booking.details.DetailsSectionPresenter;
import com.valmelia.booking.lib.ui.activities.booking.details.ReferencesAdapter;
import com.valmelia.booking.lib.ui.activities.booking.details.StopsAdapter;
import com.valmelia.booking.lib.ui.activities.booking.extras.BookingExtrasActivity;
import com.valmelia.booking.lib.ui.activities.booking.loyaltycard.PayByLoyaltyCardActivity;
import com.valmelia.booking.lib.ui.activities.booking.methodofpayment.MethodOfPaymentSelectorActivity;
import com.valmelia.booking.lib.ui.activities.booking.notes.InputActivity;
import com.valmelia.booking.lib.ui.activities.booking.passengers.PassengersEditorActivity;
import com.valmelia.booking.lib.ui.activities.booking.promo.PromoActivity;
import com.valmelia.booking.lib.ui.activities.booking.references.ReferencesActivity;
import com.valmelia.booking.lib.ui.activities.booking.time.PickupTimeActivity;
import com.valmelia.booking.lib.ui.activities.booking.time.PickupTimeParams;
import com.valmelia.booking.lib.ui.activities.booking.time.flightdetails.FlightDetailsActivity;
import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment;
import com.valmelia.booking.lib.ui.dialogs.DialogOptions;
import com.valmelia.booking.lib.ui.dialogs.DismissibleDialogFragment;
import com.valmelia.booking.lib.ui.dialogs.ServicesDialogFragment;
import com.valmelia.booking.lib.ui.dialogs.ServicesDialogListener;
import com.valmelia.booking.lib.ui.view.BookingNotes;
import com.valmelia.booking.lib.ui.view.ButtonItem;
import com.valmelia.booking.lib.ui.view.DividerDecoration;
import com.valmelia.booking.lib.ui.view.EchoToolbar;
import com.valmelia.booking.lib.ui.view.MapRouteDrawer;
import com.valmelia.booking.lib.ui.view.ProgressButton;
import com.valmelia.booking.lib.ui.view.PromoView;
import com.valmelia.booking.lib.ui.view.ViewWrapper;
import com.valmelia.booking.lib.utils.AccessChecks;
import com.valmelia.booking.lib.utils.AppBarLayoutHelper;
import com.valmelia.booking.lib.utils.ClickableLinkMovementMethod;
import com.valmelia.booking.lib.utils.EllipsizeUtils;
import com.valmelia.booking.lib.utils.EventParams;
import com.valmelia.booking.lib.utils.FieldManager;
import com.valmelia.booking.lib.utils.LinkUtils;
import com.valmelia.booking.lib.utils.TextViewUtils;
import com.valmelia.booking.lib.utils.ViewVisibilityUtils;
import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory;
import com.valmelia.booking.lib.utils.format.FormatUtils;
import com.valmelia.booking.lib.utils.rx.ItemDragEvents;
import com.valmelia.booking.lib.utils.rx.RxSchedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import reactive.maps.observable.MapObservableProvider;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ConfirmBookingFragment extends BasePaymentFragment implements BookingDetailsFragmentView,
        ConfirmBookingView, ConfirmBookingPaymentView, BackPressHandler, ServicesDialogListener, ViewWrapper.Listener,
        AddCreditCardView {

    /**
     * Log tag for the ApplicationLog calls around payment and pre-authorisation results.
     */
    public static final String TAG = ConfirmBookingFragment.class.getSimpleName();

    /**
     * initViews adds the child map fragment under this tag, looks it up again after recreation,
     * and onMapReady looks it up to reach the map's view, so all three uses depend on this one
     * value.
     */
    private static final String MAP_FRAGMENT_TAG = SupportMapFragment.class.getName();

    /**
     * Main presenter. Almost every click handler forwards here, and it receives the details and
     * card helper presenters in onViewCreated before its own init call.
     */
    @InjectPresenter
    ConfirmBookingPresenter presenter;
    /**
     * Map objects from the most recent route drawing. Each draw replaces the list, and clearMap
     * removes every object in it before emptying it.
     */
    private List<Marker> mapMarkers = new ArrayList<>();
    /**
     * Receives a value on every global layout of the map fragment's view. A BehaviorSubject
     * replays its latest value, so a route drawn after the map has been laid out does not have to
     * wait for the next layout pass.
     */
    private BehaviorSubject<Void> mapReadySubject = BehaviorSubject.create();
    /**
     * Details presenter. onViewCreated initialises it with formatting, login and settings services
     * and then gives it to the main presenter, and refresh clicks call it directly.
     */
    @InjectPresenter
    DetailsSectionPresenter bookingHelper;
    /**
     * Payment helper presenter that receives the cancelled, failed and receipt callbacks after the
     * base payment fragment has handled them.
     */
    @InjectPresenter
    AddCreditCardPresenter paymentHelper;
    /**
     * Card presenter, initialised with the database and price service and then handed to the main
     * presenter.
     */
    @InjectPresenter
    CardDetailsPresenter cardHelper;

    /**
     * Kept in a field so that the same listener object can be attached both when the close-editor
     * dialog is first shown and when a restored copy of that dialog is found again in
     * onViewStateRestored.
     */
    private AlertDialogFragment.OnButtonClickListener dialogListener = which -> onCloseDialogResult(which);

    private EchoToolbar toolbar;
    private AppBarLayout appBar;

    private RecyclerView stopsRecycler;
    private ViewGroup cancelGroup;
    private ViewGroup routeInfoGroup;

    /**
     * Turns a BookingException into the message shown in the inline error banner by
     * showBookingError.
     */
    private final ErrorMessageFactory errorMapper = new ErrorMessageFactory();

    private StopsAdapter stopsAdapter;

    private ViewGroup errorContainer;
    private TextView errorText;
    private View submitPlaceholder;
    private ProgressButton submitButton;
    /**
     * Built in initViews over statusText and its two separator lines. setStatusText clears its
     * highlight and showStatusPlaceholder sets it.
     */
    private FieldManager statusFields;
    private ViewGroup warningGroup;
    private TextView totalText;
    private ViewGroup refreshGroup;
    private ViewGroup optionsGroup;
    private TextView fareText;
    private ReferencesAdapter referencesAdapter;
    private RecyclerView referencesRecycler;
    private TextView subtitleText;
    private TextView estimateText;
    private TextView termsText;
    private TextView dropoffText;
    private TextView stopOneText;
    private TextView stopTwoText;
    private TextView stopThreeText;
    private ViewGroup routeGroup;
    private PromoView promoView;
    private ViewGroup departureGroup;
    private ViewGroup passengersGroup;
    private ViewGroup extrasGroup;
    private ViewGroup bookerGroup;
    private ViewGroup addPaymentGroup;
    private ViewGroup sectionGroup;

    private TextView noteText;
    private ViewGroup notesPlaceholder;
    private BookingNotes notesView;
    private TextView cardLabel;
    private TextView extraInfoText;
    private ViewGroup flightGroup;
    private TextView statusText;
    private ViewGroup placeholderGroup;
    private View timeLine;
    private TextView contactText;
    private TextView departureText;
    private TextView summaryText;
    private TextView paymentMethodText;
    private ImageView bookingIcon;
    private ViewGroup pickupGroup;
    private TextView mobileText;
    private ViewGroup infoGroup;
    private TextView preferenceText;
    private TextView passengerCountText;
    private TextView passengerInfoText;
    private TextView noteHintText;
    private ViewGroup stopsGroup;
    private TextView nameText;
    private TextView emailText;
    private View emailLine;
    /**
     * The last view that the stops adapter reported as touched. getTouchView returns it, and it
     * stays null until the first touch.
     */
    private View touchView;
    private TextView priceDetailText;
    private ImageView sourceIcon;
    private TextView hintText;
    private ViewGroup voucherGroup;
    private TextView legalText;
    private ImageView paymentMethodIcon;
    private TextView amountText;
    private View mobileDivider;
    private View discountRow;
    private View nameDivider;
    private View statusTopLine;
    private View statusBottomLine;
    /**
     * Controls the mobile number row: its text, icon and divider. The presenter switches it
     * between the NORMAL and LINK states and toggles its highlight.
     */
    private FieldManager mobileFields;
    private ImageView mobileIcon;
    /**
     * Controls the name row: name text, e-mail line and divider. showNameEditor and
     * showNormalState toggle its highlight.
     */
    private FieldManager nameFields;
    private NestedScrollView scrollView;

    /**
     * These are filled by field injection. Most of them are only passed on to the presenters in
     * onViewCreated, while routeHelper, statusTracker and cardSecureProvider are also used
     * directly by this fragment.
     */
    @Inject
    private SyncProcessor.SyncNotificator syncNotificator;

    @Inject
    private LoginManager loginManager;

    @Inject
    private AppSettings appSettings;

    @Inject
    private BookingPropertiesProvider propertiesProvider;

    @Inject
    private PriceService priceService;

    @Inject
    private CardSecureProvider cardSecureProvider;

    @Inject
    private BookingDatabase bookingDatabase;

    /**
     * Draws route lines and markers on the map and returns the created objects together with their
     * bounds. clearMap also calls its clear method.
     */
    @Inject
    private MapRouteDrawer routeHelper;

    @Inject
    private WsClient wsClient;

    @Inject
    private CreditCardPolicy creditCardPolicy;

    /**
     * Started in onViewCreated with the presenter's booking update stream and the default format
     * utilities.
     */
    @Inject
    private BookingStatusTracker statusTracker;

    @Inject
    private CreditCardManager creditCardManager;

    /**
     * Wraps the child SupportMapFragment. It is created in initViews, which runs from
     * onCreateView, so it already exists when onViewCreated subscribes to getMap.
     */
    private MapObservableProvider mapProvider;

    /**
     * Stores the booking, the response time range and the open-payment-selector flag as fragment
     * arguments. The keys used here must match the ones read back in onViewCreated, because
     * arguments are the only way these values reach the fragment, including after it is recreated.
     */
    public static ConfirmBookingFragment newInstance(Booking booking,
                                                     ResponseTimeRange responseTimeRange,
                                                     boolean isCardSelectorOpen) {
        Bundle args = new Bundle();
        args.putParcelable("arg_booking", booking);
        args.putSerializable("arg_response_time", responseTimeRange);
        args.putBoolean("arg_open_mop", isCardSelectorOpen);

        ConfirmBookingFragment fragment = new ConfirmBookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
    }

    /**
     * The layout is inflated and wired up first, then wrapped with this fragment as the
     * ViewWrapper listener. The fragment's root view is therefore the wrapper, not the inflated
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(PrimaryResourceIds.fragmentConfirmBooking, container, false);
        initViews(content, savedInstanceState);
        return ViewWrapper.wrap(content, this);
    }

    /**
     * After recreation the fragment manager brings the close-editor dialog back on its own, but
     * that dialog holds no reference to this new fragment's listener. Reattaching dialogListener
     * lets its Leave button reach onCloseDialogResult again.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("close_editor_dialog");
        if (fragment != null) {
            AlertDialogFragment dialog = (AlertDialogFragment) fragment;
            dialog.setListener(dialogListener);
        }
    }

    /**
     * Each payment callback runs the base payment fragment's handling first and then notifies the
     * payment helper presenter.
     */
    @Override
    public void onPaymentCancelled() {
        super.onPaymentCancelled();
        paymentHelper.onCancelled();
    }

    @Override
    public void onPaymentFailed() {
        super.onPaymentFailed();
        paymentHelper.onFailed();
    }

    @Override
    public void onPaymentReceipt(Receipt receipt) {
        super.onPaymentReceipt(receipt);
        paymentHelper.onReceipt(receipt);
    }

    /**
     * Sets up, in this order, the two lists and their click streams, the view lookups, the toolbar
     * and app bar, the child map fragment and then the click subscriptions. Several of these
     * subscriptions call views that must already have been looked up.
     */
    private void initViews(View content, Bundle savedInstanceState) {
        stopsRecycler = content.findViewById(ResourceIds.stopsList);
        // Turning off nested scrolling lets the stops list scroll together with the outer
        // NestedScrollView instead of handling scroll gestures itself.
        stopsRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(content.getContext());
        stopsRecycler.setLayoutManager(layoutManager);
        stopsAdapter = new StopsAdapter(true);
        stopsRecycler.addItemDecoration(new DividerDecoration(
                content.getContext(),
                layoutManager.getOrientation(),
                DrawableRes.listDivider));
        // Dragging stops to reorder them is enabled only when the boolean resource allows it. The
        // drag start signals come from the adapter's own dragStarts stream.
        if (getResources().getBoolean(BoolResIds.stopsDraggable)) {
            ItemDragEvents.create(stopsRecycler, stopsAdapter.dragStarts())
                    .subscribe(this::onStopDragEvent);
        }
        // An adapter position of -1 means the holder is no longer bound to a row. Such remove
        // clicks are dropped here, so the presenter never receives an invalid index.
        stopsAdapter.removeClicks()
                .compose(RxSchedulers.applySchedulers())
                .filter(holder -> holder.getAdapterPosition() > -1)
                .subscribe(this::onStopRemoveClicked);
        stopsAdapter.itemClicks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onStopClicked);
        // Touch reports skip the scheduler composition and only store the touched view for
        // getTouchView.
        stopsAdapter.touchedViews()
                .subscribe(this::onViewTouched);
        stopsRecycler.setAdapter(stopsAdapter);

        referencesRecycler = content.findViewById(ResourceIds.referencesList);
        referencesRecycler.setLayoutManager(new LinearLayoutManager(content.getContext()));
        referencesAdapter = new ReferencesAdapter(true);
        // This reuses the stops list's layout manager orientation. Both lists use a
        // LinearLayoutManager built with the default vertical orientation, so their dividers
        // match.
        referencesRecycler.addItemDecoration(new DividerDecoration(
                content.getContext(),
                layoutManager.getOrientation(),
                DrawableRes.listDivider));
        referencesAdapter.itemClicks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onReferenceClicked);
        referencesRecycler.setAdapter(referencesAdapter);

        errorContainer = content.findViewById(ResourceIds.errorContainer);
        errorText = errorContainer.findViewById(ResourceIds.errorText);

        promoView = content.findViewById(ResourceIds.promoView);
        cardLabel = content.findViewById(ResourceIds.cardLabel);
        extraInfoText = content.findViewById(ResourceIds.extraInfoText);
        routeInfoGroup = content.findViewById(ResourceIds.routeInfoGroup);
        termsText = content.findViewById(ResourceIds.termsText);
        sourceIcon = content.findViewById(ResourceIds.sourceIcon);
        notesPlaceholder = content.findViewById(ResourceIds.notesPlaceholder);
        departureText = content.findViewById(ResourceIds.departureText);
        hintText = content.findViewById(ResourceIds.hintText);
        notesView = content.findViewById(ResourceIds.notesView);
        routeGroup = content.findViewById(ResourceIds.routeGroup);
        flightGroup = content.findViewById(ResourceIds.flightGroup);
        voucherGroup = content.findViewById(ResourceIds.voucherGroup);
        dropoffText = content.findViewById(ResourceIds.dropoffText);
        subtitleText = content.findViewById(ResourceIds.subtitleText);
        departureGroup = content.findViewById(ResourceIds.departureGroup);
        stopsGroup = content.findViewById(ResourceIds.stopsGroup);
        estimateText = content.findViewById(ResourceIds.estimateText);
        totalText = content.findViewById(ResourceIds.totalText);
        fareText = content.findViewById(ResourceIds.fareText);
        paymentMethodText = content.findViewById(ResourceIds.paymentMethodText);
        paymentMethodIcon = content.findViewById(ResourceIds.paymentMethodIcon);
        passengerInfoText = content.findViewById(ResourceIds.passengerInfoText);
        extrasGroup = content.findViewById(ResourceIds.extrasGroup);
        passengerCountText = content.findViewById(ResourceIds.passengerCountText);
        addPaymentGroup = content.findViewById(ResourceIds.addPaymentGroup);
        passengersGroup = content.findViewById(ResourceIds.passengersGroup);
        infoGroup = content.findViewById(ResourceIds.infoGroup);
        warningGroup = content.findViewById(ResourceIds.warningGroup);

        mobileText = content.findViewById(ResourceIds.mobileText);
        mobileIcon = content.findViewById(ResourceIds.mobileIcon);
        mobileDivider = content.findViewById(ResourceIds.mobileDivider);
        // The mobile row's text, icon and divider are grouped so that later state and highlight
        // calls change them together.
        mobileFields = FieldManager.create(mobileText, false, mobileIcon, mobileDivider);
        bookingIcon = content.findViewById(ResourceIds.bookingIcon);
        bookerGroup = content.findViewById(ResourceIds.routeGroup2);
        nameText = content.findViewById(ResourceIds.nameText);
        emailText = content.findViewById(ResourceIds.emailText);
        nameDivider = content.findViewById(ResourceIds.nameDivider);
        emailLine = content.findViewById(ResourceIds.emailLine);
        // The name row groups nameText with the e-mail line and the name divider.
        nameFields = FieldManager.create(nameText, false, emailLine, nameDivider);
        pickupGroup = content.findViewById(ResourceIds.pickupGroup2);
        stopOneText = content.findViewById(ResourceIds.stopOneText);
        stopTwoText = content.findViewById(ResourceIds.stopTwoText);
        stopThreeText = content.findViewById(ResourceIds.stopThreeText);
        placeholderGroup = content.findViewById(ResourceIds.placeholderGroup);

        submitButton = content.findViewById(ResourceIds.submitButton);
        submitPlaceholder = content.findViewById(ResourceIds.submitPlaceholder);

        noteText = content.findViewById(ResourceIds.noteText);
        summaryText = content.findViewById(ResourceIds.summaryText);
        cancelGroup = content.findViewById(ResourceIds.cancelGroup);
        statusText = content.findViewById(ResourceIds.statusText);
        scrollView = content.findViewById(ResourceIds.scrollView);
        statusTopLine = content.findViewById(ResourceIds.statusTopLine);
        statusBottomLine = content.findViewById(ResourceIds.statusBottomLine);
        sectionGroup = content.findViewById(ResourceIds.sectionGroup);
        optionsGroup = content.findViewById(ResourceIds.optionsGroup);
        preferenceText = content.findViewById(ResourceIds.preferenceText);
        timeLine = content.findViewById(ResourceIds.timeLine);
        noteHintText = content.findViewById(ResourceIds.noteHintText);
        contactText = content.findViewById(ResourceIds.contactText);
        discountRow = content.findViewById(ResourceIds.discountRow);
        // The status row groups statusText with the bottom and top status lines.
        statusFields = FieldManager.create(statusText, false, statusBottomLine, statusTopLine);
        legalText = content.findViewById(ResourceIds.legalText);
        refreshGroup = content.findViewById(ResourceIds.refreshGroup);
        amountText = content.findViewById(ResourceIds.amountText);
        priceDetailText = content.findViewById(ResourceIds.priceDetailText);

        toolbar = content.findViewById(ResourceIds.toolbar);
        // The toolbar becomes the support action bar with up navigation and a hidden built-in
        // title. The visible title is set through toolbar.setTitle in setTitle instead.
        toolbar.setNavigationIcon(DrawableRes.backIcon);
        getBaseActivity().setSupportActionBar(toolbar.getToolbar());
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.init();
        applyToolbarMinHeight(content);

        appBar = content.findViewById(ResourceIds.appBar);
        // Changes in the app bar's collapsed state switch the toolbar background in
        // onAppBarStateChanged.
        AppBarLayoutHelper.of(appBar).addStateListener(this::onAppBarStateChanged);

        // Every layout change of placeholderGroup copies its height onto submitPlaceholder through
        // syncPlaceholderHeight.
        RxView.layoutChanges(placeholderGroup)
                .subscribe(this::syncPlaceholderHeight);

        SupportMapFragment mapFragment;
        // On first creation the map fragment is added with commitNow, so it is attached before
        // MapObservableProvider wraps it. After recreation the fragment manager has already
        // restored it, so it is looked up by tag rather than added a second time.
        if (savedInstanceState == null) {
            mapFragment = SupportMapFragment.newInstance();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(ResourceIds.mapContainer, mapFragment, MAP_FRAGMENT_TAG);
            ft.commitNow();
        } else {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        }
        mapProvider = new MapObservableProvider(mapFragment);

        RxView.clicks(addPaymentGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onAddPaymentClicked);
        RxView.clicks(promoView)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onPromoClicked);
        RxView.clicks(cardLabel)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCardClicked);
        // Taps on the departure text and on the notes view both go to onNotesClicked.
        Observable.merge(RxView.clicks(departureText),
                RxView.clicks(notesView))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onNotesClicked);
        RxView.clicks(extrasGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onExtrasClicked);
        RxView.clicks(bookerGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onBookerClicked);
        RxView.clicks(pickupGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onAddressClicked);
        RxView.clicks(passengersGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onPassengerClicked);
        RxView.clicks(submitButton)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onSubmitClicked);
        RxView.clicks(passengerInfoText)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onPassengerInfoClicked);
        RxView.clicks(voucherGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onVoucherClicked);
        RxView.clicks(refreshGroup)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onRefreshClicked);
        // Taps on the preference text and on the time line both go to onPreferenceClicked.
        Observable.merge(RxView.clicks(preferenceText),
                RxView.clicks(timeLine))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onPreferenceClicked);
        RxView.clicks(discountRow)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onDiscountClicked);
    }

    /**
     * Order matters here. The helper presenters are initialised and attached before
     * presenter.init, the map and status tracker are hooked up next, and only then does the
     * booking from the arguments reach the stops adapter and the presenter. The payment helper and
     * the open-selector flag come last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bookingHelper.init(
                propertiesProvider,
                FormatUtilitiesFactory.getDefaultInstance().getFormatUtilities(),
                loginManager,
                appSettings);
        cardHelper.init(bookingDatabase, priceService);

        presenter.setDetailsPresenter(bookingHelper);
        presenter.setCardPresenter(cardHelper);
        presenter.init(
                creditCardPolicy,
                bookingDatabase,
                wsClient,
                creditCardManager,
                syncNotificator,
                propertiesProvider,
                loginManager,
                cardSecureProvider,
                FormatUtilitiesFactory.getDefaultInstance().getFormatUtilities());

        // The map is configured once, when it first becomes available.
        mapProvider.getMap()
                .subscribe(this::onMapReady);

        statusTracker.start(presenter.getBookingUpdates(), FormatUtilitiesFactory.getDefaultInstance().getFormatUtilities());

        // The stops adapter receives the booking before presenter.setBooking runs, so it already
        // holds that booking when the presenter starts driving the view.
        Booking booking = getArguments().getParcelable("arg_booking");
        stopsAdapter.setBooking(booking);
        ResponseTimeRange responseTimeRange = (ResponseTimeRange) getArguments().getSerializable("arg_response_time");
        presenter.setBooking(booking, responseTimeRange);
        paymentHelper.init(
                wsClient,
                creditCardManager,
                propertiesProvider,
                loginManager);
        presenter.setOpenPaymentMethods(getArguments().getBoolean("arg_open_mop"));
    }

    /**
     * A move event passes the source and target adapter positions to the presenter so it can
     * reorder the stops. A release event tells it the drag is over. Any other event type is
     * ignored.
     */
    private void onStopDragEvent(ItemDragEvents.Event event) {
        if (event instanceof ItemDragEvents.MoveEvent) {
            ItemDragEvents.MoveEvent moveEvent = (ItemDragEvents.MoveEvent) event;
            presenter.onStopMoved(
                    moveEvent.getFrom().getAdapterPosition(),
                    moveEvent.getTo().getAdapterPosition());
        } else if (event instanceof ItemDragEvents.ReleaseEvent) {
            presenter.onStopMoveFinished();
        }
    }

    private void onStopsGroupClicked(Void ignored) {
        presenter.onStopsGroupClicked();
    }

    private void onPromoClicked(Void ignored) {
        presenter.onPromoClicked();
    }

    private void onCardClicked(Void ignored) {
        presenter.onCardClicked();
    }

    private void onServiceSelected(ServiceSelection service) {
        presenter.onServiceSelected(service);
    }

    private void onNotesClicked(Void ignored) {
        presenter.onNotesClicked();
    }

    @Override
    public void setFlightVisible(boolean visible) {
        // Visibility setters in this class use GONE when hiding, so the hidden section takes up no
        // space in the layout.
        flightGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Scrolls the content back to the top, so that a newly shown error banner is in view.
     */
    private void resetScroll() {
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void setSubtitle(String text) {
        subtitleText.setText(text);
    }

    @Override
    public void setCardVisible(boolean visible) {
        cardLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onExtrasClicked(Void ignored) {
        presenter.onExtrasClicked();
    }

    /**
     * Animation callback used while the error banner expands or collapses. Each frame's Integer
     * value becomes the scroll view's top padding in pixels, which moves the content along with
     * the banner.
     */
    private void applyTopPadding(ValueAnimator animator) {
        scrollView.setPadding(0, (Integer) animator.getAnimatedValue(), 0, 0);
    }

    private void onBookerClicked(Void ignored) {
        presenter.onBookerClicked();
    }

    /**
     * The host activity must be a BookingDetailsActivity, because the cast fails for any other
     * host.
     */
    @Override
    public void onBookingUpdated(Booking booking) {
        ((BookingDetailsActivity) getActivity()).onBookingUpdated(booking);
    }

    /**
     * Button id 1 is the OK button that showConfirmationDialog adds. Any other value, such as a
     * close without a button, is ignored.
     */
    private void onDialogResult(int which) {
        if (which == 1) {
            presenter.onDialogConfirmed();
        }
    }

    private void onAddressClicked(Void ignored) {
        presenter.onAddressClicked();
    }

    /**
     * Draws the route and keeps the returned map objects for clearMap. The camera moves only when
     * the drawer returns bounds, fitting them into the map container's current width and height
     * with a 20 dp margin converted to pixels. The container must therefore already be laid out,
     * which is why drawing waits for mapReadyObservable.
     */
    private void fitMapToRoute(List<LatLng> route, GoogleMap googleMap) {
        MapRouteDrawer.Result result = routeHelper.drawRoute(googleMap, route);
        mapMarkers = result.getMapObjects();
        if (result.getBounds() != null) {
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            result.getBounds(),
                            getView().findViewById(ResourceIds.mapContainer).getWidth(),
                            getView().findViewById(ResourceIds.mapContainer).getHeight(),
                            AccessChecks.dpToPx(20.0F)));
        }
    }

    /**
     * Draws route points rather than a full route. The bounds are used without a null check, and
     * the new map objects are stored only after the camera has moved.
     */
    private void fitMapToRoutes(List<LatLng> route, GoogleMap googleMap) {
        MapRouteDrawer.Result result = routeHelper.drawRoutePoints(route, googleMap);
        LatLngBounds bounds = result.getBounds();
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        getView().findViewById(ResourceIds.mapContainer).getWidth(),
                        getView().findViewById(ResourceIds.mapContainer).getHeight(),
                        AccessChecks.dpToPx(20.0F)));
        mapMarkers = result.getMapObjects();
    }

    private void onPassengerClicked(Void ignored) {
        presenter.onPassengerClicked();
    }

    /**
     * Request code 3 returns through onActivityResult to onPassengersCountSelected.
     */
    @Override
    public void openPassengersEditor(int firstDropoffIndex, int firstEmptyIndex) {
        startActivityForResult(PassengersEditorActivity.newIntent(getActivity(), firstDropoffIndex, firstEmptyIndex), 3);
    }

    private void onSubmitClicked(Void ignored) {
        presenter.onSubmitClicked();
    }

    @Override
    public void setPassengersEnabled(boolean enabled) {
        passengersGroup.setEnabled(enabled);
    }

    /**
     * Reached from onActivityResult when the payment screen returns the card provider's error
     * result code.
     */
    private void onPaymentError(Exception exception) {
        ApplicationLog.error(TAG, "Error on payment");
        presenter.onPaymentError(exception);
    }

    /**
     * Reached when the payment screen returns the provider's success code, with the receipt id
     * read from the result intent.
     */
    private void onPaymentSuccess(String receiptId) {
        ApplicationLog.info(TAG, "Payment success");
        presenter.onPaymentSuccess(receiptId);
    }

    private void onPassengerInfoClicked(Void ignored) {
        presenter.onPassengerInfoClicked();
    }

    /**
     * Request code 12 returns the chosen reference to onReferenceSelected.
     */
    @Override
    public void openReference(Reference reference) {
        startActivityForResult(ReferencesActivity.newIntent(getActivity(), reference), 12);
    }

    @Override
    public void setDiscountVisible(boolean visible) {
        discountRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTotal(String total) {
        totalText.setText(total);
    }

    /**
     * The pre-authorisation counterpart of onPaymentError, used for request code 21234.
     */
    private void onPreAuthError(Exception exception) {
        ApplicationLog.error(TAG, "Error on preAuth");
        presenter.onPreAuthError(exception);
    }

    private void onPreAuthSuccess(String receiptId) {
        ApplicationLog.info(TAG, "PreAuth success");
        presenter.onPreAuthSuccess(receiptId);
    }

    private void onVoucherClicked(Void ignored) {
        presenter.onVoucherClicked();
    }

    /**
     * Request code 17 returns the selected loyalty amount to onLoyaltyAmountSelected, defaulting
     * to 0.0 when the extra is absent.
     */
    @Override
    public void openLoyaltyCardPayment(LoyaltyCard card, double total, double discount) {
        startActivityForResult(PayByLoyaltyCardActivity.newIntent(
                getBaseActivity(),
                card,
                total,
                discount), 17);
    }

    /**
     * Request code 20234 is the one onActivityResult treats as a payment result.
     */
    private void openPaymentScreen(Intent intent) {
        ApplicationLog.info(TAG, "Open payment screen");
        startActivityForResult(intent, 20234);
    }

    /**
     * Request code 21234 is the one onActivityResult treats as a pre-authorisation result.
     */
    private void openPreAuthScreen(Intent intent) {
        ApplicationLog.info(TAG, "Open pre auth screen");
        startActivityForResult(intent, 21234);
    }

    /**
     * Only on API level 23 and above, the collapsing toolbar's minimum height becomes the toolbar
     * height plus the status bar height. For example, a 168 px toolbar and a 72 px status bar give
     * a 240 px minimum, so the collapsed bar still clears the status bar.
     */
    private void applyToolbarMinHeight(View content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View toolbarLayout = content.findViewById(ResourceIds.collapsingToolbar);
            toolbarLayout.setMinimumHeight(
                    getResources().getDimensionPixelSize(DimenRes.toolbarHeight) +
                            getResources().getDimensionPixelSize(DimenRes.statusBarHeight));
        }
    }

    /**
     * The message is set first and the scroll reset is posted so it runs after the pending layout.
     * The banner then expands while applyTopPadding pushes the content down.
     */
    @Override
    public void showBookingError(BookingException exception) {
        errorText.setText(errorMapper.getMessage(exception));
        scrollView.post(this::resetScroll);
        ViewVisibilityUtils.expand(errorContainer, this::applyTopPadding);
    }

    /**
     * Refresh taps go straight to the details presenter rather than the main presenter.
     */
    private void onRefreshClicked(Void ignored) {
        bookingHelper.onRefresh();
    }

    /**
     * Every dialog shown this way uses the tag "dialog_", which is the tag onBackPressed checks.
     */
    private void showDialog(Fragment fragment) {
        showDialogWithTag(fragment, "dialog_");
    }

    /**
     * The dialog is added to the dialog container and placed on the child back stack under its
     * class name. The commit is asynchronous, so the fragment cannot be found by tag until the
     * transaction runs.
     */
    private void showDialogWithTag(Fragment fragment, String tag) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(ResourceIds.dialogContainer, fragment, tag);
        ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    private void onPreferenceClicked(Void ignored) {
        presenter.onPreferenceClicked();
    }

    private void onDiscountClicked(Void ignored) {
        presenter.onDiscountClicked();
    }

    /**
     * Holders with position -1 have already been filtered out in initViews, so the index passed
     * here is a bound position.
     */
    private void onStopRemoveClicked(RecyclerView.ViewHolder holder) {
        presenter.onStopRemoveClicked(holder.getAdapterPosition());
    }

    @Override
    public void openFlightDetails(String flightNumber, Date date) {
        startActivityForResult(FlightDetailsActivity.newIntent(getBaseActivity(), flightNumber, date), 13);
    }

    private void onStopClicked(RecyclerView.ViewHolder holder) {
        presenter.onStopClicked(holder.getAdapterPosition());
    }

    /**
     * Request code 14 returns the address to onNewStopAddressSelected.
     */
    @Override
    public void openStopAddress(Booking booking, BookingStop stop, int pickupIndex) {
        startActivityForResult(AddressActivity.newIntent(
                getActivity(),
                booking,
                stop,
                pickupIndex,
                false), 14);
    }

    private void onViewTouched(View view) {
        touchView = view;
    }

    @Override
    public View getTouchView() {
        return touchView;
    }

    private void onReferenceClicked(Integer position) {
        presenter.onReferenceClicked(position);
    }

    /**
     * A collapsed app bar gets a plain white toolbar. Every other state gets the gradient
     * drawable, so the title stays readable over the map.
     */
    private void onAppBarStateChanged(AppBarLayoutHelper.StateListener.State state) {
        if (state == AppBarLayoutHelper.StateListener.State.COLLAPSED) {
            toolbar.setBackgroundColor(Color.WHITE);
        } else {
            toolbar.setBackground(ContextCompat.getDrawable(appBar.getContext(),
                    DrawableRes.toolbarGradient));
        }
    }

    /**
     * Adds top padding so that the map's controls and camera fit below the overlapping header,
     * turns off the map toolbar, and consumes marker clicks by returning true, which suppresses
     * the map's default marker behaviour. The layout listener on the map fragment's view emits on
     * every global layout pass and feeds mapReadyObservable.
     */
    private void onMapReady(GoogleMap googleMap) {
        googleMap.setPadding(0,
                (int) getResources().getDimension(DimenRes.mapTopPadding),
                0,
                0);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMarkerClickListener(marker -> true);

        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        if (fragment != null && fragment.getView() != null) {
            fragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                notifyLayoutReady();
            });
        }
    }

    /**
     * Gives the submit placeholder the same height as placeholderGroup. For example, a 120 px
     * group makes a 120 px placeholder.
     */
    private void syncPlaceholderHeight(Void ignored) {
        ViewGroup.LayoutParams params = submitPlaceholder.getLayoutParams();
        params.height = placeholderGroup.getHeight();
        submitPlaceholder.requestLayout();
    }

    private void onAddPaymentClicked(Void ignored) {
        presenter.onAddPaymentClicked();
    }

    /**
     * When a "dialog_" fragment is present, only a DismissibleDialogFragment gets dismissed, and
     * any other dialog simply swallows the press. Without such a dialog the presenter decides what
     * happens. The method always returns true, so the activity never handles the press itself.
     */
    @Override
    public boolean onBackPressed() {
        if (getChildFragmentManager().findFragmentByTag("dialog_") != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("dialog_");
            if (fragment instanceof DismissibleDialogFragment) {
                ((DismissibleDialogFragment) fragment).dismissDialog();
            }
        } else {
            presenter.onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackRequested() {
        presenter.onCloseRequested();
    }

    /**
     * Result 0 is the Leave button added in showCloseEditorDialog and cancels the booking screen.
     * The Stay button (1) and any other value leave the screen open.
     */
    private void onCloseDialogResult(int result) {
        if (result == 0) {
            cancel();
        }
    }

    @Override
    public void setSourceIconVisible(boolean visible) {
        // Unlike most setters here, this one hides with INVISIBLE, so the icon keeps its space in
        // the layout.
        sourceIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setStops(Set<BookingStop> stops) {
        stopsAdapter.setSelectedStops(stops);
    }

    private void notifyLayoutReady() {
        mapReadySubject.onNext(null);
    }

    /**
     * The address type is turned into an analytics label: 1 becomes "PU", 2 becomes "DO", and any
     * other value becomes "otherAddress". For example, a drop-off gets "DO". When removeOnCancel
     * is true the request code is 6, which goes to onAddressSelected. Otherwise it is 11, which
     * goes to onStopAddressSelected together with the returned booking stop.
     */
    @Override
    public void openAddress(Booking booking, BookingStop stop, int addressType, boolean removeOnCancel) {
        String addressTypeLabel;
        if (addressType == 1) {
            addressTypeLabel = "PU";
        } else if (addressType == 2) {
            addressTypeLabel = "DO";
        } else {
            addressTypeLabel = "otherAddress";
        }
        EventParams params = new EventParams();
        params.put("type", addressTypeLabel);
        Analytics.logEvent("Screen_SetAddress", params.build());
        startActivityForResult(AddressActivity.newIntent(getActivity(), booking, stop, addressType, false),
                removeOnCancel ? 6 : 11);
    }

    @Override
    public void setTermsText(Spannable spannable) {
        termsText.setText(spannable);
    }

    @Override
    public void setSupplementVisible(boolean visible) {
        infoGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Emits the map once both the map and the layout of its fragment are ready
    private Observable<GoogleMap> mapReadyObservable() {
        return Observable.combineLatest(
                mapProvider.getMap(),
                mapReadySubject,
                (googleMap, aVoid) -> googleMap);
    }

    /**
     * The ellipsis check is posted so it runs after amountText has laid out its new text. An
     * earlier check would still measure the old layout.
     */
    @Override
    public void setPriceText(final String calculatedPrice) {
        amountText.setText(calculatedPrice);

        amountText.post(this::updatePriceDetail);
    }

    /**
     * When the price does not fit and is ellipsized, the refresh group becomes clickable and the
     * detail hint is shown. When it fits, both are turned off.
     */
    private void updatePriceDetail() {
        boolean ellipsized = EllipsizeUtils.isEllipsized(amountText);
        refreshGroup.setClickable(ellipsized);
        priceDetailText.setVisibility(ellipsized ? View.VISIBLE : View.GONE);
    }

    @Override
    public CardSecureProvider getCardSecureProvider() {
        return cardSecureProvider;
    }

    @Override
    public void setNoteText(CharSequence text) {
        noteText.setText(text);
        // Links are applied after the text is set because they are built from the current text.
        // The custom movement method then makes those links respond to taps.
        LinkUtils.applyLinks(noteText, getActivity());
        noteText.setMovementMethod(new ClickableLinkMovementMethod());
    }

    @Override
    public void setPreferenceText(String text) {
        preferenceText.setText(text);
    }

    @Override
    public void setPickupVisible(boolean visible) {
        pickupGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRouteInfoVisible(boolean visible) {
        routeInfoGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * setTermsLink reads this text back to build its span, so the presenter must call this method
     * first.
     */
    @Override
    public void setLegalText(String text) {
        legalText.setText(text);
        legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setLegalVisible(boolean visible) {
        legalText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * start and end are indices into the text currently in legalText. For example, start 10 and
     * end 15 make characters 10 to 14 clickable. The span calls presenter.onTermsClicked, and the
     * transparent highlight hides the tap flash.
     */
    @Override
    public void setTermsLink(int start, int end) {
        SpannableString text = new SpannableString(legalText.getText());
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.onTermsClicked();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        legalText.setText(text);
        legalText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Request code 1 returns the edited extras list to onExtrasSelected.
     */
    @Override
    public void openExtras(Booking booking) {
        startActivityForResult(BookingExtrasActivity.newIntent(getActivity(),
                booking.getBookingExtras()), 1);
    }

    /**
     * The pickup screen always opens in editable, confirm mode. The flight delay is read from
     * departureStop, so that stop must not be null. Request code 7 returns the date, hold-off,
     * linked flag, flight number, departure airport and stop.
     */
    @Override
    public void openPickupTime(BookingDate bookingDate, BookingStop departureStop, int daySpread,
                               long selectedTimeOffset, boolean hideRules, String departureAirport) {
        PickupTimeParams.Builder pickupTime = PickupTimeParams.builder();
        pickupTime.setBookingDate(bookingDate);
        pickupTime.setEditable(true);
        pickupTime.setHideRules(hideRules);
        pickupTime.setBookingStop(departureStop);
        pickupTime.setDaySpread(daySpread);
        pickupTime.setSelectedTimeOffset(selectedTimeOffset);
        pickupTime.setConfirmMode(true);
        pickupTime.setDepartureAirport(departureAirport);
        pickupTime.setFlightDelay(departureStop.getFlightDelay());
        startActivityForResult(
                PickupTimeActivity.newIntent(getActivity(), pickupTime.build()),
                7);
    }

    /**
     * Each stop line shows its text or is hidden by setTextOrHide, so up to three intermediate
     * stops are shown.
     */
    @Override
    public void setStopTexts(String firstStop, String secondStop, String thirdStop) {
        TextViewUtils.setTextOrHide(stopOneText, firstStop);
        TextViewUtils.setTextOrHide(stopTwoText, secondStop);
        TextViewUtils.setTextOrHide(stopThreeText, thirdStop);
    }

    @Override
    public void setNotesVisible(boolean visible) {
        notesPlaceholder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearStops() {
        stopsAdapter.clear();
    }

    @Override
    public void setBookingIcon(int resource) {
        bookingIcon.setImageResource(resource);
    }

    /**
     * Delegates to the base payment fragment's restartPayment.
     */
    @Override
    public void reloadState() {
        restartPayment();
    }

    /**
     * Removes every marker from the last drawing, empties the list and lets the route drawer clear
     * its own objects. A later draw then starts from an empty map.
     */
    @Override
    public void clearMap() {
        for (Marker mapMarker : mapMarkers) {
            mapMarker.remove();
        }
        mapMarkers.clear();
        routeHelper.clear();
    }

    /**
     * Enables or disables all the editable sections together, for example while a submit is in
     * progress.
     */
    @Override
    public void setAllEnabled(boolean enabled) {
        extrasGroup.setEnabled(enabled);
        bookerGroup.setEnabled(enabled);
        pickupGroup.setEnabled(enabled);
        passengersGroup.setEnabled(enabled);
        departureGroup.setEnabled(enabled);
        stopsRecycler.setEnabled(enabled);
        addPaymentGroup.setEnabled(enabled);
        promoView.setEnabled(enabled);
    }

    /**
     * The info text is set even when it is hidden, so showing it again later reveals whatever was
     * set last.
     */
    @Override
    public void setPassengerInfo(boolean visible, String info) {
        passengerInfoText.setText(info);
        passengerInfoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReferences(List<Reference> references, boolean enabled) {
        referencesAdapter.setReferences(references, enabled);
    }

    @Override
    public void setSelectedReferences(Set<Reference> references) {
        referencesAdapter.setSelectedReferences(references);
    }

    /**
     * Stops the promo loading state and shows the formatted voucher inside the voucher string
     * resource, followed by its description.
     */
    @Override
    public void showVoucher(Voucher voucher) {
        promoView.setLoading(false);
        promoView.setPromoText(getString(SecondaryResourceIds.voucherText,
                FormatUtils.formatVoucher(voucher)));
        promoView.setPromoDescriptionText(voucher.getDescription());
    }

    @Override
    public void showLinkField() {
        mobileFields.setState(FieldManager.FieldState.LINK);
    }

    @Override
    public void setDestinationVisible(boolean visible) {
        subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The icon shows whether the current payment method is valid, next to the method's name.
     */
    @Override
    public void setPaymentMethod(String paymentMethod, boolean valid) {
        paymentMethodIcon.setImageDrawable(ContextCompat.getDrawable(
                getContext(), valid ? DrawableRes.paymentMethodValid : DrawableRes.paymentMethodInvalid));
        paymentMethodText.setText(paymentMethod);
    }

    @Override
    public void setFareVisible(boolean visible) {
        fareText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEditRequested() {
        presenter.onEditRequested();
    }

    @Override
    public void setSectionGroupVisible(boolean visible) {
        sectionGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFareText(String fare) {
        fareText.setText(fare);
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void onLocationRequested() {
        presenter.onLocationAccessChecked(AccessChecks.isLocationEnabled(getActivity()));
    }

    @Override
    public void setDepartureText(String departure) {
        departureText.setText(departure);
    }

    @Override
    public void setDropoff(String dropoff) {
        dropoffText.setText(dropoff);
    }

    @Override
    public void setBookingIconVisible(boolean visible) {
        bookingIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The voucher group and the departure group are shown as alternatives: exactly one of them is
     * visible after each call.
     */
    @Override
    public void setGroupVisible(boolean visible) {
        voucherGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        departureGroup.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setEstimate(String estimate) {
        estimateText.setText(estimate);
    }

    @Override
    public void setNoteHintText(String hint) {
        noteHintText.setText(hint);
    }

    @Override
    public void setSubmitText(CharSequence submit) {
        submitButton.setText(submit);
    }

    @Override
    public void setContactText(String contact) {
        contactText.setText(contact);
    }

    @Override
    public void setSummaryText(String text) {
        summaryText.setText(text);
    }

    /**
     * Like onBookingUpdated, this requires the host to be a BookingDetailsActivity.
     */
    @Override
    public void cancel() {
        ((BookingDetailsActivity) getActivity()).cancel();
    }

    @Override
    public void setCancelVisible(boolean visible) {
        cancelGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHintVisible(boolean visible) {
        hintText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * This one toggles optionsGroup, while setRefreshGroupVisible below toggles refreshGroup
     * itself.
     */
    @Override
    public void setRefreshVisible(boolean visible) {
        optionsGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshGroupVisible(boolean visible) {
        refreshGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRouteVisible(boolean visible) {
        routeGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtrasVisible(boolean visible) {
        extrasGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBookerVisible(boolean visible) {
        bookerGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtraInfoVisible(boolean visible) {
        extraInfoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPromoVisible(boolean visible) {
        promoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A true value subscribes clicks on the stops group to onStopsGroupClicked. False makes no
     * change.
     */
    @Override
    public void setStopsGroupClickable(boolean clickable) {
        if (clickable) {
            RxView.clicks(stopsGroup)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onStopsGroupClicked);
        }
    }

    /**
     * Searches the whole fragment view for views tagged with the hideable-view string and sets the
     * same visibility on each of them.
     */
    @Override
    public void setTaggedViewsVisible(boolean visible) {
        for (View view : AccessChecks.findViewsWithTag((ViewGroup) getView(),
                getString(SecondaryResourceIds.hideableViewTag))) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both fixed errors wrap their string resource in a BookingException and show it through
     * showError as a dialog.
     */
    @Override
    public void showNoPaymentError() {
        showError(new BookingException(getString(SecondaryResourceIds.noPaymentError)));
    }

    @Override
    public void showGenericError() {
        showError(new BookingException(getString(SecondaryResourceIds.genericError)));
    }

    /**
     * Shown with a null listener, so the dialog's buttons only close it.
     */
    @Override
    public void showError(BookingException exception) {
        showDialog(AlertDialogFragment.newInstance(DialogOptions.create().setException(exception)
                .setTitle(getString(SecondaryResourceIds.dialogTitle)), null));
    }

    /**
     * The single OK button carries id 1, which onDialogResult turns into
     * presenter.onDialogConfirmed.
     */
    @Override
    public void showConfirmationDialog(String message) {
        showDialog(AlertDialogFragment.newInstance(DialogOptions.create().setMessage(message)
                .addButton(new ButtonItem(getString(SecondaryResourceIds.okButton), 1)), this::onDialogResult));
    }

    /**
     * The title includes the booking number when the booking has a remote id and falls back to the
     * generic title otherwise. Leave is id 0 and Stay is id 1. The tag "close_editor_dialog" lets
     * onViewStateRestored find the dialog again, and because it differs from "dialog_", a back
     * press while this dialog is open goes to presenter.onBackPressed.
     */
    @Override
    public void showCloseEditorDialog(Booking booking) {
        String title = booking.getRemoteId() != null
                ? getString(SecondaryResourceIds.bookingNumberTitle, String.valueOf(booking.getRemoteId()))
                : getString(SecondaryResourceIds.dialogTitle);
        showDialogWithTag(AlertDialogFragment.newInstance(DialogOptions.create().setTitle(title)
                .setMessage(getString(SecondaryResourceIds.closeEditorMessage))
                .addButton(new ButtonItem(getString(SecondaryResourceIds.leaveButton), 0))
                .addButton(new ButtonItem(getString(SecondaryResourceIds.stayButton), 1))
                .setCloseButtonVisible(true), dialogListener), "close_editor_dialog");
    }

    @Override
    public void setStopsList(List<BookingStop> stops, boolean isClickable) {
        stopsAdapter.setStops(stops, isClickable);
    }

    /**
     * Collapses the error banner and resets the stop, mobile and name highlights. The e-mail text
     * takes the name text's colours again.
     */
    @Override
    public void showNormalState() {
        ViewVisibilityUtils.collapse(errorContainer, this::applyTopPadding);

        stopsAdapter.resetState();
        mobileFields.setState(FieldManager.FieldState.NORMAL);
        nameFields.setHighlighted(false);
        emailText.setTextColor(nameText.getTextColors());
    }

    @Override
    public void onSuccess() {
        showDialog(InfoDialogFragment.newInstance(
                getString(SecondaryResourceIds.successTitle),
                getString(SecondaryResourceIds.successMessage),
                null));
    }

    @Override
    public void setStatusText(String text) {
        statusFields.setHighlighted(false);
        statusText.setText(text);
    }

    /**
     * Highlights the status row and shows the placeholder string in place of a status.
     */
    @Override
    public void showStatusPlaceholder() {
        statusFields.setHighlighted(true);
        statusText.setText(SecondaryResourceIds.statusPlaceholder);
    }

    /**
     * count is passed twice: once to pick the plural form and once as the format argument. For
     * example, 1 gives the singular form and 3 the plural.
     */
    @Override
    public void setPassengerCount(int count) {
        passengerCountText.setText(getResources().getQuantityString(FormatRes.passengers, count, count));
    }

    @Override
    public void setPromoEnabled(boolean enabled) {
        // The flag is passed straight to setLoading on the promo view.
        promoView.setLoading(enabled);
    }

    @Override
    public void showNameEditor() {
        // The e-mail line is recoloured to match the name text while the row is highlighted.
        nameFields.setHighlighted(true);
        emailText.setTextColor(nameText.getTextColors());
    }

    @Override
    public void openNoteInput(String notes) {
        // Request code 2 returns the entered notes text to onNotesEntered.
        startActivityForResult(InputActivity.newIntent(getActivity(),
                getString(SecondaryResourceIds.notesTitle), notes), 2);
    }

    @Override
    public void setNoteVisible(boolean visible) {
        noteText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFullScreenText(String text) {
        // Started without a request code, so nothing comes back to onActivityResult.
        startActivity(FullScreenTextActivity.newIntent(
                getBaseActivity(),
                getString(SecondaryResourceIds.fullTextTitle),
                text));
    }

    @Override
    public void setWarningVisible(boolean visible) {
        warningGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openAddCreditCard() {
        // Also started without a request code, so the fragment gets no result from adding a card.
        startActivity(AddCreditCardActivity.newIntent(getActivity(), false, true));
    }

    @Override
    public void openPromo(Booking booking, boolean enabled) {
        // Request code 8 is handled for both OK and cancelled results, each carrying the booking.
        startActivityForResult(PromoActivity.newIntent(getActivity(), enabled, booking), 8);
    }

    @Override
    public void openPaymentMethodSelector(PaymentOption paymentOption) {
        // Request code 5 returns the chosen payment option to onPaymentOptionSelected.
        startActivityForResult(MethodOfPaymentSelectorActivity.newIntent(getActivity(), paymentOption), 5);
    }

    /**
     * Notes that are null, empty or only whitespace count as blank: the notes view is hidden and
     * the placeholder shown. Otherwise it is the other way round.
     */
    @Override
    public void setNotes(String notes) {
        notesView.setNote(notes);

        boolean hasNotes = StringUtils.isNotBlank(notes);
        notesView.setVisibility(hasNotes ? View.VISIBLE : View.GONE);
        notesPlaceholder.setVisibility(hasNotes ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void showServicesDialog(Booking booking, List<BookingService> services) {
        // Services picked in the dialog are passed to the presenter through onServiceSelected.
        ServicesDialogFragment dialog = ServicesDialogFragment.newInstance(booking, services, this);
        // The dialog's add transaction is committed before selections are subscribed to.
        showDialog(dialog);
        dialog.selections().subscribe(this::onServiceSelected);
    }

    /**
     * The first name goes into nameText and the last name into emailText, and each is hidden when
     * it has no text.
     */
    @Override
    public void setNames(String firstName, String lastName) {
        TextViewUtils.setTextOrHide(nameText, firstName);
        TextViewUtils.setTextOrHide(emailText, lastName);
    }

    @Override
    public void setCardViewOpen(boolean open) {
    }

    /**
     * first() takes a single emission, so each call draws once even though the layout listener
     * keeps emitting. Only the modified list is drawn.
     */
    @Override
    public void drawRoutes(List<LatLng> route, List<LatLng> modified) {
        mapReadyObservable()
                .first()
                .subscribe(googleMap -> fitMapToRoutes(modified, googleMap));
    }

    /**
     * Waits for both the map and a layout pass, then draws once and fits the camera to the route.
     */
    @Override
    public void drawRoute(List<LatLng> route) {
        mapReadyObservable()
                .first()
                .subscribe(googleMap -> fitMapToRoute(route, googleMap));
    }

    @Override
    public void hideProgress() {
        // State 0 shows the normal submit button and state 1 shows its progress state.
        submitButton.setState(0);
    }

    @Override
    public void showProgress() {
        submitButton.setState(1);
    }

    @Override
    public void openPaymentIntent(Intent intent) {
        openPaymentScreen(intent);
    }

    @Override
    public void openPreAuthIntent(Intent intent) {
        openPreAuthScreen(intent);
    }

    @Override
    public void setMobile(String mobile) {
        mobileText.setText(mobile);
    }

    @Override
    public void setMobileIcon(int resource) {
        mobileIcon.setImageResource(resource);
    }

    /**
     * Normal text colour when the mobile number is fine, the error colour when it is not.
     */
    @Override
    public void setMobileColor(boolean normal) {
        mobileText.setTextColor(getResources()
                .getColor(normal ? ColorRes.textNormal : ColorRes.textError));
    }

    @Override
    public void openBookerEditor(Passenger passenger) {
        // Request code 4 returns the edited passenger to onBookerEdited.
        startActivityForResult(BookerEditorActivity.newIntent(getActivity(), passenger), 4);
    }

    @Override
    public void showMobileField() {
        mobileFields.setHighlighted(true);
    }

    @Override
    public void hideMobileField() {
        mobileFields.setHighlighted(false);
    }

    /**
     * Each request code matches an editor opened above. Most cases act only on RESULT_OK and read
     * the extra "data". The payment codes compare against the card provider's own result codes,
     * and unknown codes go to the base payment fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onExtrasSelected(data.getParcelableArrayListExtra("data"));
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onNotesEntered(data.getStringExtra("data"));
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPassengersCountSelected(data.getIntExtra("data", 0));
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onBookerEdited(data.getParcelableExtra("data"));
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPaymentOptionSelected(data.getParcelableExtra("data"));
                }
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onAddressSelected(data.getParcelableExtra("data"));
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPickupTimeSelected(
                            data.getParcelableExtra("date"),
                            data.getIntExtra("hold_off", 0),
                            data.getBooleanExtra("linked", false),
                            data.getStringExtra("flight_number"),
                            data.getStringExtra("departureAirport"),
                            data.getParcelableExtra("booking_stop"));
                }
                break;
            case 8:
                // The promo screen can return a booking even when cancelled. A missing intent or a
                // missing booking is ignored for both outcomes.
                if (data != null) {
                    Booking booking = data.getParcelableExtra("data");
                    if (booking != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            presenter.onPromoApplied(booking);
                        }
                        if (resultCode == Activity.RESULT_CANCELED) {
                            presenter.onPromoCancelled(booking);
                        }
                    }
                }
                break;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onStopAddressSelected(data.getParcelableExtra("data"),
                            data.getParcelableExtra("extra_booking_stop"));
                }
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onReferenceSelected(data.getParcelableExtra("data"));
                }
                break;
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onFlightDetailsSelected((Date) data.getSerializableExtra("date"),
                            data.getStringExtra("flight_number"),
                            data.getParcelableExtra("address"),
                            data.getStringExtra("counterpartAirport"),
                            (AirportTripType) data.getSerializableExtra("airportTripType"));
                }
                break;
            case 14:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onNewStopAddressSelected(data.getParcelableExtra("data"));
                }
                break;
            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onLoyaltyAmountSelected(data.getDoubleExtra("extra_loyalty_card_amount", 0.0));
                }
                break;
            case 20234:
                // A result code that is neither the provider's success nor its error code does
                // nothing.
                if (resultCode == cardSecureProvider.getResultSuccess()) {
                    onPaymentSuccess(cardSecureProvider.getReceiptId(data));
                } else if (resultCode == cardSecureProvider.getResultError()) {
                    onPaymentError(cardSecureProvider.getPaymentException(data));
                }
                break;
            case 21234:
                if (resultCode == cardSecureProvider.getResultSuccess()) {
                    onPreAuthSuccess(cardSecureProvider.getReceiptId(data));
                } else if (resultCode == cardSecureProvider.getResultError()) {
                    onPreAuthError(cardSecureProvider.getPreAuthException(data));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
