/*
 * Keeps one list row's name TextView in step with a chat view model's user, while the avatar and
 * counter stay exposed for outside code to fill. setViewModel raises a flag and schedules a
 * rebind. executeBindings then walks viewModel, viewModel.user and the User it holds, re-registers
 * listeners on the two observables it reached, and writes the username. Later changes to either
 * observable arrive through onFieldChange, which raises the matching flag so the next pass
 * re-reads the chain. Listener slot 0 holds the User and slot 1 holds the ObservableField.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for row_user_with_badge: the avatar and the counter are found by id and filled by
 * the adapter; the name follows viewModel.user and the User it holds.
 */
public class RowUserWithBadgeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar and counter take slots 2 and 3. Slot 1, the name view, is found by its
        // binding tag and so is not in this map.
        sViewsWithIds.put(com.selvovex.app.R.id.circleimageview_user, 2);
        sViewsWithIds.put(com.selvovex.app.R.id.textview_counter, 3);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewUser;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textviewCounter;
    @NonNull
    public final android.widget.TextView textviewUserName;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.ChatViewModel mViewModel;
    // values
    // listeners

    public RowUserWithBadgeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots; ids 0 and 1 are used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Size 4 covers the root, the name view, the avatar and the counter.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleimageviewUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewCounter = (android.widget.TextView) bindings[3];
        this.textviewUserName = (android.widget.TextView) bindings[1];
        // The name view's binding tag is cleared once the view is mapped, leaving that tag free.
        this.textviewUserName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-binding flag. Setting it alone is enough, because
                // executeBindings tests the mask 0xf, which covers all four flags.
                mDirtyFlags = 0x8L;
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
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 marks the view model itself as changed. notifyPropertyChanged tells
            // listeners on this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.ChatViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever receives a User from updateRegistration(0, ...) below, which is
                // what makes this cast hold.
                return onChangeViewModelUserGet((com.selvovex.app.kotlin.repository.data.user.User) object, fieldId);
            case 1 :
                // Slot 1 holds the ObservableField. Calling set() on it reports a whole-object
                // change, which onChangeViewModelUser accepts.
                return onChangeViewModelUser((android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserGet(com.selvovex.app.kotlin.repository.data.user.User ViewModelUserGet, int fieldId) {
        // Only a whole-object change marks flag 0x1. A change reported for a single property id
        // returns false and leaves the flags as they are.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> ViewModelUser, int fieldId) {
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
        // Each link starts as null, so a missing view model, field or user ends as a null name
        // rather than a NullPointerException.
        android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> viewModelUser = null;
        com.selvovex.app.kotlin.repository.data.user.User viewModelUserGet = null;
        java.lang.String viewModelUserGetUsername = null;
        com.selvovex.app.viewmodels.viewholder.ChatViewModel viewModel = mViewModel;

        // Any of the four flags causes the whole chain to be re-read. For example, setting a new
        // User on viewModel.user raises 0x2; since 0x2 & 0xf is nonzero, the new user's name is
        // read and shown.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.user;
                }
                // Re-registering after each read moves the listener to the current field, or drops
                // it when viewModelUser is null, so a replaced field no longer triggers rebinds.
                updateRegistration(1, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.get()
                    viewModelUserGet = viewModelUser.get();
                }
                // The same applies to the User. In the example above, slot 0 now follows the new
                // user, so its later whole-object changes reach onChangeViewModelUserGet.
                updateRegistration(0, viewModelUserGet);

                if (viewModelUserGet != null) {
                    // read viewModel.user.get().username
                    viewModelUserGetUsername = viewModelUserGet.getUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // A null name is passed through unchanged, so the TextView shows empty text when any
            // link in the chain is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelUserGetUsername);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user.get()
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static RowUserWithBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowUserWithBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, that parent's layout params apply to the row root, and attachToRoot
        // decides whether the row is added to it.
        return android.databinding.DataBindingUtil.<RowUserWithBadgeBinding>inflate(inflater, com.selvovex.app.R.layout.row_user_with_badge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowUserWithBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowUserWithBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the root's tag is checked before
        // wrapping.
        return bind(inflater.inflate(com.selvovex.app.R.layout.row_user_with_badge, null, false), bindingComponent);
    }
    @NonNull
    public static RowUserWithBadgeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowUserWithBadgeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a freshly inflated row_user_with_badge root carries this tag. Any other view, or a
        // root that has already been bound, throws a RuntimeException.
        if (!"layout/row_user_with_badge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowUserWithBadgeBinding(bindingComponent, view);
    }
}
