/*
 * Finds the image, the counter and the indicator of the two-state image layout by id when the
 * binding is built, and exposes them as final fields for the caller to change in code. The
 * constructor fills four slots through mapBindings using the id table, copies the views out and
 * links the root to this binding. It then requests one rebind, which does nothing but clear the
 * pending flag, since the layout binds no data. The static inflate methods create the views before
 * binding them, and the bind methods first check the root's layout tag.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for view_two_state_image, inflated into TwoStateImageView: the image, the counter
 * badge and the selection indicator, found by id. The layout declares no variables.
 */
public class ViewTwoStateImageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes must line up with the constructor: image is slot 1, counter slot 2 and
        // indicator slot 3, with slot 0 kept for the root. That is why mapBindings is asked for
        // four slots.
        sViewsWithIds.put(com.selvovex.app.R.id.image, 1);
        sViewsWithIds.put(com.selvovex.app.R.id.counter, 2);
        sViewsWithIds.put(com.selvovex.app.R.id.indicator, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView counter;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.view.View indicator;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners

    public ViewTwoStateImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.counter = (android.widget.TextView) bindings[2];
        this.image = (android.widget.ImageView) bindings[1];
        // The indicator is held only as a plain View, so callers can change things such as its
        // visibility but not anything specific to one widget.
        this.indicator = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // bind needs the root's layout tag to check the view; clearing it here means a second bind
        // on the same root finds null and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1, the one flag, marks the pending full pass that executeBindings clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock is the whole pass, because no view
            // takes its value from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ViewTwoStateImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTwoStateImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewTwoStateImageBinding>inflate(inflater, com.selvovex.app.R.layout.view_two_state_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTwoStateImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTwoStateImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached, and bind then
        // checks its tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.view_two_state_image, null, false), bindingComponent);
    }
    @NonNull
    public static ViewTwoStateImageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTwoStateImageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag exactly; any other view, or a null tag, raises a
        // RuntimeException.
        if (!"layout/view_two_state_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTwoStateImageBinding(bindingComponent, view);
    }
}
