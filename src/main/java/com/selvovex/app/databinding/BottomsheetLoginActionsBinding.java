/*
 * Binds the login bottom-sheet layout to a LoginBottomSheetViewModel. The constructor finds the
 * root, the mail and password fields, a login button and three social buttons, then marks
 * everything dirty so that a first rebind runs. executeBindings copies
 * viewModel.loginData.mailAddress and password into the text fields and registers both as observed
 * fields 0 and 1, so later changes reach onFieldChange as dirty bits 0x2 and 0x1. Text the user
 * types flows the other way through the two InverseBindingListeners, which write into those same
 * fields. Login button clicks reach _internalCallbackOnClick and are passed on only when a view
 * model is set.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvovex.app.BuildConfig;
import com.selvovex.app.viewmodels.bottomsheets.LoginBottomSheetViewModel;

/**
 * Implements OnClickListener.Listener so that the one click callback built in the constructor
 * routes back into _internalCallbackOnClick.
 */
public class BottomsheetLoginActionsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are handed to mapBindings in the constructor and stay null for this layout.
     */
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
    /**
     * Receives mCallback5 on the first full rebind, so its clicks end in onLoginButtonClick.
     */
    @NonNull
    private final com.selvovex.app.ui.widgets.RectangleRoundedButton mboundView3;
    /**
     * This and the next two buttons are set to GONE on a full rebind, and nothing in this class
     * makes them visible again.
     */
    @NonNull
    private final com.selvovex.app.ui.widgets.SocialButton mboundView4;
    @NonNull
    private final com.selvovex.app.ui.widgets.SocialButton mboundView5;
    @NonNull
    private final com.selvovex.app.ui.widgets.SocialButton mboundView6;
    // variables
    @Nullable
    private BuildConfig mBuildConfig;
    /**
     * May be null; every reader copies it to a local first and skips its work when that copy is
     * null.
     */
    @Nullable
    private LoginBottomSheetViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener textviewMailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginData.mailAddress.get()
            //         is viewModel.loginData.mailAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewMail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginData
            com.selvovex.app.kotlin.repository.data.user.LoginData viewModelLoginData = null;
            // viewModel
            com.selvovex.app.viewmodels.bottomsheets.LoginBottomSheetViewModel viewModel = mViewModel;
            // viewModel.loginData != null
            boolean viewModelLoginDataJavaLangObjectNull = false;
            // viewModel.loginData.mailAddress
            android.databinding.ObservableField<java.lang.String> viewModelLoginDataMailAddress = null;
            // viewModel.loginData.mailAddress != null
            boolean viewModelLoginDataMailAddressJavaLangObjectNull = false;

            // Walks viewModel, then loginData, then mailAddress one link at a time; if any link is
            // null the typed text is dropped without an error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLoginData = viewModel.loginData;

                viewModelLoginDataJavaLangObjectNull = (viewModelLoginData) != (null);
                if (viewModelLoginDataJavaLangObjectNull) {

                    viewModelLoginDataMailAddress = viewModelLoginData.getMailAddress();

                    viewModelLoginDataMailAddressJavaLangObjectNull = (viewModelLoginDataMailAddress) != (null);
                    if (viewModelLoginDataMailAddressJavaLangObjectNull) {

                        viewModelLoginDataMailAddress.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same path as the mail listener, but writes into loginData.password, which is observed as
     * field 0 and raises dirty bit 0x1.
     */
    private android.databinding.InverseBindingListener textviewPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginData.password.get()
            //         is viewModel.loginData.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginData
            com.selvovex.app.kotlin.repository.data.user.LoginData viewModelLoginData = null;
            // viewModel
            com.selvovex.app.viewmodels.bottomsheets.LoginBottomSheetViewModel viewModel = mViewModel;
            // viewModel.loginData != null
            boolean viewModelLoginDataJavaLangObjectNull = false;
            // viewModel.loginData.password
            android.databinding.ObservableField<java.lang.String> viewModelLoginDataPassword = null;
            // viewModel.loginData.password != null
            boolean viewModelLoginDataPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLoginData = viewModel.loginData;

                viewModelLoginDataJavaLangObjectNull = (viewModelLoginData) != (null);
                if (viewModelLoginDataJavaLangObjectNull) {

                    viewModelLoginDataPassword = viewModelLoginData.getPassword();

                    viewModelLoginDataPasswordJavaLangObjectNull = (viewModelLoginDataPassword) != (null);
                    if (viewModelLoginDataPasswordJavaLangObjectNull) {

                        viewModelLoginDataPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Public so callers can reach the field directly; its text is bound both ways with
     * loginData.mailAddress.
     */
    @NonNull
    public final android.widget.AutoCompleteTextView textviewMail;
    @NonNull
    public final android.widget.EditText textviewPassword;
    /**
     * Starts with every bit set and is replaced by 0x10 when the constructor calls invalidateAll;
     * every read and write of it happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once with source id 1; there is only one click target, so the id is not checked when
     * the click arrives.
     */
    private final android.view.View.OnClickListener mCallback5;

    public BottomsheetLoginActionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-field slots, matching ids 0 (password) and 1 (mailAddress)
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Seven slots: index 0 is the root, 1 and 2 are the mail and password fields, and 3 to 6
        // are the buttons. Each view's tag is cleared right after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.selvovex.app.ui.widgets.RectangleRoundedButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selvovex.app.ui.widgets.SocialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selvovex.app.ui.widgets.SocialButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selvovex.app.ui.widgets.SocialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.textviewMail = (android.widget.AutoCompleteTextView) bindings[1];
        this.textviewMail.setTag(null);
        this.textviewPassword = (android.widget.EditText) bindings[2];
        this.textviewPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks the whole layout dirty and requests the first rebind, which installs the click
        // listener and text watchers and hides the social buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. 0x10 is the setup bit, and
                // because 0x1b contains it, a full rebind also re-reads both fields.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable ids noted below. Any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        // 1: buildConfig, 7: viewModel
        if (1 == variableId) {
            setBuildConfig((BuildConfig) variable);
        }
        else if (7 == variableId) {
            setViewModel((LoginBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBuildConfig(@Nullable BuildConfig buildConfig) {
        this.mBuildConfig = buildConfig;
    }

    @Nullable
    public BuildConfig getBuildConfig() {
        return mBuildConfig;
    }

    /**
     * Sets bit 0x8, which lies inside 0x1b. The next rebind therefore re-reads both fields from
     * the new view model and moves the two registrations onto them.
     */
    public void setViewModel(@Nullable LoginBottomSheetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public LoginBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids come from updateRegistration in executeBindings: 0 is password and 1 is
        // mailAddress. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginDataPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginDataMailAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginDataPassword(android.databinding.ObservableField<java.lang.String> ViewModelLoginDataPassword, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginDataMailAddress(android.databinding.ObservableField<java.lang.String> ViewModelLoginDataMailAddress, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A change that arrives while this pass
        // runs sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.selvovex.app.viewmodels.bottomsheets.LoginBottomSheetViewModel viewModel = mViewModel;

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.loginData.password
        android.databinding.ObservableField<java.lang.String> viewModelLoginDataPassword = null;
        // viewModel.loginData
        com.selvovex.app.kotlin.repository.data.user.LoginData viewModelLoginData = null;
        // viewModel.loginData.mailAddress
        android.databinding.ObservableField<java.lang.String> viewModelLoginDataMailAddress = null;
        // viewModel.loginData != null
        boolean viewModelLoginDataJavaLangObjectNull = false;
        // viewModel.loginData.mailAddress != null
        boolean viewModelLoginDataMailAddressJavaLangObjectNull = false;
        // viewModel.loginData.password != null
        boolean viewModelLoginDataPasswordJavaLangObjectNull = false;
        // viewModel.loginData.mailAddress.get()
        java.lang.String viewModelLoginDataMailAddressGet = null;
        // viewModel.loginData.password.get()
        java.lang.String viewModelLoginDataPasswordGet = null;

        // 0x1b is 0x10 | 0x8 | 0x2 | 0x1. A setup pass, a new view model, or a change to
        // mailAddress or to password each force a walk down viewModel.loginData.
        if ((dirtyFlags & 0x1bL) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLoginData = viewModel.loginData;
            }

            viewModelLoginDataJavaLangObjectNull = (viewModelLoginData) != (null);

            // 0x19 covers setup, view model and password. A change to mailAddress alone (0x2)
            // skips this branch.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModelLoginDataJavaLangObjectNull) {

                    viewModelLoginDataPassword = viewModelLoginData.getPassword();
                }
                // Called even with null, so that a listener on a previous password field is
                // dropped when loginData or password is now null. After this call, changes to the
                // field arrive as onFieldChange id 0.
                updateRegistration(0, viewModelLoginDataPassword);

                viewModelLoginDataPasswordJavaLangObjectNull = (viewModelLoginDataPassword) != (null);
                if (viewModelLoginDataPasswordJavaLangObjectNull) {

                    viewModelLoginDataPasswordGet = viewModelLoginDataPassword.get();
                }
            }

            // 0x1a covers setup, view model and mailAddress, so a password-only change (0x1) skips
            // this branch.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModelLoginDataJavaLangObjectNull) {

                    viewModelLoginDataMailAddress = viewModelLoginData.getMailAddress();
                }
                // Registers the mail field as id 1, replacing any earlier registration; a null
                // value clears it.
                updateRegistration(1, viewModelLoginDataMailAddress);

                viewModelLoginDataMailAddressJavaLangObjectNull = (viewModelLoginDataMailAddress) != (null);
                if (viewModelLoginDataMailAddressJavaLangObjectNull) {

                    viewModelLoginDataMailAddressGet = viewModelLoginDataMailAddress.get();
                }
            }
        }
        // Bit 0x10 is set only by invalidateAll. Listeners, watchers and the hidden social buttons
        // are therefore applied on full rebinds, not on each field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback5);
            this.mboundView4.setVisibility(android.view.View.GONE);
            this.mboundView5.setVisibility(android.view.View.GONE);
            this.mboundView6.setVisibility(android.view.View.GONE);
            // Only the inverse listener is attached; the before, on and after text callbacks are
            // all passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewMail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewMailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewPasswordandroidTextAttrChanged);
        }
        // Example: typing changes mailAddress, so onFieldChange sets 0x2. Since 0x2 & 0x1a is
        // nonzero, the mail text is set. Since 0x2 & 0x19 is zero, the password field is left
        // alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewMail, viewModelLoginDataMailAddressGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewPassword, viewModelLoginDataPasswordGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvovex.app.viewmodels.bottomsheets.LoginBottomSheetViewModel viewModel = mViewModel;



        // The source id is not checked because mCallback5 is the only callback. With no view model
        // set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onLoginButtonClick(callbackArg_0);
        }
    }

    /**
     * Every inflate overload ends at the bottomsheet_login_actions layout; the overloads without a
     * component pass DataBindingUtil's default one.
     */
    @NonNull
    public static BottomsheetLoginActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetLoginActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomsheetLoginActionsBinding>inflate(inflater, com.selvovex.app.R.layout.bottomsheet_login_actions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomsheetLoginActionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetLoginActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(com.selvovex.app.R.layout.bottomsheet_login_actions, null, false), bindingComponent);
    }
    @NonNull
    public static BottomsheetLoginActionsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetLoginActionsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's marker string, or binding fails at once with a
        // RuntimeException that shows the tag found.
        if (!"layout/bottomsheet_login_actions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomsheetLoginActionsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loginData.password
        flag 1 (0x2L): viewModel.loginData.mailAddress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
