package com.valmelia.booking.lib.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** A gesture beginning on the listener's touch view stays with the content: no ancestor (e.g. a pager) takes it. */
public final class ViewWrapper {

    public static View wrap(View content, Listener listener) {
        FrameLayout wrapper = new FrameLayout(content.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                boolean handled = super.dispatchTouchEvent(event);
                View touchView = listener.getTouchView();
                Rect bounds = new Rect();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchView != null && getParent() != null
                        && touchView.getGlobalVisibleRect(bounds)
                        && bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return handled;
            }
        };
        wrapper.addView(content);
        return wrapper;
    }

    public interface Listener {
        /** The view the user last put a finger on, or null. */
        View getTouchView();
    }
}
