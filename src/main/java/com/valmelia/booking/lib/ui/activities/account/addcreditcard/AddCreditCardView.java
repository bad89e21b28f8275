package com.valmelia.booking.lib.ui.activities.account.addcreditcard;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * View of AddCreditCardPresenter: how adding a card through the card screen ended.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface AddCreditCardView extends MvpView {

    /** Opens the card screen again. */
    void reloadState();

    void onSuccess();
}
