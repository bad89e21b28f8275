/*
 * Drives the add-account screen under Robolectric. open builds an activity from an intent and sets
 * it up. click presses a view, drains the main looper, requires the activity to be finishing and
 * returns the next intent it started. titled looks for a string resource's text anywhere under the
 * toolbar. The test checks that the business flag sets the title and that the auth and terms
 * buttons both pass it on, then that an intent without the extra gets the private title and that
 * close starts nothing.
 */
package com.valmelia.booking.lib.ui.activities.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valmelia.booking.lib.ui.activities.account.auth.AuthActivity;
import com.valmelia.booking.lib.ui.activities.account.registration.TermsAndPrivacyActivity;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    private static AddAccountActivity open(Intent intent) {
        return Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper lets any handler the click posted run before isFinishing and the
     * started intent are read; the result is null when the click started no activity.
     */
    private static Intent click(AddAccountActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean titled(AddAccountActivity a, int title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches on displayed text, so this is true if any view under the
        // toolbar shows the title, whichever view that is.
        a.findViewById(ResourceIds.toolbar).findViewsWithText(found, a.getString(title), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void businessFlagSetsTitleAndIsPassedOn() {
        Intent business = AddAccountActivity.intent(RuntimeEnvironment.getApplication(), true);
        AddAccountActivity activity = open(business);
        assertTrue(titled(activity, SecondaryResourceIds.addBusinessAccountTitle));
        // The action bar's own title (the app's label) does not show beside it.
        assertFalse(titled(activity, com.valmelia.booking.R.string.appName));
        Intent auth = click(activity, ResourceIds.authButton);
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra(AuthActivity.EXTRA_BUSINESS, false));
        // The registration extra is read with a default of true, so this passes only if the extra
        // is present and set to false.
        assertFalse(auth.getBooleanExtra(AuthActivity.EXTRA_REGISTRATION, true));

        // A new activity is opened because click has just required the first one to finish.
        Intent terms = click(open(business), ResourceIds.termsButton);
        assertEquals(TermsAndPrivacyActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra(TermsAndPrivacyActivity.EXTRA_BUSINESS, false));

        // no extra: the private account
        activity = open(new Intent(RuntimeEnvironment.getApplication(), AddAccountActivity.class));
        assertTrue(titled(activity, SecondaryResourceIds.addPrivateAccountTitle));
        // Close finishes the activity without starting another one, so the next started intent is
        // null.
        assertNull(click(activity, ResourceIds.closeButton));
    }
}
