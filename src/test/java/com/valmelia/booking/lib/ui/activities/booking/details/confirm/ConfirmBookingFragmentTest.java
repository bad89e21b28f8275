/*
 * Exercises ConfirmBookingFragment inside BookingDetailsActivity with a booking stored for account
 * 1 and a local TestServer. open saves a delayed booking with two stops, a price and the given
 * payment option, then builds the activity on its remote id. edit calls onEditRequested. Each
 * editor screen is answered by taking the next started-for-result intent and passing a result back
 * through receiveResult. Dialogs are child fragments tagged "dialog_" or "close_editor_dialog",
 * and find walks a view tree for a TextView with exactly the given text. settle advances the main
 * looper by 500 ms, and waitFor adds real sleeps for results that need real time, such as server
 * replies.
 */
package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.judopay.CardScreenActivity;
import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.TestServer;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingExtra;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.CreditCardType;
import com.valmelia.booking.lib.model.Passenger;
import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.model.Place;
import com.valmelia.booking.lib.model.ResponseTimeRange;
import com.valmelia.booking.lib.model.Voucher;
import com.valmelia.booking.lib.services.CreditCardManager;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.ui.activities.booking.details.BookingDetailsActivity;
import com.valmelia.booking.lib.ui.activities.booking.extras.BookingExtrasActivity;
import com.valmelia.booking.lib.ui.activities.booking.methodofpayment.MethodOfPaymentSelectorActivity;
import com.valmelia.booking.lib.ui.activities.booking.notes.InputActivity;
import com.valmelia.booking.lib.ui.activities.booking.passengers.PassengersEditorActivity;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * The confirmation screen in BookingDetailsActivity with a stored booking: what it shows, its
 * editors, submit with the card stand-in and the server replacement, closing and the status.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmBookingFragmentTest {

    /**
     * CARD's label "Visa 4242" is what the payment method text is expected to show; CASH carries
     * no card type.
     */
    private static final PaymentOption CARD = new PaymentOption("Visa 4242", "card", CreditCardType.VISA_DELTA, true);
    private static final PaymentOption CASH = new PaymentOption("Cash", "cash", null, false);

    private TestServer server;
    private BookingDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The user is created with no profile.
        BookingApplication.getInjector().getInstance(LoginManager.class).setCurrentUser(new User(1, "Anna", null));
    }

    @After
    public void tearDown() {
        // The card screen's approve switch is static, so it is turned off after each test to keep
        // an approval from carrying into the next one.
        CardScreenActivity.setApproveForTests(false);
        server.stop();
    }

    @Test
    public void opensWithTheBookingItsRouteAndItsPrice() {
        // open stores the booking as DELAYED with two passengers, the Saloon service, a price of
        // 30, the card option and the notes, and each text checked below comes from one of those
        // fields.
        Booking booking = open(5001L, CARD, 30);

        assertEquals("Delayed", text(ResourceIds.statusText));
        assertEquals("2 passengers", text(ResourceIds.passengerCountText));
        assertEquals("Saloon", text(ResourceIds.passengerInfoText));
        assertEquals("Anna", text(ResourceIds.nameText));
        assertEquals("07700 900123", text(ResourceIds.mobileText));
        assertEquals("Gate code 42", text(ResourceIds.noteText));
        assertEquals("Kings Cross", text(ResourceIds.dropoffText));
        assertEquals("Visa 4242", text(ResourceIds.paymentMethodText));
        // A price of 30 is formatted as "£30.00".
        assertEquals("£30.00", text(ResourceIds.amountText));
        // An amount that fits shows no price detail.
        assertEquals(View.GONE, activity.findViewById(ResourceIds.priceDetailText).getVisibility());
        GoogleMap map = map();
        // Two stops give two markers and one polyline, and the camera having bounds shows it was
        // fitted to the route.
        assertEquals(2, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
        assertNotNull(map.getCamera().getBounds());

        // Opened with the selector flag, the screen asks for a payment method at once.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                ConfirmBookingFragment.newInstance(booking, new ResponseTimeRange(5, 10), true),
                ConfirmBookingFragment.TAG).commitNow();
        // The replacement uses the same tag, so later fragment() calls return the new instance,
        // which was built with the selector flag set to true.
        settle();
        assertEquals(MethodOfPaymentSelectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEditorOpensWithItsValueAndItsResultUpdatesTheScreen() {
        open(5001L, CARD, 30);
        edit();

        // Each editor step follows the same pattern: a click starts an activity for result, and
        // answer supplies its result and returns the starting intent so that its extras can be
        // checked.
        click(ResourceIds.extrasGroup);
        Intent extras = answer(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data",
                new ArrayList<>(Collections.singletonList(new BookingExtra("Child seat")))));
        assertEquals(BookingExtrasActivity.class.getName(), extras.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.extraInfoText).getVisibility());

        click(ResourceIds.notesView);
        Intent notes = answer(Activity.RESULT_OK, new Intent().putExtra("data", "Ring twice"));
        // The notes editor receives the current notes as its text extra.
        assertEquals("Gate code 42", notes.getStringExtra(InputActivity.EXTRA_TEXT));
        assertEquals("Ring twice", text(ResourceIds.notesView));

        click(ResourceIds.passengersGroup);
        Intent passengers = answer(Activity.RESULT_OK, new Intent().putExtra("data", 3));
        // With two passengers on the booking, the editor is told that index 2 is the first empty
        // one.
        assertEquals(2, passengers.getIntExtra(PassengersEditorActivity.EXTRA_FIRST_EMPTY_INDEX, 0));
        assertEquals("3 passengers", text(ResourceIds.passengerCountText));

        click(ResourceIds.routeGroup2);
        // The passenger returned from this editor replaces the booker name that nameText shows.
        answer(Activity.RESULT_OK, new Intent().putExtra("data", new Passenger("Ben", "Hall", "0123", null)));
        assertEquals("Ben", text(ResourceIds.nameText));

        Booking promo = new Booking();
        promo.setVoucher(new Voucher("SPRING", "Spring offer", 5));
        click(ResourceIds.promoView);
        answer(Activity.RESULT_OK, new Intent().putExtra("data", promo));
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.voucherGroup).getVisibility());
        // The voucher takes 5 off the price of 30, so the fare shows "£25.00".
        assertEquals("£25.00", text(ResourceIds.fareText));
        click(ResourceIds.voucherGroup);
        // A cancelled result that carries a booking without a voucher still hides the voucher
        // group.
        answer(Activity.RESULT_CANCELED, new Intent().putExtra("data", new Booking()));
        assertEquals(View.GONE, activity.findViewById(ResourceIds.voucherGroup).getVisibility());

        click(ResourceIds.preferenceText);
        answer(Activity.RESULT_OK, new Intent().putExtra("date", new BookingDate(new Date(1900000000000L)))
                .putExtra("hold_off", 15).putExtra("linked", true).putExtra("flight_number", "BA2490")
                .putExtra("booking_stop", new Address("London Heathrow", "Heathrow Airport", 51.47, -0.45)));
        // The flight number shows in termsText, and the second field of the returned Address shows
        // as the first stop.
        assertEquals("Flight BA2490", text(ResourceIds.termsText));
        assertEquals("Heathrow Airport", text(ResourceIds.stopOneText));

        // A new stop goes before the drop-off; the stop texts and the route follow.
        click(ResourceIds.pickupGroup2);
        answer(Activity.RESULT_OK, new Intent().putExtra("data", new Place("Museum", "Museum Road", 51.5, -0.13)));
        assertEquals("Museum Road", text(ResourceIds.stopTwoText));
        // The added place makes the route three stops, so the map now has three markers.
        assertEquals(3, map().getMarkers().size());

        // A service picked in the services dialog reaches the booking.
        click(ResourceIds.passengerInfoText);
        // The services dialog sits under the "dialog_" tag; picking "Estate" updates the service
        // text and leaves submit enabled.
        clickText(fragment().getChildFragmentManager().findFragmentByTag("dialog_"), "Estate");
        assertEquals("Estate", text(ResourceIds.passengerInfoText));
        assertTrue(activity.findViewById(ResourceIds.submitButton).isEnabled());
    }

    @Test
    public void submitWithoutAPaymentMethodShowsTheError() {
        // The booking is stored with a null payment option.
        open(5001L, null, 30);
        editAndSubmit();

        // The missing payment method is reported in the shared dialog.
        assertDialog("Please choose a payment method.");
    }

    @Test
    public void aDeclinedCardShowsTheErrorAndAnApprovedOneSavesTheBooking() {
        open(5001L, CARD, 30);
        editAndSubmit();
        // Confirm is pressed while approval is off, and the card screen's declined result is
        // passed back to the fragment.
        answerFromCardScreen(false);
        assertDialog("The card was declined");

        // Back closes the dialog first and keeps the screen.
        activity.onBackPressed();
        settle();
        assertNull(fragment().getChildFragmentManager().findFragmentByTag("dialog_"));
        assertFalse(activity.isFinishing());

        // With approval on, the same submit, OK and card-screen path now completes.
        CardScreenActivity.setApproveForTests(true);
        click(ResourceIds.submitButton);
        clickText(fragment().getChildFragmentManager().findFragmentByTag("dialog_"), "OK");
        answerFromCardScreen(false);
        // The save needs the server, so the test waits in real time for the activity to finish.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Booking saved = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals(Long.valueOf(5001L), saved.getRemoteId());
        // 3 is the passenger count set by editAndChange, which shows that the edit reached the
        // saved booking.
        assertEquals(3, saved.getPassengerCount());
    }

    @Test
    public void aNewCardChosenAsPaymentIsAddedThroughTheCardScreen() {
        open(5001L, CARD, 30);
        edit();
        click(ResourceIds.addPaymentGroup);
        answer(Activity.RESULT_OK, new Intent().putExtra("data",
                new PaymentOption("New card", ConfirmBookingPresenter.NEW_CARD, null, false)));
        // Declined: the card screen opens again; back there ends it.
        answerFromCardScreen(false);
        // Pressing back on the reopened card screen ends the loop, so nothing further is started
        // for result.
        answerFromCardScreen(true);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        click(ResourceIds.addPaymentGroup);
        answer(Activity.RESULT_OK, new Intent().putExtra("data",
                new PaymentOption("New card", ConfirmBookingPresenter.NEW_CARD, null, false)));
        CardScreenActivity.setApproveForTests(true);
        answerFromCardScreen(false);

        // The approved card leads to the success dialog and one stored card, and the payment text
        // shows the card's label again.
        assertDialog(activity.getString(SecondaryResourceIds.successMessage));
        assertEquals(1, BookingApplication.getInjector().getInstance(CreditCardManager.class).getCards().size());
        assertEquals("Visa 4242", text(ResourceIds.paymentMethodText));
    }

    @Test
    public void aServerAnswerShowsInTheErrorContainerAndANetworkErrorInADialog() {
        // Booking 9001 with cash makes the server answer with an error, and that error text goes
        // into the error container.
        open(9001L, CASH, 30);
        editAndSubmit();
        waitFor(() -> activity.findViewById(ResourceIds.errorContainer).getVisibility() == View.VISIBLE);
        assertEquals("Unknown booking 9001", text(ResourceIds.errorText));

        // With the server stopped, the next submit fails at the network level, and that failure
        // shows as a dialog instead.
        server.stop();
        click(ResourceIds.submitButton);
        clickText(fragment().getChildFragmentManager().findFragmentByTag("dialog_"), "OK");
        // The dialog slot is empty right after OK, so the test waits for the error dialog to
        // appear.
        waitFor(() -> fragment().getChildFragmentManager().findFragmentByTag("dialog_") != null);
        assertDialog("No connection to the server. Please check your network.");

        // Back dismisses the shown dialog first and keeps the screen.
        activity.onBackPressed();
        settle();
        assertNull(fragment().getChildFragmentManager().findFragmentByTag("dialog_"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingAnEditedBookingAsksToLeaveOrStay() {
        open(5001L, CARD, 30);
        // editAndChange marks the booking as edited, which makes home open the close dialog rather
        // than leave.
        editAndChange();

        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        // "Stay" dismisses the dialog and keeps the activity; the second home press and "Leave"
        // finish it.
        clickText(fragment().getChildFragmentManager().findFragmentByTag("close_editor_dialog"), "Stay");
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        clickText(fragment().getChildFragmentManager().findFragmentByTag("close_editor_dialog"), "Leave");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefreshedStatusReachesTheStatusText() {
        open(5001L, CARD, 30);

        // The refresh asks the server for the status, and "Accepted" replaces "Delayed" once the
        // reply arrives.
        click(ResourceIds.refreshGroup);
        waitFor(() -> text(ResourceIds.statusText).equals("Accepted"));

        // Nothing was edited: back leaves at once.
        activity.onBackPressed();
        // isFinishing is checked without settling, so with no edits the finish happens inside
        // onBackPressed itself.
        assertTrue(activity.isFinishing());
    }

    /**
     * Saves the booking under account 1 before building the activity, because the activity loads
     * it by remote id; the booking is returned so a test can build a fragment on it.
     */
    private Booking open(long remoteId, PaymentOption option, double price) {
        Booking booking = new Booking();
        booking.setRemoteId(remoteId);
        booking.setAccountId(1);
        booking.setStatus(BookingStatus.DELAYED);
        booking.setBookingDate(new BookingDate(new Date(1900000000000L)));
        booking.setServiceName("Saloon");
        booking.setPassengerCount(2);
        booking.setPrice(price);
        booking.setBooker(new Passenger("Anna", "Carter", "07700 900123", null));
        booking.setPaymentOption(option);
        booking.setNotes("Gate code 42");
        // The first stop is the pickup, and the last, Kings Cross, is what the drop-off text
        // shows.
        booking.setStops(new ArrayList<>(Arrays.asList(stop(1, "12 Baker Street", 51.52), stop(2, "Kings Cross", 51.53))));
        BookingApplication.getInjector().getInstance(BookingDatabase.class)
                .saveBookings(1, Collections.singletonList(booking));
        activity = Robolectric.buildActivity(BookingDetailsActivity.class,
                BookingDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), remoteId)).setup().get();
        settle();
        return booking;
    }

    private static BookingStop stop(long id, String address, double latitude) {
        BookingStop stop = new BookingStop();
        stop.setRemoteId(id);
        stop.setAddress(address);
        stop.setLatitude(latitude);
        stop.setLongitude(-0.12);
        return stop;
    }

    private void edit() {
        // Enters edit mode through the fragment method directly, not through the menu.
        fragment().onEditRequested();
        settle();
    }

    private void editAndChange() {
        edit();
        click(ResourceIds.passengersGroup);
        answer(Activity.RESULT_OK, new Intent().putExtra("data", 3));
    }

    /** An edit, submit, and OK in the confirmation dialog a stored booking asks with. */
    private void editAndSubmit() {
        // Editing alone enables nothing to compare against, so a change is made first to give the
        // submit something to save.
        editAndChange();
        click(ResourceIds.submitButton);
        clickText(fragment().getChildFragmentManager().findFragmentByTag("dialog_"), "OK");
    }

    /** Runs the card stand-in on the intent the screen started, presses its button or back, hands its answer back. */
    private void answerFromCardScreen(boolean back) {
        // getNextStartedActivityForResult consumes the queued start, so each call answers exactly
        // one start; checking the component makes sure it is the card screen.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CardScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The card activity is built from the fragment's own intent, so it sees the extras the
        // fragment sent.
        Activity card = Robolectric.buildActivity(CardScreenActivity.class, intent).setup().get();
        if (back) {
            card.onBackPressed();
        } else {
            find(card.getWindow().getDecorView(), "Confirm").performClick();
        }
        // The card screen's result code and intent are delivered to the fragment's activity as the
        // answer to that same intent.
        shadowOf(activity).receiveResult(intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        settle();
    }

    /** Answers the screen the fragment started last; returns the intent it was started with. */
    private Intent answer(int resultCode, Intent data) {
        // The next queued start is consumed here; if nothing was started, started is null and the
        // following line throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        settle();
        return started.intent;
    }

    private void assertDialog(String message) {
        Fragment dialog = fragment().getChildFragmentManager().findFragmentByTag("dialog_");
        assertNotNull(find(dialog.getView(), message));
    }

    private void clickText(Fragment dialog, String label) {
        find(dialog.getView(), label).performClick();
        settle();
    }

    private static View find(View view, String text) {
        // The search is depth-first with exact string equality, and the first match wins, so a
        // label that appears twice resolves to the earlier view.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // For a view that is not a ViewGroup the loop condition fails at once and the search
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ConfirmBookingFragment fragment() {
        return (ConfirmBookingFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmBookingFragment.TAG);
    }

    private GoogleMap map() {
        // A one-element array lets the lambda store the map; map[0] is read right after
        // getMapAsync, so it is non-null only if the callback has already run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment().getChildFragmentManager()
                .findFragmentByTag(SupportMapFragment.class.getName())).getMapAsync(googleMap -> map[0] = googleMap);
        return map[0];
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Runs at most 100 rounds of a 50 ms sleep plus a settle, about 5 s of real time, then
        // fails if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted sleep is turned into an assertion failure instead of being
                // ignored.
                throw new AssertionError(e);
            }
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void settle() {
        // Advancing 500 ms of looper time also runs delayed posts up to that length, so timed
        // dialog and view updates appear before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
