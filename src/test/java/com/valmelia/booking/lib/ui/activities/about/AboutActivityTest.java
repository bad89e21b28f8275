/*
 * Robolectric tests of the about screen: which info rows and the support row show according to the
 * boolean resources and settings, the support mail link and its fallback dialog, the access
 * check's error dialog, and the up arrow. Views are found through ResourceIds and strings through
 * SecondaryResourceIds. Clicks idle the main looper so posted work runs before the checks.
 */
package com.valmelia.booking.lib.ui.activities.about;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.valmelia.booking.resources.AppSettings;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * FIND_VIEWS_WITH_TEXT matches any view under root whose text contains the string, ignoring
     * case.
     */
    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void click(AboutActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsRowsByBoolResourcesAndMailsSupport() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // bools.xml: second and third rows on, fourth and fifth off
        ViewGroup rows = activity.findViewById(ResourceIds.infoContainer);
        assertEquals(3, rows.getChildCount());
        // Index 2 is the last of the three rows, so it must carry the third info title.
        assertTrue(hasText(rows.getChildAt(2), activity.getString(SecondaryResourceIds.thirdInfoTitle)));
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.supportRow).getVisibility());

        click(activity, ResourceIds.emailLink);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(SecondaryResourceIds.supportEmail), Uri.decode(mail.getDataString()));
        // With no mail app, a dialog names the address instead of the screen crashing.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, ResourceIds.emailLink);
        assertTrue(hasText(activity.findViewById(ResourceIds.dialogContainer),
                activity.getString(SecondaryResourceIds.noEmailAppMessage, activity.getString(SecondaryResourceIds.supportEmail))));

        // The setting is read when the activity is set up, so it can be restored right after
        // creation while the new screen keeps the link hidden; restoring keeps the shared
        // singleton's default for later tests.
        AppSettings.getInstance().setSupportEmailEnabled(false);
        activity = Robolectric.setupActivity(AboutActivity.class);
        AppSettings.getInstance().setSupportEmailEnabled(true);
        assertEquals(View.GONE, activity.findViewById(ResourceIds.emailLink).getVisibility());
    }

    @Test
    public void failedAccessCheckShowsErrorDialog() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // Turning off the telephony feature is what makes the access check fail here.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        click(activity, ResourceIds.accessLink);
        assertTrue(hasText(activity.findViewById(ResourceIds.dialogContainer), activity.getString(SecondaryResourceIds.accessErrorMessage)));
    }

    @Test
    public void upArrowLeavesTheScreen() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // Clicking the home item must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
