/*
 * Binds a follower row to a FollowerViewModel. A Button shows the model's observable status text
 * and forwards clicks to followUser, and a TextView shows getSearchResultTitle. State is kept in a
 * long of dirty bits: 0x1 means the statusText field changed, 0x2 a new model, and 0x4 a full
 * refresh. setViewModel, invalidateAll and the observer callback set these bits and request a
 * rebind. executeBindings consumes the bits, reads the values their masks select, re-registers the
 * statusText observer and updates the views.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;

public class RowFollowerBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the user image is found by id. It has no bound value, so executeBindings never
        // touches it.
        sViewsWithIds.put(R.id.circleimageview_user, 3);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewUser;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button statusText;
    @NonNull
    public final android.widget.TextView textviewNotificationMessage;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.FollowerViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public RowFollowerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observable slot, for statusText. The four bindings slots hold the root, the
        // Button, the message TextView and the user image.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleimageviewUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (android.widget.Button) bindings[1];
        this.statusText.setTag(null);
        this.textviewNotificationMessage = (android.widget.TextView) bindings[2];
        this.textviewNotificationMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The click listener, with source id 1, is assigned just above, before this call. The
        // first pass carries bit 0x4, which is the only bit that attaches the listener to the
        // Button.
        invalidateAll();
    }

    /**
     * Bit 0x4 is set on its own. It is in every mask, so a full refresh also reattaches the click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 7 is accepted and cast to FollowerViewModel; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.FollowerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 refreshes both texts but not the click listener. The listener reads mViewModel at
     * click time, so it needs no rebinding.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.FollowerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.FollowerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot 0 is the statusText ObservableField; any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1, which is in mask 0x7 but not in 0x6, so only the Button text is
     * refreshed.
     */
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a statusText change sets 0x1. Since 0x1 & 0x7 is nonzero, the Button text is
     * re-read. Since 0x1 & 0x6 is zero, getSearchResultTitle is not called and the message keeps
     * its text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so changes made during this pass schedule
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusTextValue = null;
        com.selvovex.app.viewmodels.viewholder.FollowerViewModel viewModel = mViewModel;
        java.lang.String viewModelGetSearchResultTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                // getSearchResultTitle is a plain call with no observer, so this text only updates
                // on a new model or a full refresh.
                if (viewModel != null) {
                    // read viewModel.getSearchResultTitle()
                    viewModelGetSearchResultTitle = viewModel.getSearchResultTitle();
                }
            }


                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // Points the slot 0 observer at the current statusText, or removes it when the
                // model or the field is null.
                updateRegistration(0, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextValue = viewModelStatusText.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.statusText.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewNotificationMessage, viewModelGetSearchResultTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.selvovex.app.viewmodels.viewholder.FollowerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the click happens, and with no model the click is dropped.
        // sourceId is not checked, because only one listener, with id 1, exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.followUser(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RowFollowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowFollowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowFollowerBinding) DataBindingUtil.inflate(inflater, R.layout.row_follower, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowFollowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowFollowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag is
        // checked.
        return bind(inflater.inflate(R.layout.row_follower, null, false), bindingComponent);
    }
    @NonNull
    public static RowFollowerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowFollowerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the row_follower layout tag; otherwise a RuntimeException naming the
        // tag it found is thrown.
        if (!"layout/row_follower_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowFollowerBinding(bindingComponent, view);
    }
}
