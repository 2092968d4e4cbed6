/*
 * Connects the change-password layout to a ChangePasswordFragmentViewModel in both directions.
 * executeBindings copies the view model's name field and password data into four text fields, and
 * four inverse listeners copy user edits back into the view model. Dirty bits coordinate the
 * refresh: bit 1 is set when the observed name field changes, bit 2 when a view model is assigned
 * and bit 4 by invalidateAll, and executeBindings reads and clears them under the lock to choose
 * which views to update. Two buttons share one click callback, keyed by source id, that calls
 * changePassword or changeName on the current view model. The static inflate and bind methods
 * build the binding after checking the root's layout tag.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.user.ChangePasswordData;
import com.selvovex.app.ui.widgets.RectangleRoundedButton;
import com.selvovex.app.viewmodels.fragment.ChangePasswordFragmentViewModel;

public class FragmentChangePasswordBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each of these four listeners runs when its EditText's text changes, reads the current text
     * and writes it into the view model; with no view model or no target object, the edit stays
     * only in the view.
     */
    private InverseBindingListener edittextConfirmNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String string = TextViewBindingAdapter.getTextString(FragmentChangePasswordBinding.this.edittextConfirmNewPassword);
            ChangePasswordFragmentViewModel changePasswordFragmentViewModel = FragmentChangePasswordBinding.this.mViewModel;
            boolean hasViewModel = false;
            if (changePasswordFragmentViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                ChangePasswordData changePasswordData = changePasswordFragmentViewModel.changePasswordData;
                if ((changePasswordData == null ? false : true)) {
                    changePasswordData.setNewPasswordConfirmation(string);
                }
            }
        }
    };
    /**
     * Unlike the password listeners, this one writes into the observable name field. Setting it
     * notifies the registration made in executeBindings, which sets bit 1 and schedules another
     * pass that writes the same name back; setText leaves the view alone when the text already
     * matches, so the round trip stops there.
     */
    private InverseBindingListener edittextNameandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String string = TextViewBindingAdapter.getTextString(FragmentChangePasswordBinding.this.edittextName);
            ChangePasswordFragmentViewModel changePasswordFragmentViewModel = FragmentChangePasswordBinding.this.mViewModel;
            boolean hasViewModel = false;
            if (changePasswordFragmentViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                ObservableField<String> name = changePasswordFragmentViewModel.name;
                if ((name == null ? false : true)) {
                    name.set(string);
                }
            }
        }
    };
    private InverseBindingListener edittextNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String string = TextViewBindingAdapter.getTextString(FragmentChangePasswordBinding.this.edittextNewPassword);
            ChangePasswordFragmentViewModel changePasswordFragmentViewModel = FragmentChangePasswordBinding.this.mViewModel;
            boolean hasViewModel = false;
            if (changePasswordFragmentViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                ChangePasswordData changePasswordData = changePasswordFragmentViewModel.changePasswordData;
                if ((changePasswordData == null ? false : true)) {
                    changePasswordData.setNewPassword(string);
                }
            }
        }
    };
    private InverseBindingListener edittextOldPasswordandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String string = TextViewBindingAdapter.getTextString(FragmentChangePasswordBinding.this.edittextOldPassword);
            ChangePasswordFragmentViewModel changePasswordFragmentViewModel = FragmentChangePasswordBinding.this.mViewModel;
            boolean hasViewModel = false;
            if (changePasswordFragmentViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                ChangePasswordData changePasswordData = changePasswordFragmentViewModel.changePasswordData;
                if ((changePasswordData == null ? false : true)) {
                    changePasswordData.setOldPassword(string);
                }
            }
        }
    };
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true until the first
     * executeBindings pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final EditText edittextConfirmNewPassword;
    @NonNull
    public final EditText edittextName;
    @NonNull
    public final EditText edittextNewPassword;
    @NonNull
    public final EditText edittextOldPassword;
    @Nullable
    private ChangePasswordFragmentViewModel mViewModel;
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    private final RectangleRoundedButton mboundView4;
    @NonNull
    private final RectangleRoundedButton mboundView6;
    /**
     * Both click callbacks send clicks to this binding; the id given at creation (1 or 2) arrives
     * as the sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback84;
    @Nullable
    private final View.OnClickListener mCallback85;

    public FragmentChangePasswordBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One observable field slot, filled by updateRegistration(0, ...) with the view model's
        // name.
        super(dataBindingComponent, view, 1);
        // Seven slots: the root at 0 and the tagged views at 1 to 6. With no id table every slot
        // is found through the views' binding tags, which are cleared below once read.
        Object[] bindMap = mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.edittextConfirmNewPassword = (EditText) bindMap[3];
        this.edittextConfirmNewPassword.setTag(null);
        this.edittextName = (EditText) bindMap[5];
        this.edittextName.setTag(null);
        this.edittextNewPassword = (EditText) bindMap[2];
        this.edittextNewPassword.setTag(null);
        this.edittextOldPassword = (EditText) bindMap[1];
        this.edittextOldPassword.setTag(null);
        this.mboundView0 = (PercentRelativeLayout) bindMap[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (RectangleRoundedButton) bindMap[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (RectangleRoundedButton) bindMap[6];
        this.mboundView6.setTag(null);
        setRootTag(view);
        // The callbacks are created before invalidateAll, so they already exist when the first
        // full pass attaches them to the buttons.
        this.mCallback84 = new OnClickListener(this, 1);
        this.mCallback85 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit that attaches text watchers and click listeners; since 7 & 4
            // and 6 & 4 are both nonzero, it also refreshes every text field.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean handled;
        // Variable id 7 is the same id setViewModel announces through notifyPropertyChanged.
        if (7 != variableId) {
            handled = false;
        } else {
            setViewModel((ChangePasswordFragmentViewModel) obj);
            handled = true;
        }
        return handled;
    }

    public void setViewModel(@Nullable ChangePasswordFragmentViewModel changePasswordFragmentViewModel) {
        this.mViewModel = changePasswordFragmentViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read both the name field and the password data from the
            // new view model, including null when the view model is cleared.
            this.mDirtyFlags |= 2;
        }
        // Observers of this binding hear about the new view model before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ChangePasswordFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 is the only registered field, pointed at the view model's name in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelName(ObservableField<String> observableField, int fieldId) {
        // Only a whole-field notification (id 0, the one ObservableField.set sends) marks bit 1;
        // any other property id is ignored and triggers no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableField<String> observableField;
        String name;
        String newPassword;
        String oldPassword;
        String newPasswordConfirmation;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChangePasswordFragmentViewModel changePasswordFragmentViewModel = this.mViewModel;
        // Mask 7 covers all three bits, so the name is recomputed on any change. Worked case: only
        // the name changed, so flags are 1; this block runs, the inner mask-6 test fails, the
        // password strings stay null and are not written, because the later mask-6 test also
        // fails.
        if ((dirtyFlags & 7) != 0) {
            if (changePasswordFragmentViewModel != null) {
                observableField = changePasswordFragmentViewModel.name;
            } else {
                observableField = null;
            }
            // Registering on every pass moves the listener to the current name field, or removes
            // it when there is no view model or no field.
            updateRegistration(0, observableField);
            if (observableField != null) {
                name = (String) observableField.get();
            } else {
                name = null;
            }
            // Password data has no observer, so it is re-read only when the view model is replaced
            // (bit 2) or on a full invalidate (bit 4), never after a name-only change.
            if ((dirtyFlags & 6) != 0) {
                ChangePasswordData changePasswordData = changePasswordFragmentViewModel != null ? changePasswordFragmentViewModel.changePasswordData : null;
                if (changePasswordData != null) {
                    newPassword = changePasswordData.getNewPassword();
                    oldPassword = changePasswordData.getOldPassword();
                    newPasswordConfirmation = changePasswordData.getNewPasswordConfirmation();
                } else {
                    newPasswordConfirmation = null;
                    newPassword = null;
                    oldPassword = null;
                }
            } else {
                newPasswordConfirmation = null;
                newPassword = null;
                oldPassword = null;
            }
        } else {
            newPasswordConfirmation = null;
            newPassword = null;
            oldPassword = null;
            name = null;
        }
        // Mask 6 covers bits 2 and 4, so a full invalidate also writes the passwords; with no view
        // model or no password data, the three fields get null text.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.edittextConfirmNewPassword, newPasswordConfirmation);
            TextViewBindingAdapter.setText(this.edittextNewPassword, newPassword);
            TextViewBindingAdapter.setText(this.edittextOldPassword, oldPassword);
        }
        // Watchers and click listeners read mViewModel only when they fire, so a new view model
        // does not need them reattached and they are set only on a full invalidate.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edittextConfirmNewPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edittextConfirmNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edittextNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextNewPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edittextNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextOldPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edittextOldPasswordandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(this.mCallback84);
            this.mboundView6.setOnClickListener(this.mCallback85);
        }
        // Runs after the password writes; the name is written whenever any bit is set, including
        // bit 1 alone after a name change.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.edittextName, name);
        }
    }

    /**
     * Source 1 comes from the button in slot 4 and calls changePassword; source 2 comes from the
     * button in slot 6 and calls changeName. With no view model, or with any other id, the click
     * is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ChangePasswordFragmentViewModel nameViewModel;
        boolean hasViewModel = true;
        ChangePasswordFragmentViewModel passwordViewModel;
        switch (sourceId) {
            case 1:
                passwordViewModel = this.mViewModel;
                if (passwordViewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    passwordViewModel.changePassword();
                    return;
                }
                return;
            case 2:
                nameViewModel = this.mViewModel;
                if (nameViewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    nameViewModel.changeName();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Uses the default component; the four-argument overload lets DataBindingUtil inflate and
        // attach to viewGroup when attachToRoot is true.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (FragmentChangePasswordBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_change_password, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so the root gets no container layout params, then validates and
        // wraps it through bind.
        return bind(layoutInflater.inflate(R.layout.fragment_change_password, null, false), dataBindingComponent);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with no tag,
        // throws instead of binding to the wrong layout.
        if ("layout/fragment_change_password_0".equals(view.getTag())) {
            return new FragmentChangePasswordBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
