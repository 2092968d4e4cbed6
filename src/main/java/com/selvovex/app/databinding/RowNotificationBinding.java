/*
 * Binds a notification row to a NotificationViewModel, filling a text view with the notification
 * body and a circular image view from the user's profile image key. mDirtyFlags holds three bits:
 * 0x1 when the notification item reports a whole-object change, 0x2 when a new view model is set,
 * and 0x4 for a full invalidation. executeBindings clears the mask under the lock and rereads the
 * item on any bit. It reloads the image key only for 0x2 or 0x4. The static inflate and bind
 * methods create the binding, and bind checks the root's tag first.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RowNotificationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewUser;
    @NonNull
    public final android.widget.TextView textviewNotificationMessage;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.NotificationViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowNotificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, is for the view model's Notification item.
        super(bindingComponent, root, 1);
        // Three views are mapped: the root at index 0, the avatar at 1 and the message text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circleimageviewUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.circleimageviewUser.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewNotificationMessage = (android.widget.TextView) bindings[2];
        this.textviewNotificationMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks used in executeBindings, 0x6 and 0x7, so the first pass
            // loads the image and sets the text.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Like the message row, id 7 is the only variable this binding accepts, and any other id
        // returns false.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 causes a new profile-image load and a re-read of the body text on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.NotificationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((com.selvovex.app.kotlin.repository.data.Notification) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(com.selvovex.app.kotlin.repository.data.Notification ViewModelItem, int fieldId) {
        // Only whole-object notifications (field id 0) mark the item dirty. Changes reported for a
        // single property are ignored and return false.
        if (fieldId == 0) {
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
            // Clearing the mask while holding the lock makes sure a change arriving mid-pass sets
            // bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemBody = null;
        com.selvovex.app.kotlin.repository.data.Notification viewModelItem = null;
        com.selvovex.app.viewmodels.viewholder.NotificationViewModel viewModel = mViewModel;
        java.lang.String viewModelGetUserProfileImageKey = null;

        // 0x7 is every bit this binding uses, so any change at all enters the read block.
        if ((dirtyFlags & 0x7L) != 0) {


                // The image key has no observable of its own. It is read only for a new view model
                // or invalidation (0x6), so a change to the item alone does not reload the avatar.
                if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserProfileImageKey
                        viewModelGetUserProfileImageKey = viewModel.getUserProfileImageKey();
                    }
                }

                    // The item is read and re-registered on every pass, so slot 0 follows the
                    // current view model's item. When the view model is null, the old registration
                    // is dropped.
                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                    }
                    updateRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.item.body
                        viewModelItemBody = viewModelItem.getBody();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The key can be null when no view model is set. That null is passed to setImageUrl as
            // it is.
            com.selvovex.app.utility.general.MediaBindingAdapters.setImageUrl(this.circleimageviewUser, viewModelGetUserProfileImageKey);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x7 means any bit updates the text, and a null item or view model clears it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewNotificationMessage, viewModelItemBody);
        }
    }
    @NonNull
    public static RowNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowNotificationBinding)android.databinding.DataBindingUtil
            .<RowNotificationBinding>inflate(inflater, com.selvovex.app.R.layout.row_notification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so a parent's layout parameters are not applied to the root,
        // then binds through the tag-checked path.
        return bind(inflater.inflate(com.selvovex.app.R.layout.row_notification, null, false), bindingComponent);
    }
    @NonNull
    public static RowNotificationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowNotificationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/row_notification_0". Any other tag, or none, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/row_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowNotificationBinding(bindingComponent, view);
    }
}
