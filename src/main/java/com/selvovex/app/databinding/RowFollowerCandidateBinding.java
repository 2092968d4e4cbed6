/*
 * Binds a follower-candidate row to a FollowerViewModel, with the same wiring as
 * RowFollowerBinding but for the row_follower_candidate layout. A Button shows the observable
 * status text and sends clicks to followUser, and a TextView shows getSearchResultTitle. Dirty
 * bits drive the updates: 0x1 for a statusText change, 0x2 for a new model, and 0x4 for a full
 * refresh. executeBindings consumes these bits, re-reads what their masks cover, re-registers the
 * statusText observer and updates the views. Instances come from inflate or bind, which check the
 * root's layout tag.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;

public class RowFollowerCandidateBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The user image is the one view found by id. Nothing is bound to it, so its tag is left
        // in place.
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
    private final android.view.View.OnClickListener mCallback87;

    public RowFollowerCandidateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot holds statusText. The bindings array has four entries: the root, the
        // Button, the message TextView and the image.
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
        mCallback87 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The listener field is assigned before this call. invalidateAll then sets bit 0x4, and
        // only a pass carrying that bit sets the listener on the Button.
        invalidateAll();
    }

    /**
     * A full refresh sets only 0x4. Each mask includes it, so both texts and the listener are
     * rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still pending.
     */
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
     * Accepts variable id 7 as a FollowerViewModel and returns false for any other id.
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
     * Bit 0x2 triggers a re-read of both texts. The click listener is not reattached, since it
     * looks up mViewModel when the click happens.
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
     * Only slot 0, the statusText field, reports changes here; anything else returns false.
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
     * A statusText change (fieldId 0) sets 0x1. That bit is part of 0x7 but not 0x6, so the Button
     * text updates and the title is not re-read.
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
     * Example: after setViewModel, the bits are 0x2. Both 0x2 & 0x6 and 0x2 & 0x7 are nonzero, so
     * both texts are set, while 0x2 & 0x4 is zero, so setOnClickListener is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and reset under the lock, so a change during binding is kept
        // for the next pass.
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

                // The title comes from a method call that nothing observes, so it changes only on
                // a new model or a full refresh.
                if (viewModel != null) {
                    // read viewModel.getSearchResultTitle()
                    viewModelGetSearchResultTitle = viewModel.getSearchResultTitle();
                }
            }


                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // Re-targets the slot 0 observer to the current field, or unregisters it when
                // there is none.
                updateRegistration(0, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextValue = viewModelStatusText.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.statusText.setOnClickListener(mCallback87);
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



        // With no model at click time, nothing happens. sourceId is ignored because the only
        // listener uses id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.followUser(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RowFollowerCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowFollowerCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates row_follower_candidate through DataBindingUtil with the given parent and attach
        // flag.
        return (RowFollowerCandidateBinding) DataBindingUtil.inflate(inflater, R.layout.row_follower_candidate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowFollowerCandidateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowFollowerCandidateBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind validate the tag.
        return bind(inflater.inflate(R.layout.row_follower_candidate, null, false), bindingComponent);
    }
    @NonNull
    public static RowFollowerCandidateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowFollowerCandidateBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the row_follower_candidate layout tag, including one with a null tag,
        // throws a RuntimeException that shows the tag it found.
        if (!"layout/row_follower_candidate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowFollowerCandidateBinding(bindingComponent, view);
    }
}
