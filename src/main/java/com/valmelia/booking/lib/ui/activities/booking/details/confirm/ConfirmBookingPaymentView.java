/*
 * Declares what CardDetailsPresenter can set or open in the confirmation screen's payment section.
 * Methods without their own strategy use AddToEndSingleStrategy, so a recreated screen gets each
 * setter's latest value again; those marked OneExecutionStateStrategy (screens, intents and the
 * no-payment error) are delivered only once.
 */
package com.valmelia.booking.lib.ui.activities.booking.details.confirm;

import android.content.Intent;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.LoyaltyCard;
import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.model.Voucher;

/**
 * The payment section of the confirmation screen, as CardDetailsPresenter drives it.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ConfirmBookingPaymentView extends MvpView {

    void setCardVisible(boolean visible);

    void setDiscountVisible(boolean visible);

    void setTotal(String total);

    /**
     * CardDetailsPresenter passes the fare (price less voucher) as total and the price minus that
     * fare as discount; for example a price of 40 with a voucher of 15 gives total 25 and discount
     * 15.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openLoyaltyCardPayment(LoyaltyCard card, double total, double discount);

    void setPriceText(String calculatedPrice);

    void showVoucher(Voucher voucher);

    /**
     * valid is false when there is no payment option or CreditCardPolicy rejects it.
     */
    void setPaymentMethod(String paymentMethod, boolean valid);

    void setFareVisible(boolean visible);

    void setFareText(String fare);

    void setEstimate(String estimate);

    void setPromoVisible(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNoPaymentError();

    /**
     * Set to false when the booking has no voucher, and to true just before the promo screen
     * opens.
     */
    void setPromoEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openAddCreditCard();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPromo(Booking booking, boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPaymentMethodSelector(PaymentOption paymentOption);

    /**
     * True while a card payment or pre-authorisation screen is open;
     * CardDetailsPresenter.onCardScreenClosed sets it back to false.
     */
    void setCardViewOpen(boolean open);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPaymentIntent(Intent intent);

    /**
     * Opened instead of openPaymentIntent when the payment option requires pre-authorisation.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPreAuthIntent(Intent intent);
}
