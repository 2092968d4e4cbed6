/*
 * Data binding for the find friends activity layout, with the same parts as the Facebook friends
 * binding: root CoordinatorLayout, toolbar and the included content binding, which receives this
 * binding's view model. It also observes the included binding as local field 0, so a whole-object
 * change reported by content sets its own bit in mDirtyFlags. executeBindings clears the flags
 * under the object lock. It passes the view model on only when the view model bit or the
 * full-invalidation bit is set, and always runs the included binding's pending work. Instances
 * come from the static inflate and bind methods, which check the root view's layout tag.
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

public class ActivityFindFriendsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included content_find_friends binding and slot 2 the
        // toolbar, three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_find_friends"},
            new int[] {1},
            new int[] {com.selvovex.app.R.layout.content_find_friends});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.toolbar, 2);
    }
    // views
    @Nullable
    public final com.selvovex.app.databinding.ContentFindFriendsBinding content;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel mViewModel;


    public ActivityFindFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which holds the content binding and reaches
        // onFieldChange as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (com.selvovex.app.databinding.ContentFindFriendsBinding) bindings[1];
        setContainedBinding(this.content);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // The initializer's all-ones value is replaced by 0x4 here, so the first pass pushes the
        // view model, still null, to content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit in this class; bit 0x1 belongs to content and
                // 0x2 to the view model.
                mDirtyFlags = 0x4L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the included layout count as pending here as well.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel) variable);
        }
        else {
            // An unknown variable id is reported as not set, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model for the next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included content binding; any other id is not observed and reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.selvovex.app.databinding.ContentFindFriendsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.selvovex.app.databinding.ContentFindFriendsBinding content, int fieldId) {
        // Only a whole-object change from content, BR._all, sets bit 0x1. A single property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so bits set while binding runs are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel viewModel = mViewModel;
        // The mask 0x6 leaves out the content bit. Flags of 0x1 give 0x1 & 0x6 = 0, so the view
        // model is not pushed again, while 0x2 or 0x4 pass the test.
        if ((dirtyFlags & 0x6L) != 0) {

                content.setViewModel(viewModel);
        }
        // Always runs content's own pending bindings, which covers changes that set only bit 0x1.
        executeBindingsOn(content);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityFindFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFindFriendsBinding>inflate(inflater, com.selvovex.app.R.layout.activity_find_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFindFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check below applies.
        return bind(inflater.inflate(com.selvovex.app.R.layout.activity_find_friends, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFindFriendsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root inflated from activity_find_friends carries this tag; any other view is
        // rejected before its slots are mapped.
        if (!"layout/activity_find_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindFriendsBinding(bindingComponent, view);
    }
}
