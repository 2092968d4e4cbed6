/*
 * Wraps the content_facebook_friends layout, whose only bound view is its FrameLayout root, and
 * keeps a FacebookFriendsActivityViewModel reference for callers. Instances come from inflate or
 * bind. bind checks the root's layout tag, and the constructor maps the view, records the binding
 * on the root and calls invalidateAll. The mDirtyFlags mask is read and written under
 * synchronized(this): invalidateAll sets it, hasPendingBindings reports it and executeBindings
 * clears it.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for content_facebook_friends, included by activity_facebook_friends. The viewModel
 * is only stored; nothing in the layout reads it.
 */
public class ContentFacebookFriendsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone, so mapBindings locates views only
        // through their layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel mViewModel;
    // values
    // listeners

    public ContentFacebookFriendsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the FrameLayout root, the only tagged view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the view, so a later bind on the
        // same root fails its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with flag 1 (0x2L), the bit not tied to a variable, instead of
                // OR-ing it in, so earlier bits are dropped.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.selvovex.app.BR.viewModel == variableId) {
            // A value of any other type throws ClassCastException here.
            setViewModel((com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel ViewModel) {
        // Unlike the other setters in this document, sets no dirty bit and requests no rebind, so
        // hasPendingBindings does not change after a new view model.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no change reaches a case and false
        // is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so hasPendingBindings answers false
        // afterwards; no view depends on the mask.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ContentFacebookFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFacebookFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ContentFacebookFriendsBinding>inflate(inflater, com.selvovex.app.R.layout.content_facebook_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentFacebookFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFacebookFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.selvovex.app.R.layout.content_facebook_friends, null, false), bindingComponent);
    }
    @NonNull
    public static ContentFacebookFriendsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFacebookFriendsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Example: a root already mapped by the constructor has a null tag, and a view from
        // another layout carries a different string; both throw.
        if (!"layout/content_facebook_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentFacebookFriendsBinding(bindingComponent, view);
    }
}
