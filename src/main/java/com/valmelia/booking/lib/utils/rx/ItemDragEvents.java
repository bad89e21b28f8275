package com.valmelia.booking.lib.utils.rx;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/** Drag and drop of a RecyclerView's rows as events; a drag starts only when a holder arrives on dragStarts. */
public final class ItemDragEvents {

    public interface Event {
    }

    /** The dragged holder passed over the target; both still report their positions from before the move. */
    public static final class MoveEvent implements Event {
        private final ViewHolder from;
        private final ViewHolder to;

        MoveEvent(ViewHolder from, ViewHolder to) {
            this.from = from;
            this.to = to;
        }

        public ViewHolder getFrom() {
            return from;
        }

        public ViewHolder getTo() {
            return to;
        }
    }

    public static final class ReleaseEvent implements Event {
    }

    /** Moves are emitted synchronously; one counts only when the adapter moved the dragged holder. */
    public static Observable<Event> create(RecyclerView recyclerView, Observable<ViewHolder> dragStarts) {
        return Observable.unsafeCreate(subscriber -> {
            ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
                @Override
                public boolean isLongPressDragEnabled() {
                    return false;
                }

                @Override
                public boolean onMove(RecyclerView list, ViewHolder holder, ViewHolder target) {
                    int from = holder.getAdapterPosition();
                    subscriber.onNext(new MoveEvent(holder, target));
                    return holder.getAdapterPosition() != from;
                }

                @Override
                public void onSwiped(ViewHolder holder, int direction) {
                }

                @Override
                public void clearView(RecyclerView list, ViewHolder holder) {
                    super.clearView(list, holder);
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
