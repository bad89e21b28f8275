/*
 * Checks that the account-type screen names the profile opposite to the current user's, and that
 * each button finishes the screen with its own result code. check puts a user with the given
 * profile into the injected LoginManager before the activity is created. It compares the message
 * with the formatted string resource, clicks the button and idles the main looper, then reads the
 * finishing state and the result code.
 */
package com.valmelia.booking.lib.ui.activities.account.accounttype;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.lib.model.Profile;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;
import com.valmelia.booking.resources.ResourceIds;
import com.valmelia.booking.resources.SecondaryResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectAccountTypeActivityTest {

    private static void check(Profile current, String label, int button, int result) {
        // The user must be set before setupActivity, because the message is read right after
        // creation.
        BookingApplication.getInjector().getInstance(LoginManager.class).setCurrentUser(new User(1, "Anna Carter", current));
        SelectAccountTypeActivity activity = Robolectric.setupActivity(SelectAccountTypeActivity.class);
        TextView message = activity.findViewById(ResourceIds.accountTypeText);
        assertEquals(activity.getString(SecondaryResourceIds.switchAccountTypeMessage, label, "Anna Carter"), message.getText().toString());
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(result, shadowOf(activity).getResultCode());
    }

    @Test
    public void namesOppositeProfileAndReturnsOneOrTwo() {
        // A private user is offered "Business" and the first button returns 1; a business user is
        // offered "Private" and the second button returns 2.
        check(Profile.PRIVATE, "Business", ResourceIds.firstTypeButton, 1);
        check(Profile.BUSINESS, "Private", ResourceIds.secondTypeButton, 2);
    }
}
