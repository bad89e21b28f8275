/*
 * Lists an account's references as checkable rows, showing "name: value" or just the name when
 * there is no value. setReferences and setSelectedReferences each copy their input and redraw
 * every row. A tap sends the row's current position on itemClicks, but only when the adapter was
 * built editable and the last setReferences call enabled it. Disabled rows are drawn greyed out.
 */
package com.valmelia.booking.lib.ui.activities.booking.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmelia.booking.R;
import com.valmelia.booking.lib.model.Reference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

/** The references, each as "name: value", the selected ones checked; taps report the row's position when editable. */
public class ReferencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction. When false, taps are never reported, whatever the enabled flag is.
     */
    private final boolean editable;
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    /**
     * Both lists start empty, so the adapter can be bound before any setter is called.
     */
    private List<Reference> references = Collections.emptyList();
    private Set<Reference> selectedReferences = Collections.emptySet();
    /**
     * Set together with the references. It both greys out the rows and blocks tap reports.
     */
    private boolean enabled;

    public ReferencesAdapter(boolean editable) {
        this.editable = editable;
    }

    public Observable<Integer> itemClicks() {
        return itemClicks;
    }

    public void setReferences(List<Reference> references, boolean enabled) {
        // Copies are taken so later changes to the caller's collections do not reach the rows
        // until the next setter call.
        this.references = new ArrayList<>(references);
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void setSelectedReferences(Set<Reference> references) {
        selectedReferences = new HashSet<>(references);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return references.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reference, parent, false)) {
        };
        // The listener is attached once per holder, and the position is read at tap time because
        // the holder may be rebound to another row.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or laid out again, so the tap is dropped.
            if (editable && enabled && position != RecyclerView.NO_POSITION) {
                itemClicks.onNext(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Reference reference = references.get(position);
        CheckedTextView text = (CheckedTextView) holder.itemView;
        text.setText(reference.getValue() == null ? reference.getName()
                : reference.getName() + ": " + reference.getValue());
        // Whether a row is checked depends on Reference's equals and hashCode, since the selection
        // is a HashSet.
        text.setChecked(selectedReferences.contains(reference));
        text.setEnabled(enabled);
    }
}
