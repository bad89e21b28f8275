/*
 * Shows a booking's stops as rows, drawing each row in a style that compares it with the stops the
 * booking had when it was loaded (setBooking) and with the selected set (setSelectedStops).
 * setStops swaps the list through DiffUtil, so moves and removals animate and kept rows keep their
 * holders. Touch, drag, remove and row taps are published as Rx streams of holders or views, and
 * the caller acts on them. Calling setBooking first gives the right bold state; until then every
 * row is bold.
 */
package com.valmelia.booking.lib.ui.activities.booking.details;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.valmelia.booking.R;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.ui.UiBookingStop;
import com.valmelia.booking.resources.BoolResIds;
import com.valmelia.booking.resources.ColorRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stops new or changed since the booking was loaded are bold, selected ones in the error colour. Only editable,
 * not completed rows offer a remove button (never on the pickup) and a drag handle (if stopsDraggable).
 */
public class StopsAdapter extends RecyclerView.Adapter<StopsAdapter.StopHolder> {

    private final boolean editable;
    /**
     * Emits a holder whose drag handle was pressed down, so the caller can start a drag on it.
     */
    private final PublishSubject<ViewHolder> dragStarts = PublishSubject.create();
    private final PublishSubject<ViewHolder> removeClicks = PublishSubject.create();
    private final PublishSubject<ViewHolder> itemClicks = PublishSubject.create();
    /**
     * Emits each view that receives a touch-down, the row or its handle.
     */
    private final PublishSubject<View> touchedViews = PublishSubject.create();
    /**
     * Snapshots of the loaded booking's stops, so a stop edited later no longer matches and is
     * drawn bold.
     */
    private final List<UiBookingStop> savedStops = new ArrayList<>();
    private List<BookingStop> stops = Collections.emptyList();
    /**
     * Always a fresh HashSet, so resetState can clear it in place.
     */
    private Set<BookingStop> selectedStops = new HashSet<>();
    /**
     * Set by setStops and read when a row is bound, together with the stop's completed flag.
     */
    private boolean clickable;

    public StopsAdapter(boolean editable) {
        this.editable = editable;
    }

    public Observable<ViewHolder> dragStarts() {
        return dragStarts;
    }

    public Observable<ViewHolder> removeClicks() {
        return removeClicks;
    }

    public Observable<ViewHolder> itemClicks() {
        return itemClicks;
    }

    public Observable<View> touchedViews() {
        return touchedViews;
    }

    /** Keeps the loaded booking's stops; the rows are compared with them. */
    public void setBooking(Booking booking) {
        savedStops.clear();
        for (BookingStop stop : booking.getStops()) {
            // Only stops with both a remote id and an address count as saved. Any other stop is
            // always bold.
            if (stop.getRemoteId() != null && stop.getFormattedAddress() != null) {
                savedStops.add(UiBookingStop.Factory.INSTANCE.create(stop));
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedStops(Set<BookingStop> stops) {
        selectedStops = new HashSet<>(stops);
        notifyDataSetChanged();
    }

    public void clear() {
        stops = Collections.emptyList();
        notifyDataSetChanged();
    }

    /** Moves, insertions and removals are dispatched as such, so a dragged row keeps its holder. */
    public void setStops(List<BookingStop> newStops, boolean isClickable) {
        List<BookingStop> oldStops = stops;
        stops = new ArrayList<>(newStops);
        clickable = isClickable;
        // Rows count as the same item when the stops are equal. That lets DiffUtil report a
        // changed position as a move rather than as a removal plus an insertion.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldStops.size();
            }

            @Override
            public int getNewListSize() {
                return stops.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return Objects.equals(oldStops.get(oldPosition), stops.get(newPosition));
            }

            // Every kept row is rebound in place (a payload keeps its holder): it may now be the pickup.
            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return false;
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                // A non-null payload means the kept row is rebound in its existing holder, with no
                // change animation.
                return Boolean.TRUE;
            }
        }).dispatchUpdatesTo(this);
    }

    public void resetState() {
        // Clears the selection in place, turning every row back to the normal colour.
        selectedStops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    @Override
    public StopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StopHolder holder = new StopHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop, parent, false));
        // Uses the holder's enabled flag from its last bind, so taps on completed rows, or while
        // the list is not clickable, are dropped.
        holder.itemView.setOnClickListener(v -> {
            if (holder.enabled) {
                itemClicks.onNext(holder);
            }
        });
        holder.removeButton.setOnClickListener(v -> removeClicks.onNext(holder));
        // Returns false so the touch goes on to normal click and scroll handling. Only ACTION_DOWN
        // is published.
        View.OnTouchListener touches = (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchedViews.onNext(v);
                // A drag starts only from the handle. A touch on the row body is reported on
                // touchedViews alone.
                if (v == holder.dragHandle) {
                    dragStarts.onNext(holder);
                }
            }
            return false;
        };
        holder.itemView.setOnTouchListener(touches);
        holder.dragHandle.setOnTouchListener(touches);
        return holder;
    }

    @Override
    public void onBindViewHolder(StopHolder holder, int position) {
        BookingStop stop = stops.get(position);
        // A completed stop is never enabled, even when the list is clickable.
        holder.enabled = clickable && !stop.isCompleted();
        boolean saved = false;
        // The row is saved if any snapshot matches the stop, and every snapshot is checked.
        for (UiBookingStop savedStop : savedStops) {
            saved |= savedStop.matches(stop);
        }
        holder.addressText.setText(stop.getFormattedAddress());
        holder.addressText.setTypeface(null, saved ? Typeface.NORMAL : Typeface.BOLD);
        holder.addressText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selectedStops.contains(stop) ? ColorRes.textError : ColorRes.textNormal));
        // Whether stops are draggable comes from a boolean resource, so it can differ between
        // resource configurations.
        boolean draggable = holder.itemView.getResources().getBoolean(BoolResIds.stopsDraggable);
        // Position 0 is the pickup, which never gets a remove button.
        holder.removeButton.setVisibility(editable && holder.enabled && position > 0 ? View.VISIBLE : View.GONE);
        holder.dragHandle.setVisibility(editable && holder.enabled && draggable ? View.VISIBLE : View.GONE);
    }

    static class StopHolder extends ViewHolder {
        final TextView addressText;
        final View removeButton;
        final View dragHandle;
        /**
         * Written on every bind and read by the click listener set up in onCreateViewHolder.
         */
        boolean enabled;

        StopHolder(View view) {
            super(view);
            addressText = view.findViewById(R.id.stopAddressText);
            removeButton = view.findViewById(R.id.stopRemoveButton);
            dragHandle = view.findViewById(R.id.stopDragHandle);
        }
    }
}
