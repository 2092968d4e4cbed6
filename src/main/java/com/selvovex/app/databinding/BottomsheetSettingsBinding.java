/*
 * Drives a settings bottom sheet from a SettingsBottomSheetViewModel. All its views are found by
 * binding tags into six slots. The constructor creates click callbacks with source ids 1 to 4 and
 * marks a full refresh. setViewModel marks bit 0x1 and requests a rebind. executeBindings rereads
 * version whenever either bit is set but attaches the listeners only on a full refresh, and each
 * click looks up the model at click time in _internalCallbackOnClick.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for bottomsheet_settings: four action rows (change password, accounts, settings,
 * log out) calling the view model, and a text showing viewModel.version.
 */
public class BottomsheetSettingsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback141;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    @Nullable
    private final android.view.View.OnClickListener mCallback144;

    public BottomsheetSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 to 4 are the change-password, accounts, settings and log-out
        // rows, and 5 is the version text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback141 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback142 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback143 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback144 = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 alone. Because executeBindings tests 0x3 for the text, a full
                // refresh also rereads version.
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
        // Only the viewModel id is accepted. Other ids return false, and a non-null value of
        // another type throws at the cast.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit and keeps any pending full refresh, so the next pass
            // updates the text but leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel getViewModel() {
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
        // Stays null when no model is set, so the version text is then given null.
        java.lang.String viewModelVersion = null;
        com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // version is read as a plain field and nothing observes it, so a later change to
                // the field shows only after another setViewModel or invalidateAll.
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.version;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Set only under 0x2. The callbacks read the model when clicked, so replacing the
            // model needs no new listeners.
            this.mboundView1.setOnClickListener(mCallback141);
            this.mboundView2.setOnClickListener(mCallback142);
            this.mboundView3.setOnClickListener(mCallback143);
            this.mboundView4.setOnClickListener(mCallback144);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a second setViewModel leaves the flags at 0x1. Since 0x1 & 0x2 is 0 the
            // listeners are skipped, while 0x1 & 0x3 is 1, so the text updates.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVersion);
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
                com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the click is ignored. The same holds for each row below.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.changeUserPassword()
                    viewModel.changeUserPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.openAccountsSettings()
                    viewModel.openAccountsSettings();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.openSettings()
                    viewModel.openSettings();
                }
                break;
            }
            // Source id 4 belongs to mCallback144, the callback on the log-out row in slot 4.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.logOut()
                    viewModel.logOut();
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
    public static BottomsheetSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomsheetSettingsBinding>inflate(inflater, com.selvovex.app.R.layout.bottomsheet_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomsheetSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(com.selvovex.app.R.layout.bottomsheet_settings, null, false), bindingComponent);
    }
    @NonNull
    public static BottomsheetSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetSettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the bottomsheet_settings marker tag. A different or missing tag
        // throws, and the message shows the tag that was found.
        if (!"layout/bottomsheet_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomsheetSettingsBinding(bindingComponent, view);
    }
}
