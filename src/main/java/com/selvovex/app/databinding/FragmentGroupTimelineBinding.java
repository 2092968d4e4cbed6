/*
 * Binds the views of a group timeline screen to a GroupTimelineFragmentViewModel. The group's name
 * and member count go into two text views, and two floating buttons pass their clicks to the view
 * model. A new view model, or a change in the observable group field or the group object it holds,
 * sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes those bits, reads
 * viewModel.group.get() again, moves its observers to whatever it found and updates only the views
 * whose mask matches a taken bit. Click listeners are attached only on the full-invalidation pass
 * and look up the view model when the click happens.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.widgets.EmptyRecyclerView;
import com.selvovex.app.viewmodels.fragment.GroupTimelineFragmentViewModel;
import com.webianks.library.PopupBubble;

public class FragmentGroupTimelineBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have an id but no binding expression to slots 5 to 10 of the mapBindings
     * array. Slots 0 to 4 hold the tagged views, so the two ranges must not overlap.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collapsingRL, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.recyclerview_timeline, 8);
        sViewsWithIds.put(R.id.popup_bubble, 9);
        sViewsWithIds.put(R.id.empty_seed, 10);
    }
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final RelativeLayout collapsingRL;
    @NonNull
    public final TextView emptySeed;
    @NonNull
    public final FloatingActionButton fabAddMembers;
    @NonNull
    public final FloatingActionButton fabShowMembers;
    /**
     * Bits for pending changes: 0x1 is the group field, 0x2 the whole group object, 0x4 a new view
     * model, 0x8 group property id 4 and 0x10 a full invalidation. The starting value -1L is
     * replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final TextView groupNameText;
    @NonNull
    private final TextView memberCountText;
    @NonNull
    public final PopupBubble popupBubble;
    @NonNull
    public final EmptyRecyclerView recyclerviewTimeline;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private GroupTimelineFragmentViewModel mViewModel;

    public FragmentGroupTimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots for updateRegistration: slot 0 for the group field and
        // slot 1 for the group object it holds.
        super(bindingComponent, root, 2);
        // Gathers the 11 views of the layout into one array, so each cast below relies on the
        // layout keeping its index. Only the tagged views at 0 to 4 have their tags cleared
        // afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[5];
        this.collapsingRL = (RelativeLayout) bindings[6];
        this.emptySeed = (TextView) bindings[10];
        this.fabAddMembers = (FloatingActionButton) bindings[3];
        this.fabAddMembers.setTag(null);
        this.fabShowMembers = (FloatingActionButton) bindings[4];
        this.fabShowMembers.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupNameText = (TextView) bindings[1];
        this.groupNameText.setTag(null);
        this.memberCountText = (TextView) bindings[2];
        this.memberCountText.setTag(null);
        this.popupBubble = (PopupBubble) bindings[9];
        this.recyclerviewTimeline = (EmptyRecyclerView) bindings[8];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing in the bit. 0x10 falls inside every mask that
                // executeBindings tests, so this bit alone rebinds every view and attaches the
                // listeners again.
                mDirtyFlags = 0x10L;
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
        // Only variable id 7 is taken. Any other id leaves the binding unchanged and returns
        // false.
        if (7 == variableId) {
            setViewModel((GroupTimelineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. The next pass then clears the name, shows a member count of
     * "0", and clicks do nothing.
     */
    public void setViewModel(@Nullable GroupTimelineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside both the 0x17 and the 0x1f masks, so a new view model refreshes the
            // name and the member count.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public GroupTimelineFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the ObservableField and 1
        // for the Group it holds. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroup((ObservableField<Group>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupGet((Group) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroup(ObservableField<Group> ViewModelGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns group property events into bits. Id 0 (all properties) sets 0x2, id 4 sets 0x8, and
     * any other id is ignored, so it causes no rebind.
     */
    private boolean onChangeViewModelGroupGet(Group ViewModelGroupGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Example: an event with id 4 sets only 0x8. 0x8 & 0x17 is 0, so the name is left as it
        // is. 0x8 & 0x1f is 0x8, so the member count text is redrawn.
        if (fieldId == 4) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed inside the lock. A change that arrives during this
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelGroupGetMemberCount = null;
        com.selvovex.app.viewmodels.fragment.GroupTimelineFragmentViewModel viewModel = mViewModel;
        java.lang.String ViewModelGroupGetName = null;
        com.selvovex.app.kotlin.repository.data.group.Group ViewModelGroupGet = null;
        android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.group.Group> ViewModelGroup = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.group
                    ViewModelGroup = viewModel.group;
                }
                // Registering again on each pass moves the observer to the current group field.
                // With no view model the slot is cleared, so a replaced field can no longer start
                // rebinds.
                updateRegistration(0, ViewModelGroup);


                if (ViewModelGroup != null) {
                    // read viewModel.group.get()
                    ViewModelGroupGet = ViewModelGroup.get();
                }
                // Observing the Group itself lets its property changes (bits 0x2 and 0x8) reach
                // this binding even when the field keeps the same group.
                updateRegistration(1, ViewModelGroupGet);


                // Skips reading the name when 0x8 is the only pending bit.
                if ((dirtyFlags & 0x17L) != 0) {
                    if (ViewModelGroupGet != null) {
                        // read viewModel.group.get().name
                        ViewModelGroupGetName = ViewModelGroupGet.getName();
                    }
                }
                // read viewModel.group.get().memberCount, "0" without a group
                ViewModelGroupGetMemberCount = java.lang.String.valueOf(ViewModelGroupGet != null ? ViewModelGroupGet.getMemberCount() : 0L);
        }
        // Only a full invalidation attaches the listeners again. Swapping the view model does not
        // need it, because each click reads mViewModel at that moment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.fabAddMembers.setOnClickListener(mCallback1);
            this.fabShowMembers.setOnClickListener(mCallback2);
        }
        // This mask leaves out 0x8, the same as the read above, so the name view is set only when
        // its value was read again.
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, ViewModelGroupGetName);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountText, ViewModelGroupGetMemberCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 belongs to fabAddMembers. If no view model is set, the click is dropped.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.fragment.GroupTimelineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.addGroupMembers();
                }
                break;
            }
            // Source id 2 belongs to fabShowMembers and is handled the same way as case 1.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.fragment.GroupTimelineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showGroupMembers();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentGroupTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentGroupTimelineBinding)DataBindingUtil.<FragmentGroupTimelineBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_group_timeline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGroupTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_group_timeline, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGroupTimelineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupTimelineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout marker. A view from another layout, or one
        // with no tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/fragment_group_timeline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupTimelineBinding(bindingComponent, view);
    }
}
