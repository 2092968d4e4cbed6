/*
 * Connects the sign-up layout to a SignUpActivityViewModel in both directions. The view model's
 * password, mail address and nick name observable fields fill three EditTexts, and text typed into
 * those EditTexts is written back into the same fields. A long of dirty bits records what changed:
 * setViewModel, field-change callbacks and invalidateAll set bits, and executeBindings takes and
 * clears them under a lock, re-reads only the affected values and pushes them to the views. An
 * included terms-and-privacy binding gets the same view model and is invalidated, checked and
 * executed together with this one. A click on the button view calls the view model's
 * onSignUpButtonClick.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;

public class ContentSignUpBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, one per bound view, matching the count that the constructor passes to
        // mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at index 1, and its child binding lands at index 6 of
        // the bindings array, which the constructor reads as mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"view_sign_up_terms_and_privacy"},
            new int[] {6},
            new int[] {R.layout.view_sign_up_terms_and_privacy});
        // No views are looked up by id alone; mapBindings finds every bound view through its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child binding for the included layout; this class forwards invalidation, pending checks,
     * execution and the view model to it.
     */
    @Nullable
    private final com.selvovex.app.databinding.ViewSignUpTermsAndPrivacyBinding mboundView11;
    /**
     * The sign-up button; its click listener is attached only on a full-refresh pass.
     */
    @NonNull
    private final com.selvovex.app.ui.widgets.RectangleRoundedButton mboundView5;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.SignUpActivityViewModel mViewModel;
    // Inverse Binding Event Handlers

    private android.databinding.InverseBindingListener textviewEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the email EditText's text changes. It reads the current text, walks viewModel,
        // signUpData and mailAddress, stops silently at the first null, and otherwise sets the
        // field. That set reaches onFieldChange through slot 1, which marks bit 0x2 so the value
        // is pushed back to the view on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.signUpData.mailAddress.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewEmail);
            // localize variables for thread safety
            // viewModel
            com.selvovex.app.viewmodels.activity.SignUpActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.signUpData != null
            boolean viewModelSignUpDataJavaLangObjectNull = false;
            // viewModel.signUpData
            com.selvovex.app.kotlin.repository.data.user.SignUpData viewModelSignUpData = null;
            // viewModel.signUpData.getMailAddress()
            android.databinding.ObservableField<java.lang.String> viewModelSignUpDataMailAddress = null;
            // viewModel.signUpData.mailAddress != null
            boolean viewModelSignUpDataMailAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignUpData = viewModel.signUpData;

                viewModelSignUpDataJavaLangObjectNull = (viewModelSignUpData) != (null);
                if (viewModelSignUpDataJavaLangObjectNull) {


                    viewModelSignUpDataMailAddress = viewModelSignUpData.getMailAddress();

                    viewModelSignUpDataMailAddressJavaLangObjectNull = (viewModelSignUpDataMailAddress) != (null);
                    if (viewModelSignUpDataMailAddressJavaLangObjectNull) {




                        // If any link in the chain is null, nothing is stored, so text typed
                        // before a view model is set is kept only in the EditText.
                        viewModelSignUpDataMailAddress.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back as the email listener, for the first-name EditText into signUpData.nickName,
     * which is watched through slot 2.
     */
    private android.databinding.InverseBindingListener textviewFirstNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signUpData.nickName.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewFirstName);
            // localize variables for thread safety
            // viewModel.signUpData
            com.selvovex.app.kotlin.repository.data.user.SignUpData viewModelSignUpData = null;
            // viewModel.signUpData.getNickName()
            android.databinding.ObservableField<java.lang.String> viewModelSignUpDataNickName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selvovex.app.viewmodels.activity.SignUpActivityViewModel viewModel = mViewModel;
            // viewModel.signUpData != null
            boolean viewModelSignUpDataJavaLangObjectNull = false;
            // viewModel.signUpData.nickName != null
            boolean viewModelSignUpDataNickNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignUpData = viewModel.signUpData;

                viewModelSignUpDataJavaLangObjectNull = (viewModelSignUpData) != (null);
                if (viewModelSignUpDataJavaLangObjectNull) {


                    viewModelSignUpDataNickName = viewModelSignUpData.getNickName();

                    viewModelSignUpDataNickNameJavaLangObjectNull = (viewModelSignUpDataNickName) != (null);
                    if (viewModelSignUpDataNickNameJavaLangObjectNull) {




                        viewModelSignUpDataNickName.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back as the email listener, for the password EditText into signUpData.password,
     * which is watched through slot 0.
     */
    private android.databinding.InverseBindingListener textviewPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signUpData.password.get()
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(textviewPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selvovex.app.viewmodels.activity.SignUpActivityViewModel viewModel = mViewModel;
            // viewModel.signUpData
            com.selvovex.app.kotlin.repository.data.user.SignUpData viewModelSignUpData = null;
            // viewModel.signUpData != null
            boolean viewModelSignUpDataJavaLangObjectNull = false;
            // viewModel.signUpData.getPassword()
            android.databinding.ObservableField<java.lang.String> viewModelSignUpDataPassword = null;
            // viewModel.signUpData.password != null
            boolean viewModelSignUpDataPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignUpData = viewModel.signUpData;

                viewModelSignUpDataJavaLangObjectNull = (viewModelSignUpData) != (null);
                if (viewModelSignUpDataJavaLangObjectNull) {


                    viewModelSignUpDataPassword = viewModelSignUpData.getPassword();

                    viewModelSignUpDataPasswordJavaLangObjectNull = (viewModelSignUpDataPassword) != (null);
                    if (viewModelSignUpDataPasswordJavaLangObjectNull) {




                        viewModelSignUpDataPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    // General declarations
    /** The dirty flag */
    private long mDirtyFlags = -1L;

    /**
     * Public so callers can read the three inputs directly; each is also two-way bound to a
     * signUpData field.
     */
    @NonNull
    public final android.widget.EditText textviewEmail;
    @NonNull
    public final android.widget.EditText textviewFirstName;
    @NonNull
    public final android.widget.EditText textviewPassword;
    /**
     * The one click listener for the button; it routes clicks to _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * Maps the 7 tagged views of the inflated layout into fields and clears their tags so they are
     * not matched again. It ends with invalidateAll so the first executeBindings binds everything.
     * The 3 passed to super is the number of observable slots that updateRegistration uses:
     * password in 0, mail address in 1 and nick name in 2.
     */
    public ContentSignUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selvovex.app.databinding.ViewSignUpTermsAndPrivacyBinding) bindings[6];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView5 = ((com.selvovex.app.ui.widgets.RectangleRoundedButton) bindings[5]);
        this.mboundView5.setTag(null);
        this.textviewEmail = ((android.widget.EditText) bindings[3]);
        this.textviewEmail.setTag(null);
        this.textviewFirstName = ((android.widget.EditText) bindings[2]);
        this.textviewFirstName.setTag(null);
        this.textviewPassword = ((android.widget.EditText) bindings[4]);
        this.textviewPassword.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which every mask in executeBindings includes. The next pass therefore
     * re-reads all fields and also attaches listeners, so discarding any pending field bits here
     * loses nothing. The child binding is invalidated too, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or the included binding still has work, so the
     * whole screen counts as one unit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 7 is accepted, and its value must be a SignUpActivityViewModel or null,
     * otherwise the cast throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.SignUpActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 makes executeBindings re-read signUpData, move the three field registrations to the
     * new object's fields and hand the model to the included binding. With a null model every read
     * falls back to null, so all three EditTexts are set to null text.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.SignUpActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.SignUpActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration; any slot outside 0 to 2 is ignored and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignUpDataPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSignUpDataMailAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSignUpDataNickName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the password bit 0x1; any other id returns
     * false and leaves the flags as they are.
     */
    private boolean onChangeViewModelSignUpDataPassword(android.databinding.ObservableField<java.lang.String> viewModelSignUpDataPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the mail address field, which owns bit 0x2.
     */
    private boolean onChangeViewModelSignUpDataMailAddress(android.databinding.ObservableField<java.lang.String> viewModelSignUpDataMailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the nick name field, which owns bit 0x4.
     */
    private boolean onChangeViewModelSignUpDataNickName(android.databinding.ObservableField<java.lang.String> viewModelSignUpDataNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change arriving mid-pass sets a fresh
     * bit and is bound on the next pass instead of being lost. The bits are 0x1 password, 0x2 mail
     * address, 0x4 nick name, 0x8 view model and 0x10 full refresh. For example, after only a mail
     * address change the flags are 0x2: 0x2 & 0x1a is nonzero, so the email text is set, while 0x2
     * & 0x19 and 0x2 & 0x1c are zero, so password and first name are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSignUpDataPasswordGet = null;
        com.selvovex.app.viewmodels.activity.SignUpActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelSignUpDataMailAddressGet = null;
        com.selvovex.app.kotlin.repository.data.user.SignUpData viewModelSignUpData = null;
        java.lang.String viewModelSignUpDataNickNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSignUpDataPassword = null;
        android.databinding.ObservableField<java.lang.String> viewModelSignUpDataMailAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelSignUpDataNickName = null;

        // Mask 0x1f covers every bit, so signUpData is read whenever anything is dirty; it stays
        // null when the view model is null.
        if ((dirtyFlags & 0x1fL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.signUpData
                        viewModelSignUpData = viewModel.signUpData;
                    }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModelSignUpData != null) {
                    // read viewModel.signUpData.getPassword()
                    viewModelSignUpDataPassword = viewModelSignUpData.getPassword();
                }
                // Registering slot 0 again on each such pass moves the listener to the current
                // password field; a null field drops the registration.
                updateRegistration(0, viewModelSignUpDataPassword);

                // read viewModel.signUpData.password != null
                boolean viewModelSignUpDataPasswordJavaLangObjectNull = false;



                viewModelSignUpDataPasswordJavaLangObjectNull = (viewModelSignUpDataPassword) != (null);
                if (viewModelSignUpDataPasswordJavaLangObjectNull) {


                    viewModelSignUpDataPasswordGet = viewModelSignUpDataPassword.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModelSignUpData != null) {
                    // read viewModel.signUpData.getMailAddress()
                    viewModelSignUpDataMailAddress = viewModelSignUpData.getMailAddress();
                }
                // Slot 1 watches mailAddress, and onFieldChange maps changes on that slot to bit
                // 0x2.
                updateRegistration(1, viewModelSignUpDataMailAddress);

                // read viewModel.signUpData.mailAddress != null
                boolean viewModelSignUpDataMailAddressJavaLangObjectNull = false;



                viewModelSignUpDataMailAddressJavaLangObjectNull = (viewModelSignUpDataMailAddress) != (null);
                if (viewModelSignUpDataMailAddressJavaLangObjectNull) {


                    viewModelSignUpDataMailAddressGet = viewModelSignUpDataMailAddress.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModelSignUpData != null) {
                    // read viewModel.signUpData.getNickName()
                    viewModelSignUpDataNickName = viewModelSignUpData.getNickName();
                }
                // Slot 2 watches nickName, and onFieldChange maps changes on that slot to bit 0x4.
                updateRegistration(2, viewModelSignUpDataNickName);

                // read viewModel.signUpData.nickName != null
                boolean viewModelSignUpDataNickNameJavaLangObjectNull = false;



                viewModelSignUpDataNickNameJavaLangObjectNull = (viewModelSignUpDataNickName) != (null);
                if (viewModelSignUpDataNickNameJavaLangObjectNull) {


                    viewModelSignUpDataNickNameGet = viewModelSignUpDataNickName.get();
                }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The included layout gets the view model only when the model changed or on a full
            // refresh.
            this.mboundView11.setViewModel(viewModel);
        }
        // Listener attachment depends on bit 0x10 alone, so the click listener and text watchers
        // are set once per invalidateAll, not on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView5.setOnClickListener(mCallback31);
            // The before, on and after callbacks are null, which leaves the inverse listener as
            // the only reaction to typing.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewEmailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewFirstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewFirstNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewEmail, viewModelSignUpDataMailAddressGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFirstName, viewModelSignUpDataNickNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewPassword, viewModelSignUpDataPasswordGet);
        }
        // Runs any pending work of the included binding in the same pass, after it has been given
        // the view model.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvovex.app.viewmodels.activity.SignUpActivityViewModel viewModel = mViewModel;



        // mViewModel is read once into a local; with no view model a click does nothing. sourceId
        // is not checked because only one click callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSignUpButtonClick(callbackArg_0);
        }
    }

    @NonNull
    public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which also applies attachToRoot.
        return (ContentSignUpBinding) DataBindingUtil.inflate(inflater, R.layout.content_sign_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated unattached and its root is bound directly through
        // bind.
        return bind(inflater.inflate(R.layout.content_sign_up, null, false), bindingComponent);
    }

    @NonNull
    public static ContentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/content_sign_up_0. Any other view, including one with
        // no tag, makes bind throw a RuntimeException before any views are mapped.
        if (!"layout/content_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentSignUpBinding(bindingComponent, view);
    }
}
