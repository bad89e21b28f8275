package com.valmelia.booking.lib.ui.activities.account;

/**
 * View contract driven by ResendCodePresenter through ResendCodeViewState.
 */
public interface ResendCodeView extends com.arellomobile.mvp.MvpView {
  void setTimerValue(String str);

  void setNextButtonAvailability(boolean z);

  void setTimerVisibility(boolean z);

  void setResendButtonAvailability(boolean z);
}
