/*
 * Abstract base for sticky-section header holders of SectioningAdapter; it keeps a data binding
 * and leaves the binding of a header item of type T to subclasses.
 */
package com.selvovex.app.ui.recycler.sectioning;

import android.databinding.ViewDataBinding;
import android.view.View;

import org.zakariya.stickyheaders.SectioningAdapter;

public abstract class CommonSectioningHeaderViewHolder<B extends ViewDataBinding, T> extends SectioningAdapter.HeaderViewHolder
{
    public B binding;

    /**
     * Built from a plain view, binding stays null, so subclasses using this constructor must not
     * read it.
     */
    public CommonSectioningHeaderViewHolder(View itemView)
    {
        super(itemView);
    }

    public CommonSectioningHeaderViewHolder(B itemBinding)
    {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    abstract public void bindData(T item);
}
