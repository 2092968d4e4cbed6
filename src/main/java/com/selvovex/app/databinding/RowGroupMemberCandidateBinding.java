/*
 * Binds one row of the row_group_member_candidate layout to a GroupMemberCandidateViewModel and
 * puts the view model's search result title into the message text view. Each static inflate and
 * bind method ends in the constructor, which locates four views and calls invalidateAll so that
 * the first pass writes the title. setViewModel and setVariable store the view model, set bit 0x1
 * and request a rebind. executeBindings takes and clears the bits under the object's lock and
 * updates the text. The image and status views are exposed but never written here, and nothing
 * inside the view model is watched, so a changed title shows only after another set or an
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
import com.selvovex.app.viewmodels.viewholder.GroupMemberCandidateViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowGroupMemberCandidateBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view goes to slot 2 and the status text to slot 3, both by id; slots 0 and 1 are
     * located by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleimageview_user, 2);
        sViewsWithIds.put(R.id.status_text, 3);
    }
    // views
    @NonNull
    public final CircleImageView circleimageviewUser;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView textviewNotificationMessage;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private GroupMemberCandidateViewModel mViewModel;
    
    public RowGroupMemberCandidateBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Zero watched observables are reserved, which is why onFieldChange returns false for
        // every id.
        super(bindingComponent, root, 0);
        // There are four slots: 0 is the root, 1 is the message text, 2 is the image and 3 is the
        // status text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circleimageviewUser = (CircleImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusText was located by id, so it keeps its tag.
        this.statusText = (TextView) bindings[3];
        this.textviewNotificationMessage = (TextView) bindings[1];
        this.textviewNotificationMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-redraw bit; assigning it replaces the all-ones starting value, and
            // it still matches the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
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
    
    public boolean setVariable(
            int variableId,
            @Nullable final Object variable
    )  {
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            // A value of any other type throws ClassCastException; null clears the view model.
            setViewModel((GroupMemberCandidateViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
    
    public void setViewModel(@Nullable final GroupMemberCandidateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing in 0x1 keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Nullable
    public GroupMemberCandidateViewModel getViewModel() {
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
        // The bits are read and cleared under the lock, so bits set while the views update start
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchResultTitle = null;
        GroupMemberCandidateViewModel viewModel = mViewModel;
        // Either bit rewrites the title; a null view model writes null to the text view.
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
    public static RowGroupMemberCandidateBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowGroupMemberCandidateBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        return DataBindingUtil.<RowGroupMemberCandidateBinding>inflate(inflater, R.layout.row_group_member_candidate, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RowGroupMemberCandidateBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowGroupMemberCandidateBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.row_group_member_candidate, null, false), bindingComponent);
    }
    
    @NonNull
    public static RowGroupMemberCandidateBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowGroupMemberCandidateBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Only a root tagged "layout/row_group_member_candidate_0" is accepted; any other tag
        // throws.
        if (!"layout/row_group_member_candidate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGroupMemberCandidateBinding(bindingComponent, view);
    }
}
