package com.selvovex.app.utility.general;

import android.databinding.ObservableList;

/**
 * A list changed callback that sends an updated size
 * value to the send size changed method for use.
 */
public abstract class OnListSizeChanged extends ObservableList.OnListChangedCallback {

    /**
     * Receives the list's size after insertions, removals and item changes.
     */
    public abstract void sizeChanged(int size);

    /**
     * Whole-list changes do not call sizeChanged.
     */
    @Override
    public void onChanged(ObservableList sender) {
    }

    @Override
    public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        sizeChanged(sender.size());
    }

    @Override
    public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        sizeChanged(sender.size());
    }

    /**
     * Moves keep the size, so nothing is reported.
     */
    @Override
    public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        sizeChanged(sender.size());
    }
}
