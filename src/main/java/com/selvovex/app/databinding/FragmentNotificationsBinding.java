/*
 * Connects the notifications fragment's root RelativeLayout and three id-marked views, a
 * SwipeRefreshLayout, an EmptyRecyclerView and an empty-state TextView, to fields, with no binding
 * expressions. The view model is only stored and returned; it never sets dirty bits or asks for a
 * rebind. executeBindings does nothing but clear the mask. Static inflate and bind methods check
 * the root tag before building the binding.
 */
package com.selvovex.app.databinding;

import android.view.View;

import com.selvovex.app.R;

public class FragmentNotificationsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to slots 1 to 3 of the bindings array. Slot 0 is the root layout.
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.recyclerview_search_profiles, 2);
        sViewsWithIds.put(R.id.empty_seed, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView emptySeed;
    @android.support.annotation.NonNull
    public final com.selvovex.app.ui.widgets.EmptyRecyclerView recyclerviewSearchProfiles;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    // variables
    @android.support.annotation.Nullable
    private com.selvovex.app.viewmodels.fragment.NotificationsFragmentViewModel mViewModel;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x2, which
     * stays until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    public FragmentNotificationsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 means no observable slots are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // The 4 is the size of the bindings array, slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptySeed = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerviewSearchProfiles = (com.selvovex.app.ui.widgets.EmptyRecyclerView) bindings[2];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because the mask is nonzero, hasPendingBindings reports true until the next
                // executeBindings call.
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

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the viewModel variable id. It returns true even though setting it changes no view.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.NotificationsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.selvovex.app.viewmodels.fragment.NotificationsFragmentViewModel ViewModel) {
        // Only the field is stored. No dirty bit, property notification or rebind request follows,
        // so nothing on screen reacts to the model.
        this.mViewModel = ViewModel;
    }
    @android.support.annotation.Nullable
    public com.selvovex.app.viewmodels.fragment.NotificationsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and zeroes it under the lock. With no expressions to apply, this is all a
        // rebind does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_notifications into root and returns this
        // binding type for it.
        return (FragmentNotificationsBinding)android.databinding.DataBindingUtil.<FragmentNotificationsBinding>inflate(inflater, R.layout.fragment_notifications, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_notifications, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentNotificationsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the fragment_notifications root tag. A null or different tag throws
        // a RuntimeException that shows the tag found.
        if (!"layout/fragment_notifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
