package com.valmelia.booking.lib.ui.activities.account.accounttype;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    private static SelectAccountTypeActivity open(Profile current) {
        BookingApplication.getInjector().getInstance(LoginManager.class).setCurrentUser(new User(1, "Anna Carter", current));
        return Robolectric.setupActivity(SelectAccountTypeActivity.class);
    }

    private static void assertResult(SelectAccountTypeActivity activity, int button, int result) {
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(result, shadowOf(activity).getResultCode());
    }

    private static String message(SelectAccountTypeActivity activity) {
        return ((TextView) activity.findViewById(ResourceIds.accountTypeText)).getText().toString();
    }

    @Test
    public void namesOppositeProfileAndReturnsOneOrTwo() {
        SelectAccountTypeActivity activity = open(Profile.PRIVATE);
        assertEquals(activity.getString(SecondaryResourceIds.switchAccountTypeMessage, "Business", "Anna Carter"), message(activity));
        assertResult(activity, ResourceIds.firstTypeButton, 1);

        activity = open(Profile.BUSINESS);
        assertEquals(activity.getString(SecondaryResourceIds.switchAccountTypeMessage, "Private", "Anna Carter"), message(activity));
        assertResult(activity, ResourceIds.secondTypeButton, 2);
    }
}
