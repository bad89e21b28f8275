/*
 * Supplies a WheelView with one text row per string, taking the count and items from a fixed
 * array. Each row is inflated from the given layout, which has to be a TextView at its root, or an
 * existing row is reused.
 */
package com.valmelia.booking.lib.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The texts of a WheelView, one row each; the row layout's root is a TextView. */
public class ListWheelAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;
    private final int itemLayout;

    public ListWheelAdapter(Context context, String[] items, int itemLayout) {
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so equal texts at different positions still have
        // different ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text replaced; the cast fails if the
        // layout's root is not a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false));
        view.setText(items[position]);
        return view;
    }
}
