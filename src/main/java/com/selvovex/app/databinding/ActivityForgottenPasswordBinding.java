/*
 * Keeps the mail EditText and the observable mailAddress in step both ways. executeBindings reads
 * viewModel.forgottenPasswordData.getMailAddress(), registers it as observed field 0 and writes
 * its value into the EditText, while the inverse listener copies each text change back into that
 * field. Three dirty bits drive executeBindings: bit 0 is set on a field change, bit 1 on a new
 * viewModel, and bit 2 by invalidateAll, which alone also installs the text watcher and click
 * listener. Button clicks arrive through OnClickListener with source id 1 and reach
 * viewModel.onResetPasswordClick.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for activity_forgotten_password: the toolbar, a mail field bound both ways to
 * viewModel.forgottenPasswordData.mailAddress, and a button that calls
 * viewModel.onResetPasswordClick.
 */
public class ActivityForgottenPasswordBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, at slot 3 of the bindings array. Slots 0 to 2 hold the
        // root, the mail field and the button, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(com.selvovex.app.R.id.toolbar, 3);
    }
    // views
    @NonNull
    public final android.widget.EditText edittextMailAddress;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener edittextMailAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has installed the watcher. It reads the
        // text, walks viewModel, forgottenPasswordData and getMailAddress() with a null check at
        // each step, and stores the text in the field. If any step is null, the edit is not copied
        // back.
        @Override
        public void onChange() {
            // Inverse of viewModel.forgottenPasswordData.mailAddress.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edittextMailAddress);
            // localize variables for thread safety
            // viewModel
            com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel viewModel = mViewModel;
            com.selvovex.app.kotlin.repository.data.user.ForgottenPasswordData viewModelForgottenPasswordData = null;
            android.databinding.ObservableField<java.lang.String> viewModelForgottenPasswordDataMailAddress = null;

            if ((viewModel) != (null)) {
                viewModelForgottenPasswordData = viewModel.forgottenPasswordData;
                if ((viewModelForgottenPasswordData) != (null)) {
                    viewModelForgottenPasswordDataMailAddress = viewModelForgottenPasswordData.getMailAddress();
                    if ((viewModelForgottenPasswordDataMailAddress) != (null)) {
                        viewModelForgottenPasswordDataMailAddress.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * The 1 passed to super is the number of observed fields, matching localFieldId 0, the only id
     * that updateRegistration and onFieldChange use.
     */
    public ActivityForgottenPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.edittextMailAddress = (android.widget.EditText) bindings[1];
        this.edittextMailAddress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        // listeners
        mCallback111 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field and mCallback111 are set, because the bind it
        // schedules reads them; it replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing leaves just bit 2. Since 0x4 & 0x7 is nonzero, the
                // next executeBindings reloads the text, and since 0x4 & 0x4 is nonzero, it also
                // installs the watcher and click listener.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel belongs to this layout; a value of another type makes the cast throw
        // ClassCastException.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel) variable);
        }
        else {
            // false tells the caller this layout has no variable with that id; nothing is changed.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is set after the field is stored, so a bind triggered by it reads the new viewModel.
     * Example: starting from flags 0, this sets 0x2. Because 0x2 & 0x7 is nonzero, the chain and
     * text are reread; because 0x2 & 0x4 is 0, the watcher and click listener stay as they are.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the mailAddress field registered in executeBindings, so the
                // cast matches what was registered there.
                return onChangeViewModelForgottenPasswordDataMailAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForgottenPasswordDataMailAddress(android.databinding.ObservableField<java.lang.String> ViewModelForgottenPasswordDataMailAddress, int fieldId) {
        // Only a change reported as BR._all marks the text dirty; any other fieldId returns false
        // and leaves the flags alone.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    // Sets bit 0 alone, which passes the 0x7 test and refreshes the text without
                    // reinstalling listeners.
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
            // Copying and clearing inside one lock means a change that arrives during this pass
            // sets a fresh bit for another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelForgottenPasswordDataMailAddressGet = null;
        com.selvovex.app.kotlin.repository.data.user.ForgottenPasswordData viewModelForgottenPasswordData = null;
        android.databinding.ObservableField<java.lang.String> viewModelForgottenPasswordDataMailAddress = null;
        com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.forgottenPasswordData
                    viewModelForgottenPasswordData = viewModel.forgottenPasswordData;
                }

                if (viewModelForgottenPasswordData != null) {
                    // read viewModel.forgottenPasswordData.getMailAddress()
                    viewModelForgottenPasswordDataMailAddress = viewModelForgottenPasswordData.getMailAddress();
                }
                // Re-points local field 0 at the current mailAddress on every pass, null included,
                // so onFieldChange follows the field of whichever viewModel is set.
                updateRegistration(0, viewModelForgottenPasswordDataMailAddress);

                if (viewModelForgottenPasswordDataMailAddress != null) {
                    // read viewModel.forgottenPasswordData.mailAddress.get()
                    viewModelForgottenPasswordDataMailAddressGet = viewModelForgottenPasswordDataMailAddress.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // If any link in the chain is null, the text is set from a null value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edittextMailAddress, viewModelForgottenPasswordDataMailAddressGet);
        }
        // Bit 2 is set only by invalidateAll, so the watcher and click listener are installed on a
        // full refresh, not on each value or viewModel change.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextMailAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextMailAddressandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback111);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the id given to mCallback111 in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel is read at click time; with no viewModel set, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onResetPasswordClick(view)
                    viewModel.onResetPasswordClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.forgottenPasswordData.mailAddress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityForgottenPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgottenPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with this layout's id, so the binding comes from the
        // mapper's getDataBinder case for activity_forgotten_password.
        return android.databinding.DataBindingUtil.<ActivityForgottenPasswordBinding>inflate(inflater, com.selvovex.app.R.layout.activity_forgotten_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgottenPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgottenPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.activity_forgotten_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgottenPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgottenPasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag, the same string getLayoutId maps to this layout; a
        // view from another layout, or an untagged one, is rejected with a RuntimeException.
        if (!"layout/activity_forgotten_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgottenPasswordBinding(bindingComponent, view);
    }
}
