/*
 * Connects the messages fragment's views to a MessagesFragmentViewModel and keeps them in step
 * with it through a bit mask of dirty flags. The constructor pulls every view out of the inflated
 * root. Later, setViewModel, a change in one of the two observed ObservableInt fields, or
 * invalidateAll sets bits in the mask and asks for a rebind. executeBindings then takes the mask,
 * clears it under the lock, and updates only the views whose bits were set. Clicks on the floating
 * button go through a numbered callback to the view model's onAddButtonClick.
 */
package com.selvovex.app.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.selvovex.app.R;

/**
 * Implementing the Listener lets mCallback13 hand clicks back to this object's
 * _internalCallbackOnClick with its source id.
 */
public class FragmentMessagesBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, slots 4 to 10. Slots 0 to 3
        // are not listed here; the constructor reads them as the root CoordinatorLayout,
        // mboundView1, contentCreateGroup and mboundView3.
        sViewsWithIds.put(R.id.swipe_refresh_groups, 4);
        sViewsWithIds.put(R.id.recyclerview_list, 5);
        sViewsWithIds.put(R.id.popup_bubble, 6);
        sViewsWithIds.put(R.id.empty, 7);
        sViewsWithIds.put(R.id.swipe_refresh_users, 8);
        sViewsWithIds.put(R.id.recyclerview_invite_user, 9);
        sViewsWithIds.put(R.id.empty_frient_list, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout contentCreateGroup;
    @android.support.annotation.NonNull
    public final android.widget.TextView empty;
    @android.support.annotation.NonNull
    public final android.widget.TextView emptyFrientList;
    @android.support.annotation.NonNull
    public final com.webianks.library.PopupBubble popupBubble;
    @android.support.annotation.NonNull
    public final com.selvovex.app.ui.widgets.EmptyRecyclerView recyclerviewInviteUser;
    @android.support.annotation.NonNull
    public final com.selvovex.app.ui.widgets.EmptyRecyclerView recyclerviewList;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshGroups;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshUsers;
    // variables
    @android.support.annotation.Nullable
    private com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel mViewModel;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x8. Bit
     * meanings are in the flag mapping block at the end of the class.
     */
    private long mDirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView1;
    @android.support.annotation.NonNull
    private final android.support.design.widget.FloatingActionButton mboundView3;
    public FragmentMessagesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the number of observable slots this binding can watch, local ids 0 and 1 as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // The 11 is the size of the bindings array, which holds slots 0 through 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentCreateGroup = (android.widget.RelativeLayout) bindings[2];
        // Only views tied to binding expressions (slots 0 to 3) have their tags cleared; the
        // id-only views keep theirs.
        this.contentCreateGroup.setTag(null);
        this.empty = (android.widget.TextView) bindings[7];
        this.emptyFrientList = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.mboundView3.setTag(null);
        this.popupBubble = (com.webianks.library.PopupBubble) bindings[6];
        this.recyclerviewInviteUser = (com.selvovex.app.ui.widgets.EmptyRecyclerView) bindings[9];
        this.recyclerviewList = (com.selvovex.app.ui.widgets.EmptyRecyclerView) bindings[5];
        this.swipeRefreshGroups = (android.support.v4.widget.SwipeRefreshLayout) bindings[4];
        this.swipeRefreshUsers = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough because the 0xd, 0xe and 0xf checks in
                // executeBindings all include bit 0x8, so every section reruns, including the
                // click listener setup.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id for viewModel. Any other id leaves the binding untouched and
        // returns false.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so both observable fields are read again and
            // re-registered from the new model. It is not in the 0x8-only check, so the click
            // listener is not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is createContentVisibility and 1
        // is listContentVisibility. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCreateContentVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelListContentVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCreateContentVisibility(android.databinding.ObservableInt ViewModelCreateContentVisibility, int fieldId) {
        // Only fieldId 0 marks the field dirty and returns true. Any other field id returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListContentVisibility(android.databinding.ObservableInt ViewModelListContentVisibility, int fieldId) {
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
        // The mask is copied and zeroed in one locked step. A change that arrives while the rest
        // of this method runs sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelListContentVisibilityInt0 = 0;
        com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel viewModel = mViewModel;
        int viewModelCreateContentVisibilityInt0 = 0;
        int viewModelCreateContentVisibilityInt0Int0DrawableIcCrossDrawableIcPlus = 0;
        android.graphics.drawable.Drawable androidDatabindingCollectionsFloatingActionButtonImageDrawableMboundView3AndroidDrawableIcCrossAndroidDatabindingCollectionsFloatingActionButtonImageDrawableMboundView3AndroidDrawableIcPlus = null;
        android.databinding.ObservableInt viewModelCreateContentVisibility = null;
        android.databinding.ObservableInt viewModelListContentVisibility = null;
        boolean viewModelCreateContentVisibilityInt0Int0 = false;

        // 0xf covers bits 0 to 3, the only bits set from outside. Bits 0x10 and 0x20 are only
        // added inside this method.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3: createContentVisibility changed, the view model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createContentVisibility
                        viewModelCreateContentVisibility = viewModel.createContentVisibility;
                    }
                    // Moves slot 0 onto the current observable, or clears it when viewModel is
                    // null, so that later set() calls on it reach onFieldChange.
                    updateRegistration(0, viewModelCreateContentVisibility);

                // When there is no observable the value stays 0. A null viewModel therefore shows
                // the create group with value 0 and the cross icon.
                if (viewModelCreateContentVisibility != null) {
                    // read viewModel.createContentVisibility.get()
                    viewModelCreateContentVisibilityInt0 = viewModelCreateContentVisibility.get();
                }


                    // read (viewModel.createContentVisibility.get()) == (0)
                    viewModelCreateContentVisibilityInt0Int0 = (viewModelCreateContentVisibilityInt0 == 0);
                // Records which icon branch was taken: 0x20 for the cross and 0x10 for the plus.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelCreateContentVisibilityInt0Int0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ((viewModel.createContentVisibility.get()) == (0)) ? R.drawable.ic_cross : R.drawable.ic_plus
                    viewModelCreateContentVisibilityInt0Int0DrawableIcCrossDrawableIcPlus = ((viewModelCreateContentVisibilityInt0Int0) ? (R.drawable.ic_cross) : (R.drawable.ic_plus));
                    // Example: get() returns 8, so 8 == 0 is false. ic_plus is chosen and loaded
                    // as a Drawable through mboundView3.
                    androidDatabindingCollectionsFloatingActionButtonImageDrawableMboundView3AndroidDrawableIcCrossAndroidDatabindingCollectionsFloatingActionButtonImageDrawableMboundView3AndroidDrawableIcPlus = getDrawableFromResource(mboundView3, viewModelCreateContentVisibilityInt0Int0DrawableIcCrossDrawableIcPlus);
            }
            // 0xe covers bits 1, 2 and 3: listContentVisibility changed, the view model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.listContentVisibility
                    viewModelListContentVisibility = viewModel.listContentVisibility;
                }
                // Slot 1 now tracks the current list observable, or nothing when viewModel is
                // null.
                updateRegistration(1, viewModelListContentVisibility);

                if (viewModelListContentVisibility != null) {
                    // read viewModel.listContentVisibility.get()
                    viewModelListContentVisibilityInt0 = viewModelListContentVisibility.get();
                }
            }
        }
        // A change limited to the list bit skips this block, so the create group and the icon are
        // left as they are.
        if ((dirtyFlags & 0xdL) != 0) {

            // The raw int goes straight to setVisibility, so the view model must hold View
            // visibility constants.
            this.contentCreateGroup.setVisibility(viewModelCreateContentVisibilityInt0);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidDatabindingCollectionsFloatingActionButtonImageDrawableMboundView3AndroidDrawableIcCrossAndroidDatabindingCollectionsFloatingActionButtonImageDrawableMboundView3AndroidDrawableIcPlus);
        }
        // When only createContentVisibility changed, the list container keeps its visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelListContentVisibilityInt0);
        }
        // Only full invalidation reaches this, which happens once from the constructor unless
        // invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback13);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel viewModel = mViewModel;


        // mViewModel is read once into a local, so a setViewModel on another thread cannot null it
        // between the check and the call. With no view model the click does nothing, and sourceId
        // is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAddButtonClick(callbackArg_0);
        }
    }
    @android.support.annotation.NonNull
    public static FragmentMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_messages into root and returns this binding
        // type for it.
        return (FragmentMessagesBinding)android.databinding.DataBindingUtil.<FragmentMessagesBinding>inflate(inflater, R.layout.fragment_messages, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_messages, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMessagesBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMessagesBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the fragment_messages root tag. A null or different tag throws, and
        // the message includes the tag that was found.
        if (!"layout/fragment_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessagesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.createContentVisibility
        flag 1 (0x2L): viewModel.listContentVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.createContentVisibility.get() == 0 ? R.drawable.ic_cross : R.drawable.ic_plus
        flag 5 (0x20L): viewModel.createContentVisibility.get() == 0 ? R.drawable.ic_cross : R.drawable.ic_plus
    flag mapping end*/
}
