/*
 * Binds one row of the row_group layout to a GroupViewModel. The owner id drives the group image,
 * the item name fills the name text, the item's new clips counter fills the counter text and shows
 * or hides it, and the view model's owner visibility value sets the owner text's visibility.
 * Besides the view model itself, two observables are watched: the Group item as local field 1 and
 * its newClipsCounter field as local field 0. Their change callbacks, setViewModel and
 * invalidateAll each set their own dirty bit. executeBindings reads and clears those bits,
 * re-registers the watchers on the current item and counter, and updates only the views whose
 * inputs a set bit covers.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.utility.general.MediaBindingAdapters;
import com.selvovex.app.viewmodels.viewholder.GroupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowGroupBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the arrow image view is located by id, into slot 5; the other five slots are located by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageview_arrow, 5);
    }
    // views
    @NonNull
    public final CircleImageView circleimageviewGroup;
    @NonNull
    public final ImageView imageviewArrow;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private GroupViewModel mViewModel;
    @NonNull
    public final TextView textviewCounter;
    @NonNull
    public final TextView textviewGroupName;
    @NonNull
    public final TextView textviewGroupOwner;
    
    public RowGroupBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // The 2 reserves two watched observables, matching the localFieldId values 0 and 1 that
        // onFieldChange handles.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.circleimageviewGroup = (CircleImageView) bindings[4];
        this.circleimageviewGroup.setTag(null);
        // The arrow was located by id, so it keeps its tag, and executeBindings never writes to
        // it.
        this.imageviewArrow = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewCounter = (TextView) bindings[1];
        this.textviewCounter.setTag(null);
        this.textviewGroupName = (TextView) bindings[2];
        this.textviewGroupName.setTag(null);
        this.textviewGroupOwner = (TextView) bindings[3];
        this.textviewGroupOwner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // The bits are 0x1 for a counter change, 0x2 for an item change, 0x4 for a new view
            // model and 0x8 for a full invalidation. The value 0x8 alone matches every mask in
            // executeBindings, so the first pass writes every bound view.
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
    
    public boolean setVariable(
            int variableId,
            @Nullable final Object variable
    )  {
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((GroupViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
    
    public void setViewModel(@Nullable final GroupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls under all three masks in executeBindings, because the item, the
            // counter and the owner visibility all come from the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Nullable
    public GroupViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 for the
        // counter field and 1 for the item. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemNewClipsCounter((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelItem((Group) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemNewClipsCounter(
            ObservableField<String> ViewModelItemNewClipsCounter,
            int fieldId
    ) {
        // Only field id 0 is handled. Returning true tells the base class that the change matters,
        // so it schedules a rebind; with only bit 0x1 set, that rebind updates just the counter
        // text and its visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(
            Group ViewModelItem,
            int fieldId
    ) {
        // An item change with field id 0 sets 0x2, which passes the 0xe and 0xf masks but not 0xc.
        // The image, name and counter are refreshed while the owner visibility is left alone.
        if (fieldId == 0) {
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
        Group viewModelItem = null;
        String viewModelItemGetOwnerid = null;
        String viewModelItemGetName = null;
        int viewModelIsOwnerVisibility = 0;
        int viewModelItemNewClipsCounterVisibility = 0;
        GroupViewModel viewModel = mViewModel;
        String viewModelItemNewClipsCounterGetText = null;
        boolean viewModelItemNewClipsCounterGetTextIfEmptyRetval = false;
        ObservableField<String> viewModelItemNewClipsCounter = null;
        // Any bit re-reads the item and the counter, because the watchers must follow the current
        // objects even when only one of them changed.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.item
            if (viewModel != null) {
                viewModelItem = viewModel.getItem();
            }
            // Points watcher 1 at the current item and drops any earlier one; a null item leaves
            // that slot unwatched.
            updateRegistration(1, viewModelItem);
            // Owner id and name are read only when the item, the view model or the whole row
            // changed (0xe). After a counter-only change (0x1) they stay null, but the block
            // guarded by the same 0xe mask further down is skipped, so nothing is overwritten.
            if ((dirtyFlags & 0xeL) != 0 && viewModelItem != null) {
                // read viewModel.item.getOwnerid()
                viewModelItemGetOwnerid = viewModelItem.getOwnerid();
                // read viewModel.item.getName()
                viewModelItemGetName = viewModelItem.getName();
            }
            // read viewModel.item.newClipsCounter
            if (viewModelItem != null) {
                viewModelItemNewClipsCounter = viewModelItem.getNewClipsCounter();
            }
            // The counter is registered only after the item is read, so a new item's counter gets
            // watched and the old item's counter is dropped.
            updateRegistration(0, viewModelItemNewClipsCounter);
            // read viewModel.item.newClipsCounter.get()
            if (viewModelItemNewClipsCounter != null) {
                viewModelItemNewClipsCounterGetText = viewModelItemNewClipsCounter.get();
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing view model, item or counter
            // hides the counter, while a value such as "3" shows it.
            viewModelItemNewClipsCounterGetTextIfEmptyRetval = TextUtils.isEmpty(viewModelItemNewClipsCounterGetText);
            dirtyFlags |= viewModelItemNewClipsCounterGetTextIfEmptyRetval ? 0x10L : 0x20L;
            // the counter is only shown when it has text
            viewModelItemNewClipsCounterVisibility = viewModelItemNewClipsCounterGetTextIfEmptyRetval ? View.GONE : View.VISIBLE;
            // With a null view model the value stays 0, which is View.VISIBLE, so the owner text
            // shows.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.isOwnerVisibility
                viewModelIsOwnerVisibility = viewModel.isOwnerVisibility;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The owner id is handed to MediaBindingAdapters.setImageUrl for the group image, and
            // it may be null when there is no item.
            MediaBindingAdapters.setImageUrl(this.circleimageviewGroup, viewModelItemGetOwnerid);
            TextViewBindingAdapter.setText(this.textviewGroupName, viewModelItemGetName);
        }
        // The counter text and visibility are rewritten for any bit, including a counter-only
        // change.
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.textviewCounter, viewModelItemNewClipsCounterGetText);
            this.textviewCounter.setVisibility(viewModelItemNewClipsCounterVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.textviewGroupOwner.setVisibility(viewModelIsOwnerVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    @NonNull
    public static RowGroupBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowGroupBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        return DataBindingUtil.<RowGroupBinding>inflate(inflater, R.layout.row_group, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RowGroupBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowGroupBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Inflates with no parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.row_group, null, false), bindingComponent);
    }
    
    @NonNull
    public static RowGroupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowGroupBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Only a root tagged "layout/row_group_0" is accepted; any other tag throws with that tag
        // in the message.
        if (!"layout/row_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGroupBinding(bindingComponent, view);
    }
}
