/*
 * Binds a bottom bar of four two-state icons to a MainActivityViewModel: it keeps each icon's
 * count value in step with three observable string fields and one observable int, and sends every
 * icon click to the view model. Changes arrive either through setViewModel or through listeners on
 * the observable fields (onFieldChange). Each one sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the fields whose bits are set,
 * and updates only the matching icons. The static inflate and bind methods are the entry points
 * that create an instance from the view_bottom_bar layout.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Implementing the generated Listener interface lets the single shared OnClickListener hand clicks
 * back to _internalCallbackOnClick.
 */
public class ViewBottomBarBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views that are looked
     * up only by id, so mapBindings collects only the tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.selvovex.app.ui.widgets.TwoStateImageView chatIcon;
    @NonNull
    public final com.selvovex.app.ui.widgets.TwoStateImageView groupsIcon;
    @NonNull
    public final LinearLayout iconsContainer;
    @NonNull
    public final com.selvovex.app.ui.widgets.TwoStateImageView profileIcon;
    @NonNull
    public final com.selvovex.app.ui.widgets.TwoStateImageView timelineIcon;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.MainActivityViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts at -1L, so every bit is set. invalidateAll at the end narrows it to 0x20,
     * and the first executeBindings then reads all four fields and attaches the click listeners.
     */
    public ViewBottomBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots. Slots 0–3 match the cases in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4);
        // mapBindings returns 5 views, indexed as follows: 0 is the container, 1 the timeline
        // icon, 2 the groups icon, 3 the chat icon and 4 the profile icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chatIcon = (com.selvovex.app.ui.widgets.TwoStateImageView) bindings[3];
        // Each mapped view's binding tag is cleared once it has been captured, and the root alone
        // gets a tag from setRootTag.
        this.chatIcon.setTag(null);
        this.groupsIcon = (com.selvovex.app.ui.widgets.TwoStateImageView) bindings[2];
        this.groupsIcon.setTag(null);
        this.iconsContainer = (LinearLayout) bindings[0];
        this.iconsContainer.setTag(null);
        this.profileIcon = (com.selvovex.app.ui.widgets.TwoStateImageView) bindings[4];
        this.profileIcon.setTag(null);
        this.timelineIcon = (com.selvovex.app.ui.widgets.TwoStateImageView) bindings[1];
        this.timelineIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only bit 5 is set. Every mask in executeBindings includes 0x20, so a full invalidate
     * re-reads every field and also re-attaches the listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending. After construction this stays true
            // until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id 7 is the same one setViewModel passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a value that is not a MainActivityViewModel fails
        // the cast.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the view model raises bit 4 (0x10). Every field mask contains 0x10, so all four
     * counts are re-read, for example dirty 0x10 & 0x31 = 0x10. The listener bit 0x20 stays clear,
     * so the listeners are not attached again. A null argument leaves every icon with a null or 0
     * count.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.MainActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the cast, because slot n was registered with that field's
        // observable in executeBindings. Returning true is what makes the base class schedule a
        // rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatBudgy((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupBudgy((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTimelineBudgy((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRequestsCounter((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatBudgy(android.databinding.ObservableField<java.lang.String> ViewModelChatBudgy, int fieldId) {
        // Only whole-value notifications (BR._all), which a set() on the observable field sends,
        // mark the chat bit. Any other property id is ignored and returns false.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupBudgy(android.databinding.ObservableField<java.lang.String> ViewModelGroupBudgy, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimelineBudgy(android.databinding.ObservableField<java.lang.String> ViewModelTimelineBudgy, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestsCounter(android.databinding.ObservableInt ViewModelRequestsCounter, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the icons receive when the view model or a field is null.
        java.lang.String viewModelChatBudgyGet = null;
        java.lang.String viewModelGroupBudgyGet = null;
        int viewModelRequestsCounterGet = 0;
        java.lang.String viewModelTimelineBudgyGet = null;
        com.selvovex.app.viewmodels.activity.MainActivityViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelChatBudgy = null;
        android.databinding.ObservableInt viewModelRequestsCounter = null;
        android.databinding.ObservableField<java.lang.String> viewModelTimelineBudgy = null;
        android.databinding.ObservableField<java.lang.String> viewModelGroupBudgy = null;

        // 0x3f covers bits 0–5. If none is set, no field is read at all.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the chat field changed (0x1), the view model was replaced (0x10) or
            // everything was invalidated (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.chatBudgy
                    viewModelChatBudgy = null;
                if (viewModel != null) {
                    // read viewModel.chatBudgy
                    viewModelChatBudgy = viewModel.chatBudgy;
                }
                // Slot 0 is pointed at whichever chatBudgy field was just read, so a new view
                // model's field is the one watched from now on.
                updateRegistration(0, viewModelChatBudgy);


                    // read viewModel.chatBudgy.get()
                    viewModelChatBudgyGet = null;
                if (viewModelChatBudgy != null) {
                    // read viewModel.chatBudgy.get()
                    viewModelChatBudgyGet = viewModelChatBudgy.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.groupBudgy
                    viewModelGroupBudgy = null;
                if (viewModel != null) {
                    // read viewModel.groupBudgy
                    viewModelGroupBudgy = viewModel.groupBudgy;
                }
                updateRegistration(1, viewModelGroupBudgy);


                    // read viewModel.groupBudgy.get()
                    viewModelGroupBudgyGet = null;
                if (viewModelGroupBudgy != null) {
                    // read viewModel.groupBudgy.get()
                    viewModelGroupBudgyGet = viewModelGroupBudgy.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.requestsCounter
                    viewModelRequestsCounter = null;
                if (viewModel != null) {
                    // read viewModel.requestsCounter
                    viewModelRequestsCounter = viewModel.requestsCounter;
                }
                // requestsCounterGet is not reset here, so if the counter is null it keeps its
                // initial 0.
                updateRegistration(3, viewModelRequestsCounter);


                    // read viewModel.requestsCounter.get()
                if (viewModelRequestsCounter != null) {
                    // read viewModel.requestsCounter.get()
                    viewModelRequestsCounterGet = viewModelRequestsCounter.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.timelineBudgy
                    viewModelTimelineBudgy = null;
                if (viewModel != null) {
                    // read viewModel.timelineBudgy
                    viewModelTimelineBudgy = viewModel.timelineBudgy;
                }
                updateRegistration(2, viewModelTimelineBudgy);


                    // read viewModel.timelineBudgy.get()
                    viewModelTimelineBudgyGet = null;
                if (viewModelTimelineBudgy != null) {
                    // read viewModel.timelineBudgy.get()
                    viewModelTimelineBudgyGet = viewModelTimelineBudgy.get();
                }
            }
        }
        // The listeners depend on no field, so they are attached only on a full invalidate (bit
        // 5).
        if ((dirtyFlags & 0x20L) != 0) {

            this.chatIcon.setOnClickListener(mCallback);
            this.groupsIcon.setOnClickListener(mCallback);
            this.profileIcon.setOnClickListener(mCallback);
            this.timelineIcon.setOnClickListener(mCallback);
        }
        // Each view update reuses the mask from its read phase above, so an icon changes only when
        // its value was actually re-read.
        if ((dirtyFlags & 0x31L) != 0) {

            com.selvovex.app.ui.widgets.TwoStateImageView.setCountValue(this.chatIcon, viewModelChatBudgyGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.selvovex.app.ui.widgets.TwoStateImageView.setCountValue(this.groupsIcon, viewModelGroupBudgyGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The profile icon is given the int from requestsCounter, while the other three icons
            // are given strings.
            com.selvovex.app.ui.widgets.TwoStateImageView.setCountValue(this.profileIcon, viewModelRequestsCounterGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.selvovex.app.ui.widgets.TwoStateImageView.setCountValue(this.timelineIcon, viewModelTimelineBudgyGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.selvovex.app.viewmodels.activity.MainActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a setViewModel that runs concurrently cannot
        // turn it null between the check and the call. A click with no view model is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBottomBarIconClick(callbackArg_0);
        }
    }
    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. DataBindingUtil inflates the layout under root and
        // builds the binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewBottomBarBinding>inflate(inflater, com.selvovex.app.R.layout.view_bottom_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBottomBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed through bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.view_bottom_bar, null, false), bindingComponent);
    }
    @NonNull
    public static ViewBottomBarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewBottomBarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted, and any other view, including one
        // with no tag, throws.
        if (!"layout/view_bottom_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBottomBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.chatBudgy
        flag 1 (0x2L): viewModel.groupBudgy
        flag 2 (0x4L): viewModel.timelineBudgy
        flag 3 (0x8L): viewModel.requestsCounter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
