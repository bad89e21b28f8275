/*
 * Turns a single-choice ListView into a picker whose checked row is the current item, and streams
 * changes to that item. Taps and setCurrentItem both check and scroll to the row, and they emit
 * only when the index differs from the stored one.
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.valmelia.booking.lib.ui.adapters.ListWheelAdapter;

import rx.Observable;
import rx.subjects.PublishSubject;

/** A vertical picker: a tapped row becomes the current item; each change is emitted. It never wraps. */
public class WheelView extends ListView {

    /**
     * A PublishSubject replays nothing, so subscribers see only changes made after they subscribe;
     * getCurrentItem gives the value at that moment.
     */
    private final PublishSubject<Integer> currentItems = PublishSubject.create();
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> setCurrentItem(position));
    }

    public void setViewAdapter(ListWheelAdapter adapter) {
        setAdapter(adapter);
        // Resets to row 0 without emitting, so a new adapter sends no change event to subscribers.
        currentItem = 0;
        setItemChecked(0, true);
    }

    public void setCurrentItem(int index) {
        setItemChecked(index, true);
        setSelection(index);
        // A repeated index is not emitted: right after setViewAdapter, tapping row 0 emits
        // nothing, while tapping row 3 emits 3.
        if (index != currentItem) {
            currentItem = index;
            currentItems.onNext(index);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public Observable<Integer> getCurrentItemObservable() {
        return currentItems;
    }

    /** Only kept for the caller; the list itself never wraps. */
    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }
}
