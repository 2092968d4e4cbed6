/*
 * Abstract base for RecyclerView row holders: it stores the generated binding, whose root becomes
 * the item view, and subclasses fill it in bindData.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public abstract class CommonViewHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder
{
    public B binding;

    public CommonViewHolder(B itemBinding)
    {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    abstract public void bindData(T item);
}
