/*
 * Measures a view's natural height and animates its layout height from 0 to that height, or from
 * its current height to 0. Each frame sets the height, relayouts and then calls the caller's
 * listener. At the end the view gets its final visibility and its height goes back to
 * WRAP_CONTENT.
 */
package com.valmelia.booking.lib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Shows or hides a view by animating its height; the listener hears each frame (value: the height). */
public final class ViewVisibilityUtils {

    public static void expand(View view, ValueAnimator.AnimatorUpdateListener listener) {
        int width = ((View) view.getParent()).getWidth();
        // Measures at the parent's width with unlimited height to find the natural height; the
        // parent must already be laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Height is 0 before the view becomes VISIBLE, so it never shows for a frame at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), listener, View.VISIBLE);
    }

    public static void collapse(View view, ValueAnimator.AnimatorUpdateListener listener) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        // Starts from the current laid-out height, so a collapse during an expand continues from
        // where that one is.
        animateHeight(view, view.getHeight(), 0, listener, View.GONE);
    }

    private static void animateHeight(View view, int from, int to, ValueAnimator.AnimatorUpdateListener listener,
                                      int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // For a measured height of 240px, the height runs from 0 to 240 over 200 ms.
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });
        // Added after the height listener, so on each frame the caller sees the new height already
        // applied.
        animator.addUpdateListener(listener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
                // WRAP_CONTENT after the end lets an expanded view follow later changes to its
                // content, and a collapsed view is GONE, so it takes no space.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }
}
