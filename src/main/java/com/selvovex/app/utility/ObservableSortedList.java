package com.selvovex.app.utility;

import android.databinding.ListChangeRegistry;
import android.databinding.ObservableList;
import android.support.v7.util.SortedList;

import java.util.AbstractList;

/**
 * A list kept in the order given by its Callback's compare, that tells its list listeners (e.g.
 * CommonRecyclerAdapter) of every insert, remove, move and change. It is backed by the support
 * library's SortedList, so adding an item that the callback calls the same as one already held
 * (areItemsTheSame, among items that compare equal) replaces it instead of adding a second row.
 */
public class ObservableSortedList<T> extends AbstractList<T> implements ObservableList<T> {

    /**
     * Ordering and identity rules for the list. onInserted is called after items are inserted,
     * before the list listeners are told.
     */
    public interface Callback<T> {
        int compare(T o1, T o2);

        boolean areItemsTheSame(T item1, T item2);

        boolean areContentsTheSame(T oldItem, T newItem);

        void onInserted(int position, int count);
    }

    private final ListChangeRegistry listeners = new ListChangeRegistry();
    private final Callback<T> callback;
    private final SortedList<T> list;

    public ObservableSortedList(Class<T> klass, Callback<T> callback) {
        this.callback = callback;
        this.list = new SortedList<>(klass, new SortedList.Callback<T>() {
            @Override
            public int compare(T o1, T o2) {
                return ObservableSortedList.this.callback.compare(o1, o2);
            }

            @Override
            public void onInserted(int position, int count) {
                modCount++;
                ObservableSortedList.this.callback.onInserted(position, count);
                listeners.notifyInserted(ObservableSortedList.this, position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                modCount++;
                listeners.notifyRemoved(ObservableSortedList.this, position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                modCount++;
                listeners.notifyMoved(ObservableSortedList.this, fromPosition, toPosition, 1);
            }

            @Override
            public void onChanged(int position, int count) {
                listeners.notifyChanged(ObservableSortedList.this, position, count);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return ObservableSortedList.this.callback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return ObservableSortedList.this.callback.areItemsTheSame(item1, item2);
            }
        });
    }

    /**
     * Inserts the item at its sorted position (or replaces the same item). Always returns true.
     */
    @Override
    public boolean add(T item) {
        list.add(item);
        return true;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public T remove(int index) {
        return list.removeItemAt(index);
    }

    /**
     * Removes the first item equal (equals) to o. Returns false when there is none.
     */
    @Override
    public boolean remove(Object o) {
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (o == null ? item == null : o.equals(item)) {
                list.removeItemAt(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners.remove(listener);
    }
}
