/*
 * Base adapter that keeps its rows in an ObservableList and turns each list change into
 * RecyclerView notifications, through a callback that holds only weak references. setItems either
 * adopts a passed ObservableList directly or copies another collection into a new
 * ObservableArrayList, moving the callback from the old list to the new one. Attaching and
 * detaching register and unregister that callback and hand it the RecyclerView, which is scrolled
 * to the top on inserts at position 0. Binding passes each item to the view holder and wires a
 * click that reports the holder's current adapter position.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.interfaces.OnRecyclerItemLongClick;
import com.selvovex.app.ui.recycler.viewholders.CommonViewHolder;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class CommonRecyclerAdapter<T, VH extends CommonViewHolder> extends RecyclerView.Adapter<VH> {
    private ObservableList<T> items;
    /**
     * Created by the field initializer, which runs before the constructor body, so it already
     * exists when the constructor calls setItems.
     */
    private WeakReferenceOnListChangedCallback onListChangedCallback = new WeakReferenceOnListChangedCallback(this);

    /**
     * Holds the adapter and RecyclerView weakly, so a long-lived list that still has this callback
     * registered does not keep them reachable. Each method does nothing once the adapter has been
     * collected.
     */
    private static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback {
        private final WeakReference<CommonRecyclerAdapter> adapterReference;
        private WeakReference<RecyclerView> recyclerRefernce;

        public WeakReferenceOnListChangedCallback(CommonRecyclerAdapter adapter) {
            adapterReference = new WeakReference<>(adapter);
            recyclerRefernce = new WeakReference<>(null);
        }

        public void setRecyclerRefernce(RecyclerView recycler) {
            this.recyclerRefernce = new WeakReference<>(recycler);
        }

        @Override
        public void onChanged(ObservableList observableList) {
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList observableList, int fromPosition, int itemCount) {
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeChanged(fromPosition, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList observableList, int fromPosition, int itemCount) {
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(fromPosition, itemCount);

                // Example: a plain collection passed to setItems is added at position 0, so this
                // fires and the list scrolls back to the top if a RecyclerView is attached.
                if(fromPosition == 0 && recyclerRefernce.get() != null) {
                    recyclerRefernce.get().smoothScrollToPosition(0);
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList observableList, int fromPosition, int toPosition, int itemCount) {
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList observableList, int fromPosition, int itemCount) {
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(fromPosition, itemCount);
            }
        }
    }

    public CommonRecyclerAdapter(@Nullable Collection<T> items) {
        setItems(items);
    }


    public void setItems(@Nullable Collection<T> items) {
        // Passing the same list again returns at once; this also covers null followed by null.
        if (this.items == items) {
            return;
        }
        if (this.items != null) {
            this.items.removeOnListChangedCallback(onListChangedCallback);
            // The old rows are announced as removed, using the old size, before the new list is
            // installed.
            notifyItemRangeRemoved(0, this.items.size());
        }
        if (items instanceof ObservableList) {
            this.items = (ObservableList<T>) items;
            // The passed list is used as is, not copied, so later changes made by the caller reach
            // the adapter through the callback.
            notifyItemRangeInserted(0, this.items.size());
            this.items.addOnListChangedCallback(onListChangedCallback);
        } else if (items != null) {
            this.items = new ObservableArrayList<T>();
            // The callback is registered before addAll, so the copy's insertion is reported
            // through it rather than by an explicit notify call.
            this.items.addOnListChangedCallback(onListChangedCallback);
            this.items.addAll(items);
        } else {
            // With no list, getItemCount gives 0 and getItem returns null.
            this.items = null;
        }
    }

    public void clear(){
        // Changes the held list in place, so an adopted caller's list is emptied too, and the
        // callback reports the removal. The list is dereferenced without a check, so a non-null
        // list must have been set first.
        items.clear();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (items != null) {
            items.removeOnListChangedCallback(onListChangedCallback);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Sets the scroll target and registers the list callback again after an earlier detach.
        onListChangedCallback.setRecyclerRefernce(recyclerView);
        if (items != null) {
            // Removing first keeps the callback from being registered twice, which would deliver
            // each change twice.
            items.removeOnListChangedCallback(onListChangedCallback);
            items.addOnListChangedCallback(onListChangedCallback);
        }
    }

    @Override
    public int getItemCount() {
        // Zero when no list is held, so a null list simply shows no rows.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // Null when no list is held; otherwise an out-of-range position throws from the list.
        return items == null? null: items.get(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.bindData(getItem(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClick != null){
                    // The position is read at click time, so a row that moved since binding
                    // reports where it is now. The listener field is also read at click time, so a
                    // listener set after binding still applies.
                    onRecyclerItemClick.onClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Public and read on each click; while it is null, clicks are ignored.
     */
    public OnRecyclerItemClick onRecyclerItemClick;

    public OnRecyclerItemClick getOnRecyclerItemClick() {
        return onRecyclerItemClick;
    }

    public void setOnRecyclerItemClick(OnRecyclerItemClick onRecyclerItemClick) {
        this.onRecyclerItemClick = onRecyclerItemClick;
    }

    public OnRecyclerItemLongClick onRecyclerItemLongClick;

    public OnRecyclerItemLongClick getOnRecyclerItemLongClick() {
        return onRecyclerItemLongClick;
    }

    public void setOnRecyclerItemLongClick(OnRecyclerItemLongClick onRecyclerItemLongClick) {
        this.onRecyclerItemLongClick = onRecyclerItemLongClick;
    }
}
