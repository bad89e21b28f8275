package com.valmelia.booking.lib.utils.rx;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Drag and drop of a RecyclerView's rows as a stream of events. A drag starts only when a holder
 * arrives on dragStarts (e.g. from a drag handle), never on long press.
 */
public final class ItemDragEvents {

    public static class Event {
    }

    /**
     * The dragged holder passed over the target holder. Both still report their positions from
     * before the move.
     */
    public static final class MoveEvent extends Event {
        private final RecyclerView.ViewHolder from;
        private final RecyclerView.ViewHolder to;

        MoveEvent(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            this.from = from;
            this.to = to;
        }

        public RecyclerView.ViewHolder getFrom() {
            return from;
        }

        public RecyclerView.ViewHolder getTo() {
            return to;
        }
    }

    /**
     * The dragged row was dropped.
     */
    public static final class ReleaseEvent extends Event {
    }

    private ItemDragEvents() {
    }

    /**
     * Attaches an ItemTouchHelper to the list while subscribed. Moves are emitted synchronously, so
     * the adapter can move its rows before onMove returns; a move counts only when the adapter
     * moved the dragged holder.
     */
    public static Observable<Event> create(RecyclerView recyclerView,
                                           Observable<RecyclerView.ViewHolder> dragStarts) {
        return Observable.unsafeCreate(subscriber -> {
            ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                            @NonNull RecyclerView.ViewHolder viewHolder) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return false;
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder,
                                      @NonNull RecyclerView.ViewHolder target) {
                    int from = viewHolder.getAdapterPosition();
                    subscriber.onNext(new MoveEvent(viewHolder, target));
                    return viewHolder.getAdapterPosition() != from;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                }

                @Override
                public void clearView(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    // Detaching the helper on unsubscribe clears a row too; that drop is not reported.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(new ReleaseEvent());
                    }
                }
            });
            helper.attachToRecyclerView(recyclerView);
            Subscription starts = dragStarts.subscribe(helper::startDrag);
            subscriber.add(Subscriptions.create(() -> {
                starts.unsubscribe();
                helper.attachToRecyclerView(null);
            }));
        });
    }
}
