/*
 * Asks the user to choose between two buttons and returns result code 1 or 2 to the caller before
 * finishing. Before the buttons are wired, injectViews reads the current user's profile from
 * loginManager, which BaseActivity supplies. It builds details for the opposite profile and shows
 * a message built from that profile's capitalized label and account name. onCreate sets up the
 * toolbar first and then injectViews.
 */
package com.valmelia.booking.lib.ui.activities.account.accounttype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import com.valmelia.booking.lib.model.Profile;
import com.valmelia.booking.lib.model.UserDetails;
import com.valmelia.booking.lib.ui.view.EchoToolbar;
import com.valmelia.booking.lib.utils.rx.RxSchedulers;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;
import com.valmelia.booking.resources.PrimaryResourceIds;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;
import com.valmelia.booking.resources.ui.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class SelectAccountTypeActivity extends BaseActivity {

    private void injectViews() {
        final View firstTypeButton = findViewById(ResourceIds.firstTypeButton);
        final View secondTypeButton = findViewById(ResourceIds.secondTypeButton);

        // getCurrentUser() is dereferenced directly, so a current user must exist when this screen
        // opens.
        final Profile currentProfile = loginManager.getCurrentUser().getProfile();
        // BUSINESS maps to PRIVATE, and any other profile maps to BUSINESS.
        final Profile newProfile = currentProfile == Profile.BUSINESS ? Profile.PRIVATE : Profile.BUSINESS;
        final UserDetails accountDetails = loginManager.createUserDetails(newProfile);

        // The label comes from the new details' profile, not from the current one.
        String profileTypeText = getString(accountDetails.getProfile() == Profile.BUSINESS ?
                SecondaryResourceIds.businessProfile :
                SecondaryResourceIds.privateProfile);

        // capitalize changes only the first character to uppercase and leaves the rest as it is.
        profileTypeText = StringUtils.capitalize(profileTypeText);
        ((TextView) findViewById(ResourceIds.accountTypeText)).setText(FormatUtilities.formatString(SecondaryResourceIds.switchAccountTypeMessage, profileTypeText, accountDetails.getAccountName()));

        RxView.clicks(firstTypeButton).compose(RxSchedulers.clickTransformer()).subscribe(this::onFirstTypeSelected);
        RxView.clicks(secondTypeButton).compose(RxSchedulers.clickTransformer()).subscribe(this::onSecondTypeSelected);
    }

    private void onFirstTypeSelected(Void v) {
        // These are plain codes 1 and 2, not RESULT_OK, so the caller must compare against these
        // numbers.
        setResult(1);
        finish();
    }

    private void onSecondTypeSelected(Void v) {
        setResult(2);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PrimaryResourceIds.activitySelectAccountType);

        // The toolbar is set up before injectViews, though neither depends on the other's output.
        setupToolbar();
        injectViews();
    }

    private void setupToolbar() {
        final EchoToolbar toolbar = findViewById(ResourceIds.toolbar);
        toolbar.setTitle(getString(SecondaryResourceIds.selectAccountTypeTitle));
        setSupportActionBar(toolbar.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * No extras are needed, because the profile is read from loginManager.
     */
    public static Intent intent(Context context) {
        return new Intent(context, SelectAccountTypeActivity.class);
    }
}
