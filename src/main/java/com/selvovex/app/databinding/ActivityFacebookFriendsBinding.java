/*
 * Data binding for the Facebook friends activity layout. It holds the root CoordinatorLayout, the
 * toolbar and the included content layout's binding, and forwards its view model to that included
 * binding. Setting the view model or calling invalidateAll sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then clears the bits under the object lock. If either bit was set, it
 * passes the view model to the content binding before running that binding's pending work.
 * Instances come from the static inflate and bind methods, which check the root view's layout tag.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.BR;

public class ActivityFacebookFriendsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes content_facebook_friends into slot 1 of the array that
        // mapBindings fills. The toolbar has an id but no expressions and is mapped to slot 2,
        // giving three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_facebook_friends"},
            new int[] {1},
            new int[] {com.selvovex.app.R.layout.content_facebook_friends});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.toolbar, 2);
    }
    // views
    @Nullable
    private final com.selvovex.app.databinding.ContentFacebookFriendsBinding content;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel mViewModel;


    public ActivityFacebookFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (com.selvovex.app.databinding.ContentFacebookFriendsBinding) bindings[1];
        setContainedBinding(this.content);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root carried the layout tag that bind checks; it is cleared once mapping has used
        // it.
        this.coordinatorLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs before this body.
        // invalidateAll then sets it to exactly 0x2, so the first executeBindings pushes the view
        // model, still null here, to content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. content is invalidated as well, so both
                // layouts rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work either here or in the included binding counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false so the caller
        // knows the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; the new value reaches content at the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means bits set while binding runs
            // are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel viewModel = mViewModel;
        // The mask 0x3 covers the view model bit and the full-invalidation bit. For example, flags
        // of 0x2 after invalidateAll give 0x2 & 0x3 = 0x2, so content still gets the view model.
        if ((dirtyFlags & 0x3L) != 0) {

                content.setViewModel(viewModel);
        }
        // Runs the included binding's own pending work even when nothing in this binding changed.
        executeBindingsOn(content);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityFacebookFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFacebookFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFacebookFriendsBinding>inflate(inflater, com.selvovex.app.R.layout.activity_facebook_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFacebookFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFacebookFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.selvovex.app.R.layout.activity_facebook_friends, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFacebookFriendsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFacebookFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_facebook_friends_0".equals(view.getTag())) {
            // Only a root inflated from activity_facebook_friends carries this tag. Any other
            // view, including one with no tag, fails here before the slots are mapped.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFacebookFriendsBinding(bindingComponent, view);
    }
}
