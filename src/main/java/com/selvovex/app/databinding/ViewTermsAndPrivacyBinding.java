/*
 * Wires the two links of the terms and privacy layout to the welcome screen's view model. Each
 * link gets its own click listener carrying a source id of 1 or 2. _internalCallbackOnClick routes
 * on that id and calls showDocument with the same number, but only while a view model is set. Two
 * dirty flags split the work: one marks a new view model and one marks the first full pass.
 * executeBindings attaches the listeners only on the full pass, because the clicks read the
 * current view model when they happen.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for view_terms_and_privacy, included by content_welcome: the terms link calls
 * viewModel.showDocument(1) and the privacy link viewModel.showDocument(2).
 */
public class ViewTermsAndPrivacyBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here has an id that needs looking up, so mapBindings fills the three slots from
        // the layout's tags alone: the root and the two links.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback181;
    @Nullable
    private final android.view.View.OnClickListener mCallback182;

    public ViewTermsAndPrivacyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags are cleared after mapping; the root's tag is also what bind checks, so clearing
        // it means the same root cannot be bound a second time.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback181 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback182 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2, the full-pass flag, is set; executeBindings attaches listeners when
                // this bit is present.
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
        // Only BR.viewModel is accepted and the method returns false for any other id; a value
        // that is not a WelcomeActivityViewModel fails the cast.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks flag 0x1 for the view model, but executeBindings tests only 0x2. After a plain
            // setViewModel, 0x1 & 0x2 is 0 and the listeners stay as they are, which is enough
            // because each click reads mViewModel afresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel getViewModel() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback181);
            this.mboundView2.setOnClickListener(mCallback182);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click does nothing.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.showDocument(1)
                    viewModel.showDocument(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // This case checks for null in the same way, so a tap on the privacy link before a
                // view model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.showDocument(2)
                    viewModel.showDocument(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ViewTermsAndPrivacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTermsAndPrivacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewTermsAndPrivacyBinding>inflate(inflater, com.selvovex.app.R.layout.view_terms_and_privacy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTermsAndPrivacyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTermsAndPrivacyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.view_terms_and_privacy, null, false), bindingComponent);
    }
    @NonNull
    public static ViewTermsAndPrivacyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTermsAndPrivacyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or this root after a binding has cleared its tag, fails here
        // with the tag in the message.
        if (!"layout/view_terms_and_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTermsAndPrivacyBinding(bindingComponent, view);
    }
}
