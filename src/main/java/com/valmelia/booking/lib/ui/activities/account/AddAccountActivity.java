/*
 * An entry screen for adding an account, offering two paths: the terms-and-privacy screen or the
 * auth screen. The "business" extra set through intent() chooses the toolbar title, and both paths
 * receive it. Each path finishes this activity before starting the next, so it does not stay
 * underneath. The close button only finishes.
 */
package com.valmelia.booking.lib.ui.activities.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.jakewharton.rxbinding.view.RxView;

import com.valmelia.booking.lib.ui.activities.account.auth.AuthActivity;
import com.valmelia.booking.lib.ui.activities.account.registration.TermsAndPrivacyActivity;
import com.valmelia.booking.lib.ui.view.EchoToolbar;
import com.valmelia.booking.lib.utils.rx.RxSchedulers;
import com.valmelia.booking.resources.PrimaryResourceIds;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;
import com.valmelia.booking.resources.ui.base.BaseActivity;

public class AddAccountActivity extends BaseActivity {

    private EchoToolbar toolbar;
    private Button termsButton;
    private Button authButton;
    private ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PrimaryResourceIds.activityAddAccount);

        termsButton = findViewById(ResourceIds.termsButton);
        authButton = findViewById(ResourceIds.authButton);
        toolbar = findViewById(ResourceIds.toolbar);
        closeButton = findViewById(ResourceIds.closeButton);

        // A launch without the extra defaults to false, so it shows the private-account title.
        final boolean business = getIntent().getBooleanExtra("business", false);
        final String title = business ? getString(SecondaryResourceIds.addBusinessAccountTitle) : getString(SecondaryResourceIds.addPrivateAccountTitle);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // The lambdas capture the final local business flag, so the value read at creation is the
        // one forwarded.
        RxView.clicks(termsButton).compose(RxSchedulers.clickTransformer()).subscribe(v -> onTermsClick(business, v));
        RxView.clicks(authButton).compose(RxSchedulers.clickTransformer()).subscribe(v -> onAuthClick(business, v));
        RxView.clicks(closeButton).compose(RxSchedulers.clickTransformer()).subscribe(this::onCloseClick);
    }

    private void onCloseClick(Void v) {
        finish();
    }

    /**
     * finish() only marks the activity to close, so startActivity still runs from this context
     * afterwards.
     */
    private void onAuthClick(boolean business, Void v) {
        finish();
        openAuth(business);
    }

    private void onTermsClick(boolean business, Void v) {
        finish();
        openTerms(business);
    }

    private void openTerms(boolean business) {
        startActivity(TermsAndPrivacyActivity.intent(this, business));
    }

    private void openAuth(boolean business) {
        startActivity(AuthActivity.newIntent(this, false, business));
    }

    /**
     * The extra key must match the "business" key read in onCreate.
     */
    public static Intent intent(Context context, boolean business) {
        return new Intent(context, AddAccountActivity.class)
                .putExtra("business", business);
    }
}
