package com.valmelia.booking;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.services.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host does: the booking server replacement runs on a local port, the user given as
 * -Daccount=ID (sign-in is not part of this code) is stored as the signed-in one, and the manifest's launcher
 * activity is launched. Prints what the screen shows. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestServer server = TestServer.start();
        try {
            BookingApplication.getInjector().getInstance(LoginManager.class)
                    .setCurrentUser(new User(Integer.getInteger("account", 1), null, null));
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            StringBuilder screen = new StringBuilder();
            print(activity.getWindow().getDecorView(), screen);
            System.out.println("---- " + type.getSimpleName() + " ----\n" + screen + "----");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
