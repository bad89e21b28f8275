package com.valmelia.booking.lib.ui.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.lib.services.BookingPropertiesProvider;
import com.valmelia.booking.resources.SecondaryResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The countdown with a view attached; the interval's clock and the main looper's clock advance together.
 */
@RunWith(RobolectricTestRunner.class)
public class ResendCodePresenterTest {

    private final TestScheduler clock = new TestScheduler();
    private ResendCodePresenter presenter;
    private final Screen screen = new Screen();

    static class Screen implements ResendCodeView {
        String timer;
        boolean next = true;
        boolean resend = true;
        boolean timerVisible;

        public void setTimerValue(String value) { timer = value; }
        public void setNextButtonAvailability(boolean available) { next = available; }
        public void setTimerVisibility(boolean visible) { timerVisible = visible; }
        public void setResendButtonAvailability(boolean available) { resend = available; }
    }

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        presenter = new ResendCodePresenter();
        presenter.attachView(screen);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private void start(int delay) {
        BookingApplication.getInjector().getInstance(SharedPreferences.class).edit().putInt("resend_code_delay", delay).commit();
        presenter.loadResendDelay(BookingApplication.getInjector().getInstance(BookingPropertiesProvider.class));
        presenter.startTimer();
    }

    private void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private void assertLocked(int shown) {
        assertFalse(screen.next || screen.resend);
        assertTrue(screen.timerVisible);
        assertEquals(RuntimeEnvironment.getApplication().getString(SecondaryResourceIds.resendCodeTimer, String.valueOf(shown)), screen.timer);
    }

    private void assertUnlocked() {
        assertTrue(screen.next && screen.resend && presenter.isTimerStopped());
        assertFalse(screen.timerVisible);
    }

    @Test
    public void countsDownOncePerSecondThenUnlocks() {
        start(3);
        assertLocked(3);
        assertFalse(presenter.isTimerStopped());
        advance(2);
        assertLocked(2);
        presenter.startTimer(); // running: not restarted
        assertLocked(2);
        advance(1);
        assertLocked(1);
        advance(1);
        assertUnlocked();
        advance(3);
        assertUnlocked();

        // once stopped, a second startTimer runs the countdown again
        presenter.startTimer();
        assertLocked(3);
    }

    @Test
    public void delayOfZeroUnlocksOnFirstTick() {
        start(0);
        assertLocked(0);
        advance(1);
        assertUnlocked();
    }

    @Test
    public void destroyStopsTheTicks() {
        start(3);
        presenter.onDestroy();
        assertTrue(presenter.isTimerStopped());
        advance(5);
        assertLocked(3);
    }
}
