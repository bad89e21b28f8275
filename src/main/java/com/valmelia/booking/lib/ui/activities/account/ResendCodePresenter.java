/*
 * A Moxy presenter that counts down before a code can be resent. loadResendDelay must run before
 * startTimer; if it doesn't, resendDelay is 0 and the first tick unlocks at once. startTimer locks
 * both buttons, shows the timer and subscribes to a one-second interval. onTick unlocks everything
 * and cancels at zero. Every view update goes through the view state.
 */
package com.valmelia.booking.lib.ui.activities.account;

import com.valmelia.booking.lib.services.BookingPropertiesProvider;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;
import com.valmelia.booking.resources.SecondaryResourceIds;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@InjectViewState(value = ResendCodeViewState.class)
public class ResendCodePresenter extends MvpPresenter<ResendCodeView> {

    private Subscription tickSubscription;

    private int resendDelay;

    // Called once per second; unlocks the buttons when the delay has elapsed.
    private void onTick(Long tick) {
        // interval emits 0 first, one second after subscribing. With a delay of 3: startTimer
        // shows 3, tick 0 shows 3, tick 1 shows 2, tick 2 shows 1, and tick 3 unlocks.
        final long remaining = resendDelay - tick;
        if (remaining > 0) {
            getViewState().setNextButtonAvailability(false);
            getViewState().setTimerValue(FormatUtilities.formatString(SecondaryResourceIds.resendCodeTimer, String.valueOf(remaining)));
        } else {
            getViewState().setNextButtonAvailability(true);
            getViewState().setResendButtonAvailability(true);
            getViewState().setTimerVisibility(false);
            cancelTimer();
        }
    }

    private void cancelTimer() {
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
            tickSubscription = null;
        }
    }

    public void loadResendDelay(BookingPropertiesProvider propertiesProvider) {
        resendDelay = propertiesProvider.getResendCodeDelay();
    }

    public void startTimer() {
        // A second start while a countdown runs is ignored, so there is never more than one
        // interval.
        if (tickSubscription != null) {
            return;
        }

        getViewState().setNextButtonAvailability(false);
        getViewState().setResendButtonAvailability(false);
        getViewState().setTimerVisibility(true);
        getViewState().setTimerValue(FormatUtilities.formatString(SecondaryResourceIds.resendCodeTimer, String.valueOf(resendDelay)));

        tickSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    /**
     * True before the first start, after the countdown ends and after onDestroy.
     */
    public boolean isTimerStopped() {
        return tickSubscription == null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }
}
