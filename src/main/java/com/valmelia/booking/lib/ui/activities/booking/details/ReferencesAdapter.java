package com.valmelia.booking.lib.ui.activities.booking.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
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

/**
 * The references a booking can carry, each as "name: value", the selected ones checked. A tap
 * reports the row's position.
 */
public class ReferencesAdapter extends RecyclerView.Adapter<ReferencesAdapter.ReferenceHolder> {

    private final boolean editable;
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private List<Reference> references = Collections.emptyList();
    private Set<Reference> selectedReferences = Collections.emptySet();
    private boolean enabled;

    /**
     * @param editable whether taps on rows are reported at all
     */
    public ReferencesAdapter(boolean editable) {
        this.editable = editable;
    }

    public Observable<Integer> itemClicks() {
        return itemClicks;
    }

    public void setReferences(List<Reference> references, boolean enabled) {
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

    @NonNull
    @Override
    public ReferenceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReferenceHolder holder = new ReferenceHolder((CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reference, parent, false));
        holder.text.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (editable && enabled && position != RecyclerView.NO_POSITION) {
                itemClicks.onNext(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReferenceHolder holder, int position) {
        Reference reference = references.get(position);
        holder.text.setText(reference.getValue() == null
                ? reference.getName() : reference.getName() + ": " + reference.getValue());
        holder.text.setChecked(selectedReferences.contains(reference));
        holder.text.setEnabled(enabled);
    }

    static class ReferenceHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ReferenceHolder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }
}
