package com.valmelia.booking.lib.ui.activities.account;

/**
 * Records each view call as a command in mViewCommands and forwards it to every attached view.
 */
public class ResendCodeViewState extends e.a.a.l.a<ResendCodeView> implements ResendCodeView {

    /**
     * Holds the value so the command can be applied to a view later through apply.
     */
    public class SetTimerValueCommand extends e.a.a.l.b<ResendCodeView> {
        public final String value;

        SetTimerValueCommand(String value) {
            super("setTimerValue", e.a.a.l.d.b.class);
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
        // The command is recorded before any delivery. With no view attached, recording is the
        // only effect.
        mViewCommands.b(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setTimerValue(value);
            }
            // Runs only after every attached view has received the value, and never when no view
            // is attached.
            mViewCommands.a(command);
        }
    }

    public class SetNextButtonAvailabilityCommand extends e.a.a.l.b<ResendCodeView> {
        public final boolean available;

        SetNextButtonAvailabilityCommand(boolean available) {
            super("setNextButtonAvailability", e.a.a.l.d.b.class);
            this.available = available;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setNextButtonAvailability(available);
        }
    }

    @Override
    public void setNextButtonAvailability(boolean available) {
        // Same record-then-deliver order as setTimerValue.
        SetNextButtonAvailabilityCommand command = new SetNextButtonAvailabilityCommand(available);
        mViewCommands.b(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setNextButtonAvailability(available);
            }
            mViewCommands.a(command);
        }
    }

    public class SetTimerVisibilityCommand extends e.a.a.l.b<ResendCodeView> {
        public final boolean visible;

        SetTimerVisibilityCommand(boolean visible) {
            super("setTimerVisibility", e.a.a.l.d.b.class);
            this.visible = visible;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setTimerVisibility(visible);
        }
    }

    @Override
    public void setTimerVisibility(boolean visible) {
        // Same record-then-deliver order as setTimerValue.
        SetTimerVisibilityCommand command = new SetTimerVisibilityCommand(visible);
        mViewCommands.b(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setTimerVisibility(visible);
            }
            mViewCommands.a(command);
        }
    }

    public class SetResendButtonAvailabilityCommand extends e.a.a.l.b<ResendCodeView> {
        public final boolean available;

        SetResendButtonAvailabilityCommand(boolean available) {
            super("setResendButtonAvailability", e.a.a.l.d.b.class);
            this.available = available;
        }

        @Override
        public void apply(ResendCodeView mViewInterface) {
            mViewInterface.setResendButtonAvailability(available);
        }
    }

    @Override
    public void setResendButtonAvailability(boolean available) {
        // Same record-then-deliver order as setTimerValue.
        SetResendButtonAvailabilityCommand command = new SetResendButtonAvailabilityCommand(available);
        mViewCommands.b(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ResendCodeView mView : mViews) {
                mView.setResendButtonAvailability(available);
            }
            mViewCommands.a(command);
        }
    }

}
