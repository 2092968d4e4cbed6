package com.selvovex.app.viewmodels.viewholder;

import android.databinding.BaseObservable;

/**
 * Base of the row view models: holds the row's item, which the row bindings read through
 * getItem(). The item is given once, at construction, and may be null.
 */
public class CommonItemViewModel<T> extends BaseObservable {

    protected T item;

    public CommonItemViewModel(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
