/*
 * Base for the app's activities: it injects members, drives an MvpDelegate through the lifecycle,
 * and while resumed listens for the one broadcast action named by an UpdateAction annotation,
 * forwarding it to onReceiveUpdate. The receiver is registered in onResume and unregistered in
 * onPause, with a flag pairing the two. It also maps the up arrow to back and shows fragments as
 * dialogs or overlays.
 */
package com.valmelia.booking.resources.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;
import com.google.inject.Inject;
import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.lib.services.LoginManager;
import com.valmelia.booking.lib.utils.updates.UpdateAction;

/** While resumed, the broadcast named by the class's UpdateAction goes to onReceiveUpdate. */
public class BaseActivity extends AppCompatActivity {

    @Inject
    protected LoginManager loginManager;

    private final MvpDelegate<BaseActivity> mvpDelegate = new MvpDelegate<>(this);
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only the annotation's action, so the action passed on is always
            // that value.
            onReceiveUpdate(intent.getAction());
        }
    };
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before anything super
        // triggers, such as restored fragments being created.
        BookingApplication.getInjector().injectMembers(this);
        super.onCreate(savedInstanceState);
        mvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mvpDelegate.onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching again on resume covers a return after onSaveInstanceState detached the views
        // without a stop in between.
        mvpDelegate.onAttach();
        // UpdateAction is not marked @Inherited, so only an annotation on the concrete class
        // itself is found; without it nothing is registered and onReceiveUpdate is never called.
        UpdateAction updateAction = getClass().getAnnotation(UpdateAction.class);
        if (updateAction != null) {
            IntentFilter filter = new IntentFilter(updateAction.value());
            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps don't reach it; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(updateReceiver, filter);
            }
            // The flag lets onPause unregister only what onResume registered; unregistering a
            // receiver that isn't registered throws IllegalArgumentException.
            receiverRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiverRegistered) {
            unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvpDelegate.onSaveInstanceState(outState);
        // Views are detached as soon as state is saved; onStart or onResume attach them again.
        mvpDelegate.onDetach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mvpDelegate.onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpDelegate.onDetach();
        mvpDelegate.onDestroyView();
        // The delegate's onDestroy runs only when the activity is finishing, so it is skipped when
        // the activity is destroyed to be recreated.
        if (isFinishing()) {
            mvpDelegate.onDestroy();
        }
    }

    /** The up arrow goes back. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A DialogFragment is shown as a dialog; any other fragment is laid over the content. */
    public void showDialog(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(getSupportFragmentManager(), "dialog");
        } else {
            // Both paths tag the fragment "dialog"; commit() throws if called after the activity's
            // state was saved.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "dialog").commit();
        }
    }

    public void onReceiveUpdate(String action) {
    }
}
