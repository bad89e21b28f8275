package com.valmelia.booking.lib.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valmelia.booking.lib.exception.BookingException;
import com.valmelia.booking.lib.ui.view.ButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    private final List<Integer> clicks = new ArrayList<>();

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void click(View root, String label) {
        find(root, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonIdReachesListenerAndClosesDialogInContainerOrWindow() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        DialogOptions options = DialogOptions.create().addButton(new ButtonItem("Leave", 0)).addButton(new ButtonItem("Stay", 1));

        // In a container, on the back stack (as screens show it)
        fragments.beginTransaction().add(android.R.id.content, AlertDialogFragment.newInstance(options, clicks::add), "dialog_")
                .addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        click(fragments.findFragmentByTag("dialog_").requireView(), "Stay");
        assertEquals(0, fragments.getBackStackEntryCount());

        // As a window: shows the error's message; with no buttons, OK (-1) closes it
        AlertDialogFragment window = AlertDialogFragment.newInstance(
                DialogOptions.create().setException(new BookingException("Card declined")), clicks::add);
        window.show(fragments, "window");
        shadowOf(Looper.getMainLooper()).idle();
        View content = window.getDialog().getWindow().getDecorView();
        find(content, "Card declined");
        click(content, activity.getString(android.R.string.ok));
        assertFalse(window.isAdded());
        assertEquals(Arrays.asList(1, -1), clicks);
    }
}
