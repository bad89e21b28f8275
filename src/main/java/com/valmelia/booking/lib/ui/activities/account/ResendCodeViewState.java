/*
 * A Moxy view state standing between ResendCodePresenter and its views. Each setter wraps its call
 * in a command and records it with beforeApply. It then forwards the call to every attached view
 * and calls afterApply only if a view received it. The commands use AddToEndStrategy, so they stay
 * queued in order and are replayed to a view that attaches later, such as a recreated screen. Each
 * of the four command classes is paired with one setter, and its name string matches that setter.
 */
package com.valmelia.booking.lib.ui.activities.account;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ResendCodeViewState extends MvpViewState<ResendCodeView> implements ResendCodeView {

    /**
     * Holds the formatted timer text so that apply can replay it onto a view attached later.
     */
    public class SetTimerValueCommand extends ViewCommand<ResendCodeView> {
        public final String value;

        SetTimerValueCommand(String value) {
            super("setTimerValue", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setTimerValue(value);
        }
    }

    @Override
    public void setTimerValue(String value) {
        SetTimerValueCommand command = new SetTimerValueCommand(value);
        // Recording comes first, so the text is queued even while no view is attached.
        mViewCommands.beforeApply(command);

        // With no views attached, the command is only queued and afterApply is skipped.
        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setTimerValue(value);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Keeps the enabled flag of the next button for replay.
     */
    public class SetNextButtonAvailabilityCommand extends ViewCommand<ResendCodeView> {
        public final boolean available;

        SetNextButtonAvailabilityCommand(boolean available) {
            super("setNextButtonAvailability", AddToEndStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setNextButtonAvailability(available);
        }
    }

    @Override
    public void setNextButtonAvailability(boolean available) {
        SetNextButtonAvailabilityCommand command = new SetNextButtonAvailabilityCommand(available);
        // Recorded before delivery, like every setter here.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setNextButtonAvailability(available);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Keeps the timer's visibility flag for replay.
     */
    public class SetTimerVisibilityCommand extends ViewCommand<ResendCodeView> {
        public final boolean visible;

        SetTimerVisibilityCommand(boolean visible) {
            super("setTimerVisibility", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setTimerVisibility(visible);
        }
    }

    @Override
    public void setTimerVisibility(boolean visible) {
        SetTimerVisibilityCommand command = new SetTimerVisibilityCommand(visible);
        mViewCommands.beforeApply(command);

        // Only attached views get the call now; views attached later get the queued command.
        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setTimerVisibility(visible);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Keeps the enabled flag of the resend button for replay.
     */
    public class SetResendButtonAvailabilityCommand extends ViewCommand<ResendCodeView> {
        public final boolean available;

        SetResendButtonAvailabilityCommand(boolean available) {
            super("setResendButtonAvailability", AddToEndStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setResendButtonAvailability(available);
        }
    }

    @Override
    public void setResendButtonAvailability(boolean available) {
        SetResendButtonAvailabilityCommand command = new SetResendButtonAvailabilityCommand(available);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setResendButtonAvailability(available);
            }
            // Runs only after at least one view received the call.
            mViewCommands.afterApply(command);
        }
    }

}
