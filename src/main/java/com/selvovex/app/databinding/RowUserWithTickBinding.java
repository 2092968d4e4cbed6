/*
 * Keeps one list row's name TextView in step with a UserViewModel's item, while the avatar stays
 * exposed for the view holder to fill. setViewModel raises a flag and schedules a rebind.
 * executeBindings then reads the item through getItem(), registers a listener on that User, and
 * writes its username. Whole-object changes on that User come back through onFieldChange and
 * trigger another pass.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for row_user_with_tick: the avatar is found by id and filled by the view holder; the
 * name follows viewModel.item.
 */
public class RowUserWithTickBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar is mapped by id, into slot 2. Slot 1, the name view, is found by its
        // binding tag.
        sViewsWithIds.put(com.selvovex.app.R.id.circleimageview_user, 2);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewUser;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textviewUserName;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.UserViewModel mViewModel;
    // values
    // listeners

    public RowUserWithTickBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, id 0, holds the User read from viewModel.item.
        super(bindingComponent, root, 1);
        // Size 3 covers the root, the name view and the avatar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circleimageviewUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewUserName = (android.widget.TextView) bindings[1];
        // Clears the name view's binding tag once the view has been mapped.
        this.textviewUserName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-binding flag, and it is covered by the 0x7 mask in
                // executeBindings.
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
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the view model itself as changed. The notification goes to listeners
            // on this binding, and the rebind request schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.UserViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered with a User, which makes this cast hold.
                return onChangeViewModelItem((com.selvovex.app.kotlin.repository.data.user.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(com.selvovex.app.kotlin.repository.data.user.User ViewModelItem, int fieldId) {
        // Only a whole-object change marks flag 0x1. A change reported for a single property id
        // returns false and raises no flag.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values start as null, so a missing view model or item ends as a null name instead
        // of an exception.
        com.selvovex.app.kotlin.repository.data.user.User viewModelItem = null;
        java.lang.String viewModelItemUsername = null;
        com.selvovex.app.viewmodels.viewholder.UserViewModel viewModel = mViewModel;

        // Any of the three flags causes a re-read. For example, setViewModel raises 0x2; since 0x2
        // & 0x7 is nonzero, getItem() is called again and its username is shown.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Only the User returned by getItem() is observed, not the item property itself. A
                // new read therefore happens only after setViewModel, invalidateAll, or a
                // whole-object change notified by the current User.
                updateRegistration(0, viewModelItem);

                if (viewModelItem != null) {
                    // read viewModel.item.username
                    viewModelItemUsername = viewModelItem.getUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null username reaches the TextView unchanged and shows as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelItemUsername);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static RowUserWithTickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowUserWithTickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, that parent's layout params apply to the row root, and attachToRoot
        // decides whether the row is added to it.
        return android.databinding.DataBindingUtil.<RowUserWithTickBinding>inflate(inflater, com.selvovex.app.R.layout.row_user_with_tick, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowUserWithTickBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowUserWithTickBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind, which checks the root's tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.row_user_with_tick, null, false), bindingComponent);
    }
    @NonNull
    public static RowUserWithTickBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowUserWithTickBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a fresh row_user_with_tick root carries this tag. Any other view, or a root already
        // bound, throws a RuntimeException showing the tag it found.
        if (!"layout/row_user_with_tick_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowUserWithTickBinding(bindingComponent, view);
    }
}
