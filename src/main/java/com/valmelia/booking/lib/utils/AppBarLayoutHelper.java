/*
 * Turns an AppBarLayout's raw offset callbacks into three states and reports a state only when it
 * differs from the last one reported. Each listener remembers its own last state.
 */
package com.valmelia.booking.lib.utils;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarLayoutHelper {

    private final AppBarLayout appBar;

    private AppBarLayoutHelper(AppBarLayout appBar) {
        this.appBar = appBar;
    }

    public static AppBarLayoutHelper of(AppBarLayout appBar) {
        return new AppBarLayoutHelper(appBar);
    }

    public void addStateListener(StateListener listener) {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts null, so the first offset callback always reports a state.
            private StateListener.State state;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With a scroll range of 200: offset 0 is EXPANDED, -120 is IDLE, and -200 or less
                // is COLLAPSED.
                StateListener.State newState = verticalOffset == 0 ? StateListener.State.EXPANDED
                        : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? StateListener.State.COLLAPSED
                        : StateListener.State.IDLE;
                if (newState != state) {
                    state = newState;
                    listener.onStateChanged(newState);
                }
            }
        });
    }

    public interface StateListener {
        enum State { EXPANDED, COLLAPSED, IDLE }

        void onStateChanged(State state);
    }
}
