/*
 * Tests the resend-code countdown against a fake view that records each value the presenter
 * pushes. The RxJava computation scheduler is replaced by a TestScheduler, so time only moves when
 * the test advances it. start feeds a delay through an overridden properties provider before
 * calling startTimer. assertShows checks either the counting state or the unlocked state. The hook
 * is installed before the presenter is created and reset after each test, so later tests get the
 * normal scheduler back.
 */
package com.valmelia.booking.lib.ui.activities.account;

import static org.junit.Assert.*;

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

@RunWith(RobolectricTestRunner.class)
public class ResendCodePresenterTest {

    private final TestScheduler clock = new TestScheduler();
    private final Screen screen = new Screen();
    private ResendCodePresenter presenter;

    /**
     * Keeps the last value of each view call; the button flags start true, so reading false proves
     * the presenter turned them off.
     */
    static class Screen implements ResendCodeView {
        String timer;
        boolean next = true, resend = true, timerVisible;
        public void setTimerValue(String value) {
            timer = value;
        }
        public void setNextButtonAvailability(boolean on) {
            next = on;
        }
        public void setTimerVisibility(boolean on) {
            timerVisible = on;
        }
        public void setResendButtonAvailability(boolean on) {
            resend = on;
        }
    }

    @Before
    public void setUp() {
        // Every request for the computation scheduler returns the shared TestScheduler, so the
        // presenter's ticks wait for advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        presenter = new ResendCodePresenter();
        presenter.attachView(screen);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private void start(final int delay) {
        // The provider is built with null and only getResendCodeDelay is overridden, so the
        // presenter must read nothing else from it.
        presenter.loadResendDelay(new BookingPropertiesProvider(null) {
            public int getResendCodeDelay() {
                return delay;
            }
        });
        presenter.startTimer();
    }

    // the interval's clock and the main looper's clock advance together
    private void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private void assertShows(Integer seconds) {
        // Null means finished: next and resend enabled and the timer hidden. A number means both
        // buttons disabled, the timer visible and its text equal to the resendCodeTimer string
        // formatted with that number, for example "2" after start(3) and advance(2).
        boolean done = seconds == null;
        assertTrue(screen.next == done && screen.resend == done && screen.timerVisible != done);
        if (!done) {
            assertEquals(RuntimeEnvironment.getApplication().getString(SecondaryResourceIds.resendCodeTimer, "" + seconds), screen.timer);
        }
    }

    @Test
    public void countsDownOncePerSecondThenUnlocks() {
        start(3);
        assertShows(3);
        advance(2);
        assertShows(2);
        presenter.startTimer(); // running: not restarted
        advance(1);
        assertShows(1);
        advance(1);
        assertShows(null);
        presenter.startTimer(); // stopped: runs again
        assertShows(3);
    }

    @Test
    public void delayOfZeroUnlocksOnFirstTickAndDestroyStopsTicks() {
        start(0);
        // With a zero delay the timer still shows 0 until the first one-second tick unlocks the
        // buttons.
        assertShows(0);
        advance(1);
        assertShows(null);

        start(3);
        // After onDestroy, five more seconds leave the screen at its starting value of 3, so no
        // tick reached the view.
        presenter.onDestroy();
        advance(5);
        assertShows(3);
    }
}
