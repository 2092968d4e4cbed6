/*
 * Connects the login screen's view tree to a LoginActivityViewModel by handing that model to the
 * nested content_login binding. The static tables tell mapBindings where the include and the
 * toolbar sit, and the constructor then marks a full refresh. setViewModel sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under the lock, pushes the model
 * into content when either bit is set, and runs content's own pending bindings in the same pass.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for activity_login: the toolbar and the included content_login binding, which gets
 * the same viewModel.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included content_login binding, 2 the toolbar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_login"},
            new int[] {1},
            new int[] {com.selvovex.app.R.layout.content_login});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by its id rather than by a tag, which is why the constructor does
        // not clear its tag.
        sViewsWithIds.put(com.selvovex.app.R.id.toolbar, 2);
    }
    // views
    @Nullable
    public final com.selvovex.app.databinding.ContentLoginBinding content;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.LoginActivityViewModel mViewModel;
    // values
    // listeners

    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array is indexed by the slots declared above, and each cast below relies on that
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (com.selvovex.app.databinding.ContentLoginBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout marker tag is cleared here, and setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone means a full refresh, and it also covers a
                // pending 0x1 because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        // content keeps its own flags, so a full refresh has to reach it separately.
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
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A non-null value of
        // another type throws ClassCastException at the cast.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.LoginActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.LoginActivityViewModel getViewModel() {
        return mViewModel;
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
            // Copying and zeroing the flags under the lock means a setViewModel that arrives
            // during this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvovex.app.viewmodels.activity.LoginActivityViewModel viewModel = mViewModel;

        // Either bit is enough, and a null model is passed on to content as null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read content.viewModel = viewModel
                content.setViewModel(viewModel);
        }
        // Runs content's pending bindings now, so both layouts update in one pass.
        executeBindingsOn(content);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.selvovex.app.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the activity_login marker tag. A different or missing tag throws,
        // and the message shows the tag that was found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
