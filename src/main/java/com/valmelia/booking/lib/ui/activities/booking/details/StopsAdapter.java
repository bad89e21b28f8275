package com.valmelia.booking.lib.ui.activities.booking.details;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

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
 * The booking's route, pickup first. A row shows the stop's address; a stop that is new or
 * changed since the booking was loaded is shown in bold, a selected (faulty) stop in the error
 * colour. Editable rows offer a remove button (never on the pickup) and a drag handle (when the
 * stopsDraggable resource allows dragging); completed stops are never editable.
 */
public class StopsAdapter extends RecyclerView.Adapter<StopsAdapter.StopHolder> {

    /** Rebinds a row in place (same holder) after the list order changed. */
    private static final Object POSITION_CHANGED = new Object();

    private final boolean editable;
    private final PublishSubject<RecyclerView.ViewHolder> dragStarts = PublishSubject.create();
    private final PublishSubject<RecyclerView.ViewHolder> removeClicks = PublishSubject.create();
    private final PublishSubject<RecyclerView.ViewHolder> itemClicks = PublishSubject.create();
    private final PublishSubject<View> touchedViews = PublishSubject.create();

    private final List<UiBookingStop> savedStops = new ArrayList<>();
    private List<BookingStop> stops = Collections.emptyList();
    private Set<BookingStop> selectedStops = new HashSet<>();
    private boolean clickable;

    /**
     * @param editable whether rows may offer remove buttons and drag handles at all
     */
    public StopsAdapter(boolean editable) {
        this.editable = editable;
    }

    public Observable<RecyclerView.ViewHolder> dragStarts() {
        return dragStarts;
    }

    public Observable<RecyclerView.ViewHolder> removeClicks() {
        return removeClicks;
    }

    public Observable<RecyclerView.ViewHolder> itemClicks() {
        return itemClicks;
    }

    /**
     * Every row view or drag handle the user puts a finger on.
     */
    public Observable<View> touchedViews() {
        return touchedViews;
    }

    /**
     * Keeps the loaded booking's stops as they were shown then; later rows are compared with them.
     */
    public void setBooking(Booking booking) {
        savedStops.clear();
        for (BookingStop stop : booking.getStops()) {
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

    /**
     * Moves, insertions and removals are dispatched as such, so a row being dragged keeps its
     * holder while the list is reordered under it.
     */
    public void setStops(List<BookingStop> newStops, boolean isClickable) {
        List<BookingStop> oldStops = stops;
        stops = new ArrayList<>(newStops);
        clickable = isClickable;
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

            // Every kept row is rebound in place: its position may now make it the pickup.
            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return false;
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return POSITION_CHANGED;
            }
        }).dispatchUpdatesTo(this);
    }

    /**
     * Drops the selection (error state) of every stop.
     */
    public void resetState() {
        selectedStops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    @NonNull
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public StopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop, parent, false);
        StopHolder holder = new StopHolder(view, parent.getResources().getBoolean(BoolResIds.stopsDraggable));
        view.setOnClickListener(v -> {
            if (holder.enabled) {
                itemClicks.onNext(holder);
            }
        });
        holder.removeButton.setOnClickListener(v -> removeClicks.onNext(holder));
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchedViews.onNext(v);
            }
            return false;
        });
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchedViews.onNext(v);
                dragStarts.onNext(holder);
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StopHolder holder, int position) {
        BookingStop stop = stops.get(position);
        holder.enabled = clickable && !stop.isCompleted();
        holder.addressText.setText(stop.getFormattedAddress());
        holder.addressText.setTypeface(null, isSaved(stop) ? Typeface.NORMAL : Typeface.BOLD);
        holder.addressText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selectedStops.contains(stop) ? ColorRes.textError : ColorRes.textNormal));
        holder.removeButton.setVisibility(editable && holder.enabled && position > 0 ? View.VISIBLE : View.GONE);
        holder.dragHandle.setVisibility(editable && holder.enabled && holder.draggable ? View.VISIBLE : View.GONE);
    }

    private boolean isSaved(BookingStop stop) {
        for (UiBookingStop saved : savedStops) {
            if (saved.matches(stop)) {
                return true;
            }
        }
        return false;
    }

    static class StopHolder extends RecyclerView.ViewHolder {
        final TextView addressText;
        final View removeButton;
        final View dragHandle;
        final boolean draggable;
        boolean enabled;

        StopHolder(View view, boolean draggable) {
            super(view);
            this.draggable = draggable;
            addressText = view.findViewById(R.id.stopAddressText);
            removeButton = view.findViewById(R.id.stopRemoveButton);
            dragHandle = view.findViewById(R.id.stopDragHandle);
        }
    }
}
