package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import android.content.Context;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.R;
import com.valmelia.booking.lib.decorators.booking.CreditCardPolicy;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.model.Voucher;
import com.valmelia.booking.lib.services.CardSecureProvider;
import com.valmelia.booking.lib.services.PriceService;
import com.valmelia.booking.lib.store.database.BookingDatabase;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;

/**
 * Fills the payment section of the confirmation screen and runs the card part of a submit. The
 * price less the voucher is the fare; the fare less what the loyalty card pays is the total, the
 * part paid by card.
 */
@InjectViewState
public class CardDetailsPresenter extends MvpPresenter<ConfirmBookingPaymentView> {

    private PriceService priceService;
    private CreditCardPolicy creditCardPolicy;
    private CardSecureProvider cardSecureProvider;
    private double loyaltyAmount;

    public void init(BookingDatabase bookingDatabase, PriceService priceService) {
        this.priceService = priceService;
    }

    public void setPaymentServices(CreditCardPolicy creditCardPolicy, CardSecureProvider cardSecureProvider) {
        this.creditCardPolicy = creditCardPolicy;
        this.cardSecureProvider = cardSecureProvider;
    }

    public void render(Booking booking, boolean editable) {
        ConfirmBookingPaymentView view = getViewState();
        PaymentOption option = booking.getPaymentOption();
        view.setPaymentMethod(option == null ? FormatUtilities.getStringResource(R.string.noPaymentMethod) : option.getName(),
                option != null && creditCardPolicy.isValid(option));
        view.setCardVisible(editable);
        Voucher voucher = booking.getVoucher();
        view.setPriceText(priceService.formatPrice(booking.getPrice()));
        view.setFareText(priceService.formatPrice(fare(booking)));
        view.setFareVisible(voucher != null);
        view.setDiscountVisible(editable && booking.getLoyaltyCard() != null);
        view.setTotal(priceService.formatPrice(total(booking)));
        view.setEstimate(FormatUtilities.getStringResource(booking.getStatus() == BookingStatus.COMPLETED
                ? R.string.finalPrice : R.string.estimatedPrice));
        view.setPromoVisible(editable || voucher != null);
        if (voucher != null) {
            view.showVoucher(voucher);
        } else {
            view.setPromoEnabled(false);
        }
    }

    public void openPaymentMethodSelector(Booking booking) {
        getViewState().openPaymentMethodSelector(booking.getPaymentOption());
    }

    /**
     * The promo view shows its loading state until the promo screen answers.
     */
    public void openPromo(Booking booking, boolean enabled) {
        getViewState().setPromoEnabled(true);
        getViewState().openPromo(booking, enabled);
    }

    public void openAddCreditCard() {
        getViewState().openAddCreditCard();
    }

    public void openLoyaltyCardPayment(Booking booking) {
        getViewState().openLoyaltyCardPayment(booking.getLoyaltyCard(), fare(booking), booking.getPrice() - fare(booking));
    }

    public void setLoyaltyAmount(double loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }

    /**
     * Starts what the payment needs before the booking is sent: a card that needs it is
     * pre-authorised for the total; a card that pays only the rest after the loyalty card is
     * charged at once. Returns true when the booking can be sent now.
     */
    public boolean pay(Booking booking) {
        PaymentOption option = booking.getPaymentOption();
        if (option == null || !creditCardPolicy.isValid(option)) {
            getViewState().showNoPaymentError();
            return false;
        }
        double total = total(booking);
        boolean preAuth = option.isPreAuthRequired();
        if (option.getCardType() == null || total <= 0 || !preAuth && loyaltyAmount <= 0) {
            return true;
        }
        Context context = BookingApplication.getInstance();
        getViewState().setCardViewOpen(true);
        if (preAuth) {
            getViewState().openPreAuthIntent(cardSecureProvider.preAuthIntent(context, total));
        } else {
            getViewState().openPaymentIntent(cardSecureProvider.paymentIntent(context, total));
        }
        return false;
    }

    public void onCardScreenClosed() {
        getViewState().setCardViewOpen(false);
    }

    private static double fare(Booking booking) {
        return Math.max(0, booking.getPrice() - (booking.getVoucher() == null ? 0 : booking.getVoucher().getAmount()));
    }

    private double total(Booking booking) {
        return Math.max(0, fare(booking) - loyaltyAmount);
    }
}
