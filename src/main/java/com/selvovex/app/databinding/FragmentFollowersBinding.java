/*
 * Gives typed access to the fragment_followers views: a SwipeRefreshLayout around an
 * EmptyRecyclerView, plus an empty-state TextView, under a RelativeLayout root. It holds a
 * FollowersFragmentViewModel but binds nothing from it. Setting it only stores the reference, and
 * executeBindings only clears the dirty mask. bind checks the root tag before the constructor maps
 * the views.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for fragment_followers: a pull-to-refresh list of followers with its empty text,
 * found by id. The viewModel is only stored.
 */
public class FragmentFollowersBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 come from these ids, with the root at 0. swipe_refresh and empty_seed are
        // looked up within this layout only.
        sViewsWithIds.put(com.selvovex.app.R.id.swipe_refresh, 1);
        sViewsWithIds.put(com.selvovex.app.R.id.recyclerview_search_profiles, 2);
        sViewsWithIds.put(com.selvovex.app.R.id.empty_seed, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView emptySeed;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.selvovex.app.ui.widgets.EmptyRecyclerView recyclerviewSearchProfiles;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.fragment.FollowersFragmentViewModel mViewModel;
    // values
    // listeners

    public FragmentFollowersBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, since no value is bound.
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three views located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptySeed = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views were found by id.
        this.mboundView0.setTag(null);
        this.recyclerviewSearchProfiles = (com.selvovex.app.ui.widgets.EmptyRecyclerView) bindings[2];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; bit 0x1, mapped to the view model, is never set
                // here.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id; anything else returns false.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.FollowersFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.fragment.FollowersFragmentViewModel ViewModel) {
        // Stores the reference with no dirty bit or rebind, so the views do not change when it is
        // set.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.selvovex.app.viewmodels.fragment.FollowersFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass has no views to update; it only clears the mask.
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
    public static FragmentFollowersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFollowersBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_followers, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_followers, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFollowersBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root tag other than "layout/fragment_followers_0", or a missing tag, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_followers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFollowersBinding(bindingComponent, view);
    }
}
