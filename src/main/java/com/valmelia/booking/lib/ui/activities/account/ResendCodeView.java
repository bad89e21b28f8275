/*
 * The view contract the resend-code timer drives: the timer text, its visibility and two buttons'
 * enabled state.
 */
package com.valmelia.booking.lib.ui.activities.account;

public interface ResendCodeView extends com.arellomobile.mvp.MvpView {
  void setTimerValue(String value);

  void setNextButtonAvailability(boolean available);

  void setTimerVisibility(boolean visible);

  void setResendButtonAvailability(boolean available);
}
