/*
 * Wraps the activity_record_old layout: a CoordinatorLayout root, a toolbar found by id and an
 * included content_record_whole layout whose binding is held in content. The binding has no
 * expressions of its own and serves to pass the view model down: setViewModel marks bit 0x2, then
 * executeBindings hands the view model to content and immediately runs content's pending bindings.
 * invalidateAll and hasPendingBindings also cascade into content, so the outer and inner bindings
 * invalidate and report pending work together.
 */
package com.selvovex.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.selvovex.app.viewmodels.activity.RecordActivityViewModel;

public class ActivityRecordOldBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; the include at root slot 0 puts the
        // content_record_whole binding into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_record_whole"},
            new int[] {1},
            new int[] {com.selvovex.app.R.layout.content_record_whole});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar has an id but no expressions, so it is found by id into slot 2.
        sViewsWithIds.put(com.selvovex.app.R.id.toolbar, 2);
    }
    // views
    @android.support.annotation.Nullable
    public final ContentRecordWholeBinding content;
    @android.support.annotation.NonNull
    public final android.support.design.widget.CoordinatorLayout mainContiner;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @android.support.annotation.Nullable
    private com.selvovex.app.viewmodels.activity.RecordActivityViewModel mViewModel;
    private long mDirtyFlags = -1;
    @android.support.annotation.Nullable
    public RecordActivityViewModel getViewModel() {
        return mViewModel;
    }
    public void setViewModel(@android.support.annotation.Nullable RecordActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ActivityRecordOldBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observable slot, used for the included content binding at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (com.selvovex.app.databinding.ContentRecordWholeBinding) bindings[1];
        // Registering content as a contained binding ties its rebinding to this binding, which is
        // why executeBindings can run it in the same pass.
        setContainedBinding(this.content);
        this.mainContiner = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mainContiner.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers the full pass, since mask 0x6 in executeBindings includes
                // it; content is invalidated too so its views are fully rebound as well.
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
        // Pending work in the included layout also counts, so callers waiting for bindings to
        // settle see the child's state.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.RecordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the content binding, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.selvovex.app.databinding.ContentRecordWholeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ContentRecordWholeBinding Content, int fieldId) {
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;

        // Mask 0x6 covers setViewModel (0x2) and invalidateAll (0x4), so content receives the same
        // view model on the first bind and after each swap.
        if ((dirtyFlags & 0x6L) != 0) {
                        // read content.viewModel = viewModel
                        content.setViewModel(viewModel);
        }
        // Runs the included binding's pending work inside this pass, so its views reflect the new
        // view model before this method returns.
        executeBindingsOn(content);
    }
    @android.support.annotation.NonNull
    public static ActivityRecordOldBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRecordOldBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates this binding for the
        // activity_record_old layout.
        return (ActivityRecordOldBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selvovex.app.R.layout.activity_record_old, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityRecordOldBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRecordOldBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.activity_record_old, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityRecordOldBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRecordOldBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of activity_record_old carries this tag; any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_record_old_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordOldBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
