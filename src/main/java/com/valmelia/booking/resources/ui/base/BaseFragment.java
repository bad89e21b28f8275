/*
 * Base fragment that injects members on attach and drives an MvpDelegate through the fragment
 * lifecycle. Its onDestroy decides whether the delegate is destroyed: yes when the activity
 * finishes or when this fragment or any ancestor is being removed, no when state was saved for
 * recreation. It returns false for back presses, leaving them to the activity.
 */
package com.valmelia.booking.resources.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;
import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.lib.ui.activities.BackPressHandler;

public class BaseFragment extends Fragment implements BackPressHandler {

    private final MvpDelegate<BaseFragment> mvpDelegate = new MvpDelegate<>(this);
    /**
     * Set in onSaveInstanceState and cleared on start and resume, so onDestroy can tell a destroy
     * after saving state from a removal.
     */
    private boolean stateSaved;

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting in onAttach means injected fields are set before onCreate runs.
        BookingApplication.getInjector().injectMembers(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
        mvpDelegate.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        mvpDelegate.onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        mvpDelegate.onSaveInstanceState(outState);
        mvpDelegate.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        mvpDelegate.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mvpDelegate.onDetach();
        mvpDelegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requireActivity().isFinishing()) {
            mvpDelegate.onDestroy();
            return;
        }
        // A recreated fragment (state saved) keeps its presenters for the new instance.
        if (stateSaved) {
            stateSaved = false;
            return;
        }
        boolean removing = isRemoving();
        // Walks up the parents and stops at the first one being removed; for example a child of a
        // removed parent fragment is not removing itself, yet its delegate is still destroyed.
        for (Fragment parent = getParentFragment(); !removing && parent != null; parent = parent.getParentFragment()) {
            removing = parent.isRemoving();
        }
        if (removing) {
            mvpDelegate.onDestroy();
        }
    }
}
