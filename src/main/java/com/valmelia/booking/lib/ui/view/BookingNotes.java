/*
 * A text view for booking notes whose setNote only sets the given text.
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BookingNotes extends AppCompatTextView {

    public BookingNotes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNote(String note) {
        setText(note);
    }
}
