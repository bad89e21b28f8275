package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.valmelia.booking.lib.ui.adapters.ListWheelAdapter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A vertical picker: the tapped row becomes the current item, and every change of the current
 * item is emitted. The list stops at its first and last row; it never wraps.
 */
public class WheelView extends ListView {

    private final PublishSubject<Integer> currentItems = PublishSubject.create();
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> setCurrentItem(position));
    }

    /**
     * Shows the adapter's rows with the first one current.
     */
    public void setViewAdapter(ListWheelAdapter adapter) {
        setAdapter(adapter);
        currentItem = 0;
        setItemChecked(0, true);
    }

    public void setCurrentItem(int index) {
        setItemChecked(index, true);
        setSelection(index);
        if (index != currentItem) {
            currentItem = index;
            currentItems.onNext(index);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Emits the index of each new current item.
     */
    public Observable<Integer> getCurrentItemObservable() {
        return currentItems;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Kept for the caller to read back; the list itself never wraps.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }
}
