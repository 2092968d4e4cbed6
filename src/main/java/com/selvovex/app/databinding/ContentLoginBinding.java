/*
 * Keeps the content_login form in step with a LoginActivityViewModel in both directions.
 * executeBindings reads the mailAddress and password ObservableFields of viewModel.loginData,
 * registers them as local fields 0 and 1, and writes their values into the two text views. A later
 * set on either field reaches onFieldChange, which marks that field's dirty bit so only its text
 * is rebound. Typing goes the other way: text watchers, installed on a full rebind, fire the
 * InverseBindingListener fields, which write the view's text back into the same ObservableFields.
 * All rebind decisions come from the four-bit mDirtyFlags mask.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for content_login, included by activity_login: the mail and password fields are
 * bound both ways to viewModel.loginData, the button calls viewModel.onLoginButtonClick and the
 * text below it viewModel.onForgottenPasswordClick.
 */
public class ContentLoginBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.AutoCompleteTextView textviewMail;
    @NonNull
    public final android.widget.EditText textviewPassword;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.LoginActivityViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textviewMailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called through the text watcher on textviewMail after each edit, and copies the text
        // into viewModel.loginData.mailAddress.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginData.mailAddress.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewMail);
            // localize variables for thread safety
            // viewModel
            com.selvovex.app.viewmodels.activity.LoginActivityViewModel viewModel = mViewModel;
            com.selvovex.app.kotlin.repository.data.user.LoginData viewModelLoginData = null;
            android.databinding.ObservableField<java.lang.String> viewModelLoginDataMailAddress = null;

            // If the view model, loginData or mailAddress is null, the typed text is dropped and
            // nothing is stored.
            if ((viewModel) != (null)) {
                viewModelLoginData = viewModel.loginData;
                if ((viewModelLoginData) != (null)) {
                    viewModelLoginDataMailAddress = viewModelLoginData.getMailAddress();
                    if ((viewModelLoginDataMailAddress) != (null)) {
                        // Setting the field notifies local field 0, which marks 0x1L and rebinds.
                        // TextViewBindingAdapter.setText then finds the same text and leaves the
                        // view alone, so editing does not loop.
                        viewModelLoginDataMailAddress.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the mail listener, from textviewPassword into loginData.password.
     */
    private android.databinding.InverseBindingListener textviewPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.loginData.password.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewPassword);
            // localize variables for thread safety
            // viewModel
            com.selvovex.app.viewmodels.activity.LoginActivityViewModel viewModel = mViewModel;
            com.selvovex.app.kotlin.repository.data.user.LoginData viewModelLoginData = null;
            android.databinding.ObservableField<java.lang.String> viewModelLoginDataPassword = null;

            if ((viewModel) != (null)) {
                viewModelLoginData = viewModel.loginData;
                if ((viewModelLoginData) != (null)) {
                    viewModelLoginDataPassword = viewModelLoginData.getPassword();
                    if ((viewModelLoginDataPassword) != (null)) {
                        // Notifies local field 1, which marks 0x2L and rebinds only the password
                        // text.
                        viewModelLoginDataPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public ContentLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable local fields: 0 for mailAddress, 1 for password.
        super(bindingComponent, root, 2);
        // Five slots: 0 root, 1 mail field, 2 password field, 3 button, 4 the text below it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textviewMail = (android.widget.AutoCompleteTextView) bindings[1];
        this.textviewMail.setTag(null);
        this.textviewPassword = (android.widget.EditText) bindings[2];
        this.textviewPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback121 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 select the login and forgotten-password branches in
        // _internalCallbackOnClick.
        mCallback122 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the full-rebind bit. It lies inside 0xfL, 0xdL and 0xeL, so every block
                // in executeBindings runs, including the one that installs watchers and listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings first consumes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // 0x4L marks a new view model. It falls inside 0xdL and 0xeL, so both texts and their
            // registrations are redone, but it is not 0x8L, so watchers and click listeners stay
            // as they are.
            mDirtyFlags |= 0x4L;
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
        // localFieldId is the index passed to updateRegistration: 0 for mailAddress, 1 for
        // password.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginDataMailAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginDataPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginDataMailAddress(android.databinding.ObservableField<java.lang.String> ViewModelLoginDataMailAddress, int fieldId) {
        // ObservableField.set notifies with BR._all. Returning true makes the base class request a
        // rebind for the bit marked here.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginDataPassword(android.databinding.ObservableField<java.lang.String> ViewModelLoginDataPassword, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String viewModelLoginDataMailAddressGet = null;
        java.lang.String viewModelLoginDataPasswordGet = null;
        com.selvovex.app.kotlin.repository.data.user.LoginData viewModelLoginData = null;
        android.databinding.ObservableField<java.lang.String> viewModelLoginDataMailAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelLoginDataPassword = null;
        com.selvovex.app.viewmodels.activity.LoginActivityViewModel viewModel = mViewModel;

        // 0xfL covers every bit, so loginData is read for any change.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginData
                    viewModelLoginData = viewModel.loginData;
                }
            // 0xdL is mail, view model or full rebind, but not password. Example: typing a
            // password gives 0x2L, and 0x2L & 0xdL is 0, so the mail field is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelLoginData != null) {
                    // read viewModel.loginData.getMailAddress()
                    viewModelLoginDataMailAddress = viewModelLoginData.getMailAddress();
                }
                // Moves local field 0's listener onto the current mailAddress field and drops it
                // from any earlier one; with a null field it only unregisters.
                updateRegistration(0, viewModelLoginDataMailAddress);

                // If the chain is null, the text stays null and the view is set empty.
                if (viewModelLoginDataMailAddress != null) {
                    // read viewModel.loginData.getMailAddress().get()
                    viewModelLoginDataMailAddressGet = viewModelLoginDataMailAddress.get();
                }
            }
            // 0xeL is password, view model or full rebind, mirroring the mail test.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelLoginData != null) {
                    // read viewModel.loginData.getPassword()
                    viewModelLoginDataPassword = viewModelLoginData.getPassword();
                }
                // Re-registers local field 1 the same way, for the password field.
                updateRegistration(1, viewModelLoginDataPassword);

                if (viewModelLoginDataPassword != null) {
                    // read viewModel.loginData.getPassword().get()
                    viewModelLoginDataPasswordGet = viewModelLoginDataPassword.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind. The watchers hold the inverse listeners, which look up
            // mViewModel on each edit, so a new view model needs no new watcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewMail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewMailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewPasswordandroidTextAttrChanged);
            // Click listeners are attached with the watchers, for the same reason.
            this.mboundView3.setOnClickListener(mCallback121);
            this.mboundView4.setOnClickListener(mCallback122);
        }
        // Each text is pushed only when its own value may have changed, so typing in one field
        // never resets the other.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewMail, viewModelLoginDataMailAddressGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewPassword, viewModelLoginDataPasswordGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.LoginActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model the click does nothing; otherwise the clicked view is
                // passed on.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onLoginButtonClick(view)
                    viewModel.onLoginButtonClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.LoginActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same guard as the login case, here for the forgotten-password text.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onForgottenPasswordClick(view)
                    viewModel.onForgottenPasswordClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginData.mailAddress
        flag 1 (0x2L): viewModel.loginData.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ContentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ContentLoginBinding>inflate(inflater, com.selvovex.app.R.layout.content_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.content_login, null, false), bindingComponent);
    }
    @NonNull
    public static ContentLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root already bound has a null tag and fails here, as does a view from another layout.
        if (!"layout/content_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentLoginBinding(bindingComponent, view);
    }
}
