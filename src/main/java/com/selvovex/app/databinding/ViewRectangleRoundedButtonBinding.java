/*
 * Binding for the rounded button layout, which has a single TextView and no variables or
 * observables. The only state is the invalidate bit, so executeBindings just clears the flags and
 * pushes nothing to the view. The static inflate and bind methods build the binding, and bind
 * accepts only a root tagged for this layout.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewRectangleRoundedButtonBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView textviewButtonText;
    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * The 0 means there are no observable slots, and mapBindings collects exactly one view, the
     * text view, which is also the root.
     */
    public ViewRectangleRoundedButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textviewButtonText = (android.widget.TextView) bindings[0];
        this.textviewButtonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only flag this binding uses. It keeps hasPendingBindings true until the next
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are handled. The method stores nothing and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only effect, and it makes hasPendingBindings return false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewRectangleRoundedButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRectangleRoundedButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewRectangleRoundedButtonBinding>inflate(inflater, com.selvovex.app.R.layout.view_rectangle_rounded_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRectangleRoundedButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRectangleRoundedButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then checked by bind through its root tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.view_rectangle_rounded_button, null, false), bindingComponent);
    }
    @NonNull
    public static ViewRectangleRoundedButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewRectangleRoundedButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag makes bind throw, and the exception message
        // includes the tag it found.
        if (!"layout/view_rectangle_rounded_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRectangleRoundedButtonBinding(bindingComponent, view);
    }
}
