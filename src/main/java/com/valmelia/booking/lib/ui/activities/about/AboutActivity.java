/*
 * Builds an "about" screen. onCreate inflates the layout, and injectViews sets up the toolbar,
 * finds the views and subscribes to clicks on the access and email links. Info rows are then
 * appended to a container: the first one always, and up to four more, each switched on by a
 * boolean resource. Clicking the access link runs a check against a configured string and shows an
 * error dialog if it fails. Clicking the email link opens a mailto intent and falls back to a
 * dialog. Every dialog is added as a fragment on the back stack, so Back removes it.
 */
package com.valmelia.booking.lib.ui.activities.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.inject.Inject;
import com.jakewharton.rxbinding.view.RxView;
import com.valmelia.booking.lib.ui.dialogs.DialogOptions;
import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment;
import com.valmelia.booking.lib.ui.view.EchoToolbar;
import com.valmelia.booking.lib.ui.view.InfoRowView;
import com.valmelia.booking.lib.utils.AccessChecks;
import com.valmelia.booking.lib.utils.rx.RxSchedulers;
import com.valmelia.booking.lib.utils.formatting.FormatUtilities;
import com.valmelia.booking.resources.AppSettings;
import com.valmelia.booking.resources.BoolResIds;
import com.valmelia.booking.resources.DrawableRes;
import com.valmelia.booking.resources.PrimaryResourceIds;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;
import com.valmelia.booking.resources.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Filled by field injection and read at the end of onCreate to decide whether the email link
     * is shown, so it must be set before then.
     */
    @Inject
    private AppSettings appSettings;

    /**
     * Stays null until injectViews runs, so addInfoRow can only be called after that.
     */
    private ViewGroup containerLayout;

    private TextView accessLink;
    private View supportRow;
    private TextView emailLink;

    /**
     * The second argument of newInstance is passed as null here and in the email fallback alike.
     */
    private void showAccessDialog() {
        final Fragment dialogFragment = AlertDialogFragment.newInstance(
                DialogOptions.create()
                .setMessage(getString(SecondaryResourceIds.accessErrorMessage))
                .setTitle(getString(SecondaryResourceIds.accessErrorTitle)), null);
        showDialog(dialogFragment);
    }

    /**
     * The activity and a configured string resource are passed to AccessChecks.check. A dialog
     * appears only when the check returns false; a passing check shows nothing.
     */
    private void checkAccess() {
        final String trackPhone = FormatUtilities.getStringResource(SecondaryResourceIds.accessCheckValue);
        if (!AccessChecks.check(this, trackPhone)) {
            showAccessDialog();
        }
    }

    /**
     * Each call appends a new row at the end of the container, so the order of calls in onCreate
     * is the order on screen.
     */
    private void addInfoRow(Drawable icon, String title, String description) {
        InfoRowView infoRowView = new InfoRowView(this, icon, title, description);
        containerLayout.addView(infoRowView);
    }

    /**
     * The title goes to EchoToolbar itself, and the action bar's own title is hidden. This keeps
     * the title from appearing twice while the up arrow stays enabled.
     */
    private void injectViews() {
        final EchoToolbar toolbar = findViewById(ResourceIds.toolbar);
        toolbar.setTitle(getString(SecondaryResourceIds.aboutTitle));
        setSupportActionBar(toolbar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        containerLayout = findViewById(ResourceIds.infoContainer);
        accessLink = findViewById(ResourceIds.accessLink);
        supportRow = findViewById(ResourceIds.supportRow);
        emailLink = findViewById(ResourceIds.emailLink);

        // RxBinding emits one Void per click, which passes through clickTransformer before
        // reaching the handler; that is why the handlers take an unused Void.
        RxView.clicks(accessLink).compose(RxSchedulers.clickTransformer()).subscribe(this::onAccessClick);
        RxView.clicks(emailLink).compose(RxSchedulers.clickTransformer()).subscribe(this::onEmailClick);
    }

    private void onAccessClick(Void v) {
        checkAccess();
    }

    private void onEmailClick(Void v) {
        sendSupportEmail();
    }

    private void sendSupportEmail() {
        String email = getString(SecondaryResourceIds.supportEmail);
        // ACTION_SENDTO with a mailto URI addresses the supportEmail string. When no installed app
        // handles mailto, a dialog names the address instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showDialog(AlertDialogFragment.newInstance(
                    DialogOptions.create().setMessage(getString(SecondaryResourceIds.noEmailAppMessage, email)), null));
        }
    }

    /**
     * setContentView must come before injectViews, because findViewById returns views only from
     * the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PrimaryResourceIds.activityAbout);
        injectViews();

        final Drawable rowIcon = ContextCompat.getDrawable(this, DrawableRes.primaryInfoIcon);
        addInfoRow(rowIcon, getString(SecondaryResourceIds.primaryInfoTitle), getString(SecondaryResourceIds.primaryInfoDescription));

        // Rows two to five are each gated by their own boolean resource and added in a fixed
        // order. For example, if only showThirdInfo is true, the container holds the primary row
        // and then the third row.
        if (getResources().getBoolean(BoolResIds.showSecondInfo)) {
            addInfoRow(
                    ContextCompat.getDrawable(this, DrawableRes.secondInfoIcon),
                    getString(SecondaryResourceIds.secondInfoTitle),
                    getString(SecondaryResourceIds.secondInfoDescription));
        }

        if (getResources().getBoolean(BoolResIds.showThirdInfo)) {
            addInfoRow(
                    ContextCompat.getDrawable(this, DrawableRes.thirdInfoIcon),
                    getString(SecondaryResourceIds.thirdInfoTitle),
                    getString(SecondaryResourceIds.thirdInfoDescription));
        }

        if (getResources().getBoolean(BoolResIds.showFourthInfo)) {
            addInfoRow(
                    ContextCompat.getDrawable(this, DrawableRes.fourthInfoIcon),
                    getString(SecondaryResourceIds.fourthInfoTitle),
                    getString(SecondaryResourceIds.fourthInfoDescription));
        }

        if (getResources().getBoolean(BoolResIds.showFifthInfo)) {
            addInfoRow(
                    ContextCompat.getDrawable(this, DrawableRes.fifthInfoIcon),
                    getString(SecondaryResourceIds.fifthInfoTitle),
                    getString(SecondaryResourceIds.fifthInfoDescription));
        }

        // The support row and the email link are decided separately, one by a resource and one by
        // AppSettings, so the link can be hidden while the row is visible.
        supportRow.setVisibility(getResources().getBoolean(BoolResIds.showSupportRow) ? View.VISIBLE : View.GONE);
        emailLink.setVisibility(appSettings.isSupportEmailEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the dialog into dialogContainer under the tag "dialog" and pushes the transaction with
     * the dialog's class name. Pressing Back pops the transaction and so removes the dialog.
     */
    @Override
    public void showDialog(Fragment dialog) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ResourceIds.dialogContainer, dialog, "dialog");
        transaction.addToBackStack(dialog.getClass().getName());
        transaction.commit();
    }

    /**
     * An explicit intent with no extras, because this screen reads no input.
     */
    public static Intent intent(Context context) {
        return new Intent(context, AboutActivity.class);
    }
}
