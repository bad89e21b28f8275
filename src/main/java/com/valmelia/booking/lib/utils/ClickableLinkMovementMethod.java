/*
 * Handles touches on a TextView by finding the character under the finger and passing the touch to
 * LinkMovementMethod only when a ClickableSpan covers that character.
 */
package com.valmelia.booking.lib.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** Links respond to taps; unlike LinkMovementMethod, touches on plain text pass on to the view and its parents. */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Maps the touch into text coordinates by taking off the padding and adding the scroll, so
        // scrolled or padded text still finds the right character.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // Returning false leaves the event unconsumed, so plain text gives it back to the view.
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0
                && super.onTouchEvent(widget, buffer, event);
    }
}
