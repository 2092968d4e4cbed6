/*
 * Binds one row of the row_following layout to a FollowingViewModel and copies the view model's
 * search result title into the row's message text view. Every static inflate and bind method ends
 * in the constructor, which locates the views and calls invalidateAll so that the first
 * executeBindings pass writes the text. setViewModel, or setVariable with id 7, stores a new view
 * model, sets a dirty bit and requests a rebind. executeBindings later reads and clears the dirty
 * bits under the object's lock and updates the view. Nothing inside the view model is watched, so
 * a title that changes within the same view model shows only after another set or an
 * invalidateAll.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.viewmodels.viewholder.FollowingViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowFollowingBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding tag; here the
     * image view is placed in slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleimageview_user, 2);
    }
    // views
    @NonNull
    public final CircleImageView circleimageviewUser;
    @NonNull
    public final TextView textviewNotificationMessage;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private FollowingViewModel mViewModel;
    
    public RowFollowingBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        super(bindingComponent, root, 0);
        // There are three slots: 0 is the root layout and 1 is the message text view, both located
        // by their tags, and 2 is the image view, located by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circleimageviewUser = (CircleImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that located this view frees the tag for other use; the image view was
        // located by id, so it keeps its own tag.
        this.mboundView0.setTag(null);
        this.textviewNotificationMessage = (TextView) bindings[1];
        this.textviewNotificationMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Bit 0x2 means redraw everything. Assigning it, rather than OR-ing it in, also drops the
     * all-ones starting value, so executeBindings sees exactly 0x2, which still matches its 0x3
     * mask.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from a view model change (0x1) or a
            // full invalidation (0x2).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public boolean setVariable(
            int variableId,
            @Nullable final Object variable
    )  {
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            // The cast throws ClassCastException when the value is not a FollowingViewModel; null
            // passes through and clears the view model.
            setViewModel((FollowingViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
    
    public void setViewModel(@Nullable final FollowingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 records a view model change; OR-ing it in keeps any pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Nullable
    public FollowingViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchResultTitle = null;
        FollowingViewModel viewModel = mViewModel;
        // The 0x3 mask covers both bits, so either a new view model or an invalidation rewrites
        // the text; with a null view model the text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.searchResultTitle
            if (viewModel != null) {
                viewModelSearchResultTitle = viewModel.getSearchResultTitle();
            }
            TextViewBindingAdapter.setText(this.textviewNotificationMessage, viewModelSearchResultTitle);
        }
    }
    
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    @NonNull
    public static RowFollowingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowFollowingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        return DataBindingUtil.<RowFollowingBinding>inflate(inflater, R.layout.row_following, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RowFollowingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowFollowingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Inflates with no parent and without attaching, then passes the root through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.row_following, null, false), bindingComponent);
    }
    
    @NonNull
    public static RowFollowingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowFollowingBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Only a root tagged "layout/row_following_0" is accepted; any other view, including one
        // with no tag, throws with its tag in the message.
        if (!"layout/row_following_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowFollowingBinding(bindingComponent, view);
    }
}
