/*
 * Shows or hides a Facebook row and a Twitter row according to a
 * SelectLoginProvidersBottomSheetViewModel and routes their clicks back into it. The constructor
 * clears the mapped views' tags, creates two click callbacks with source ids 1 and 2, and marks a
 * full refresh. After requestRebind, executeBindings reads both visibilities when the model or a
 * full refresh is pending, attaches the listeners only on a full refresh, and applies the
 * visibilities. Clicks reach _internalCallbackOnClick, which reads the model current at click
 * time, so a model set after the listeners were attached is still the one called.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for bottomsheet_add_provider: one row per social provider. Each row takes its
 * visibility from the view model's getter and calls addFacebookProvider or addTwitterProvider when
 * clicked.
 */
public class BottomsheetAddProviderBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found by id, so every bound view is located by its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textviewAddFacebookProvider;
    @NonNull
    public final android.widget.TextView textviewAddTwitterProvider;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback131;
    @Nullable
    private final android.view.View.OnClickListener mCallback132;

    public BottomsheetAddProviderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the Facebook row and 2 the Twitter row.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewAddFacebookProvider = (android.widget.TextView) bindings[1];
        this.textviewAddFacebookProvider.setTag(null);
        this.textviewAddTwitterProvider = (android.widget.TextView) bindings[2];
        this.textviewAddTwitterProvider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback131 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback132 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 alone. Because executeBindings tests 0x3 before reading the getters,
                // a full refresh also rereads the model.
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
        // Only the viewModel id is accepted, and any other id returns false with nothing changed.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel ViewModel) {
        // Marks only bit 0x1, so the next pass updates the visibilities but does not reattach the
        // click listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications always return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a model set during this pass
            // triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both default to 0, which is View.VISIBLE, so a null model leaves both rows shown.
        int viewModelFacebookButtonVisibility = 0;
        int viewModelTwitterButtonVisibility = 0;
        com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: after construction plus setViewModel the flags are 0x3. A model whose
                // getters return View.GONE (8) and 0 then hides the Facebook row and shows the
                // Twitter row.
                if (viewModel != null) {
                    // read viewModel.getFacebookButtonVisibility()
                    viewModelFacebookButtonVisibility = viewModel.getFacebookButtonVisibility();
                    // read viewModel.getTwitterButtonVisibility()
                    viewModelTwitterButtonVisibility = viewModel.getTwitterButtonVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Set only under 0x2. The callbacks hold no model reference, so a later setViewModel,
            // which leaves the flags at 0x1, does not need to reset them.
            this.textviewAddFacebookProvider.setOnClickListener(mCallback131);
            this.textviewAddTwitterProvider.setOnClickListener(mCallback132);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The getters' int results are handed to setVisibility as they are.
            this.textviewAddFacebookProvider.setVisibility(viewModelFacebookButtonVisibility);
            this.textviewAddTwitterProvider.setVisibility(viewModelTwitterButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match those given to the callbacks in the constructor, and any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, a click on either row is ignored.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.addFacebookProvider()
                    viewModel.addFacebookProvider();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.addTwitterProvider()
                    viewModel.addTwitterProvider();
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
    public static BottomsheetAddProviderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetAddProviderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomsheetAddProviderBinding>inflate(inflater, com.selvovex.app.R.layout.bottomsheet_add_provider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomsheetAddProviderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetAddProviderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(com.selvovex.app.R.layout.bottomsheet_add_provider, null, false), bindingComponent);
    }
    @NonNull
    public static BottomsheetAddProviderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetAddProviderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the bottomsheet_add_provider marker tag. A different or missing tag
        // throws, and the message shows the tag that was found.
        if (!"layout/bottomsheet_add_provider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomsheetAddProviderBinding(bindingComponent, view);
    }
}
