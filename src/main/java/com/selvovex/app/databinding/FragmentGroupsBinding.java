/*
 * Binds the views of a groups list screen to a GroupsFragmentViewModel. One observable int from
 * the view model sets both the visibility of the create-group panel and the icon on the add
 * button. Two buttons pass their clicks to the view model. A change to that int, or a new view
 * model, sets bits in mDirtyFlags and schedules a rebind. executeBindings then takes the bits,
 * moves the observer to the current ObservableInt and applies its value. Click listeners are
 * attached only on the full-invalidation pass and look up the view model when clicked.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.ui.widgets.EmptyRecyclerView;
import com.selvovex.app.ui.widgets.RectangleRoundedButton;
import com.selvovex.app.viewmodels.fragment.GroupsFragmentViewModel;
import com.webianks.library.PopupBubble;

public class FragmentGroupsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with an id but no expression go to slots 4 to 8. Slots 0 to 3 hold the tagged views
     * that the expressions and listeners use.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.recyclerview_list, 5);
        sViewsWithIds.put(R.id.popup_bubble, 6);
        sViewsWithIds.put(R.id.empty, 7);
        sViewsWithIds.put(R.id.edittext_name, 8);
    }
    @NonNull
    public final LinearLayout contentCreateGroup;
    @NonNull
    public final EditText edittextName;
    @NonNull
    public final TextView empty;
    /**
     * Bits: 0x1 means the visibility int changed, 0x2 a new view model, 0x4 a full invalidation.
     * The starting value -1L is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final RectangleRoundedButton createButton;
    @NonNull
    private final FloatingActionButton addButton;
    @NonNull
    public final PopupBubble popupBubble;
    @NonNull
    public final EmptyRecyclerView recyclerviewList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private GroupsFragmentViewModel mViewModel;

    public FragmentGroupsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, used for createContentVisibility.
        super(bindingComponent, root, 1);
        // The 9 views come back at fixed indices, and each cast below depends on its index
        // matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentCreateGroup = (LinearLayout) bindings[1];
        this.contentCreateGroup.setTag(null);
        this.edittextName = (EditText) bindings[8];
        this.empty = (TextView) bindings[7];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createButton = (RectangleRoundedButton) bindings[2];
        this.createButton.setTag(null);
        this.addButton = (FloatingActionButton) bindings[3];
        this.addButton.setTag(null);
        this.popupBubble = (PopupBubble) bindings[6];
        this.recyclerviewList = (EmptyRecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask and is the only bit that attaches listeners, so
                // this bit alone causes a complete rebind.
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
        // Only variable id 7 is taken; any other id returns false.
        if (7 == variableId) {
            setViewModel((GroupsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. Because the visibility then defaults to 0, the next pass
     * shows the panel with the cross icon, and clicks do nothing.
     */
    public void setViewModel(@Nullable GroupsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public GroupsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCreateContentVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCreateContentVisibility(ObservableInt ViewModelCreateContentVisibility, int fieldId) {
        // Only event id 0 sets 0x1; any other id is ignored.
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
            mDirtyFlags = 0;
        }
        int ViewModelCreateContentVisibility = 0;
        android.graphics.drawable.Drawable addButtonAndroidDrawableIcCrossAddButtonAndroidGetDrawableAddButtonAndroidDrawableIcPlus = null;
        com.selvovex.app.viewmodels.fragment.GroupsFragmentViewModel viewModel = mViewModel;
        android.databinding.ObservableInt ViewModelCreateContentVisibility1 = null;

        // 0x7 covers every bit, so any pending change reads the int again and works out the icon
        // again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.createContentVisibility
                    ViewModelCreateContentVisibility1 = viewModel.createContentVisibility;
                }
                // Moves the observer to the current ObservableInt, or clears it when there is
                // none, so the int of a replaced view model stops starting rebinds.
                updateRegistration(0, ViewModelCreateContentVisibility1);


                if (ViewModelCreateContentVisibility1 != null) {
                    // read viewModel.createContentVisibility.get()
                    ViewModelCreateContentVisibility = ViewModelCreateContentVisibility1.get();
                }
            // 0 is View.VISIBLE. Example: a value of 8 (View.GONE) hides the panel and picks
            // ic_plus, while 0 shows the panel and picks ic_cross.
            boolean createContentVisibilityAndroidDatabindingLibraryBaseAdaptersBRCreateContentVisibility1 = (ViewModelCreateContentVisibility) == (0);
            // read viewModel.createContentVisibility == 0 ? @drawable/ic_cross : @drawable/ic_plus
            addButtonAndroidDrawableIcCrossAddButtonAndroidGetDrawableAddButtonAndroidDrawableIcPlus = ((createContentVisibilityAndroidDatabindingLibraryBaseAdaptersBRCreateContentVisibility1) ? (getDrawableFromResource(addButton,R.drawable.ic_cross)) : (getDrawableFromResource(addButton,R.drawable.ic_plus)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int goes straight into setVisibility, so the view model has to hold
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.contentCreateGroup.setVisibility(ViewModelCreateContentVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addButton, addButtonAndroidDrawableIcCrossAddButtonAndroidGetDrawableAddButtonAndroidDrawableIcPlus);
        }
        // Listeners are set only on a full invalidation. A new view model needs no new listeners,
        // because each click reads mViewModel at that moment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.createButton.setOnClickListener(mCallback6);
            this.addButton.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is createButton. The clicked view is passed on, and if no view model is
            // set the click is dropped.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.fragment.GroupsFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCreateButtonClick(callbackArg_0);
                }
                break;
            }
            // Source id 2 is addButton, the same button whose icon switches between cross and plus
            // above.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.fragment.GroupsFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAddButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentGroupsBinding)DataBindingUtil.<FragmentGroupsBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_groups, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_groups, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag is not this layout marker is rejected with a RuntimeException that
        // names the tag it found.
        if (!"layout/fragment_groups_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupsBinding(bindingComponent, view);
    }
}
