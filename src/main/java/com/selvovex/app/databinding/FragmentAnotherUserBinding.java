/*
 * Keeps the fragment_another_user views in step with an AnotherUserFragmentViewModel and sends two
 * clicks back to it. Setting the view model, or a change in any of its six observables, sets a bit
 * in the shared mDirtyFlags mask and asks for a rebind. executeBindings later takes and clears
 * that mask, re-reads and re-registers only the observables whose bits are set, and pushes their
 * values into the views. Click listeners are attached on a full rebind, and each click reads the
 * view model that is current at that moment. Instances come from the static inflate and bind
 * methods, which require a view carrying this layout's root tag.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for fragment_another_user: the user's name, a follow control (status icon and text)
 * that calls viewModel.onFollowStatusClick, an accept button that calls
 * viewModel.onAcceptRequestClick, and a request-sent note, all driven by the view model's
 * observables.
 */
public class FragmentAnotherUserBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds all seven bound views,
        // slots 0 to 6, through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * mboundView4 gets both the sent-request text and the follow-text visibility, so two separate
     * dirty bits update it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * mboundView5 carries the second click listener and also has its visibility driven by
     * acceptButtonVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView textviewUserName;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    /**
     * Both listeners are built once in the constructor. The ids 1 and 2 given there come back as
     * sourceId in _internalCallbackOnClick, which selects follow-status or accept-request.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback152;

    public FragmentAnotherUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // 7 is the count of bound views, bindings[0] to bindings[6].
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is mapped, so only the root keeps a
        // tag, set by setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textviewUserName = (android.widget.TextView) bindings[1];
        this.textviewUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback151 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback152 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Forces the first pass to bind everything, including attaching the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit, and every mask tested in executeBindings includes
                // it, so all views and both listeners are updated on the next pass. It replaces
                // the current mask rather than adding to it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: a view model swap, an observable change or a full
            // invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id gets false so the
        // caller knows it was not applied.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks a new view model. Every per-value mask, 0xc1 through 0xe0, includes it,
            // so all six values are re-read and re-registered against the new object.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding hear that viewModel changed, and then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot 2 is
        // always sentFollowRequestButtonText. Unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFollowingStatusIcon((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSentFollowRequestButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFollowButtonTextVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelAcceptButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelRequestSentButtonVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // Only a whole-value change, reported as BR._all, sets bit 0x1 for userName; returning
        // true tells the caller a rebind is needed, and any other field id is ignored.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same rule, each with its own bit: 0x2 icon, 0x4
     * sent-request text, 0x8 follow-text visibility, 0x10 accept visibility and 0x20 request-sent
     * visibility.
     */
    private boolean onChangeViewModelFollowingStatusIcon(android.databinding.ObservableInt ViewModelFollowingStatusIcon, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSentFollowRequestButtonText(android.databinding.ObservableField<java.lang.String> ViewModelSentFollowRequestButtonText, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowButtonTextVisibility(android.databinding.ObservableInt ViewModelFollowButtonTextVisibility, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptButtonVisibility(android.databinding.ObservableInt ViewModelAcceptButtonVisibility, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestSentButtonVisibility(android.databinding.ObservableInt ViewModelRequestSentButtonVisibility, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a change that arrives while views
            // are being updated sets a fresh bit and is handled on the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: text null, icon
        // resource 0, and visibility 0, which equals View.VISIBLE.
        java.lang.String viewModelUserNameGet = null;
        int viewModelFollowingStatusIconGet = 0;
        java.lang.String viewModelSentFollowRequestButtonTextGet = null;
        int viewModelFollowButtonTextVisibilityGet = 0;
        int viewModelAcceptButtonVisibilityGet = 0;
        int viewModelRequestSentButtonVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        android.databinding.ObservableInt viewModelFollowingStatusIcon = null;
        android.databinding.ObservableField<java.lang.String> viewModelSentFollowRequestButtonText = null;
        android.databinding.ObservableInt viewModelFollowButtonTextVisibility = null;
        android.databinding.ObservableInt viewModelAcceptButtonVisibility = null;
        android.databinding.ObservableInt viewModelRequestSentButtonVisibility = null;
        com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel viewModel = mViewModel;

        // 0xff covers all eight bits; when none is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is full rebind 0x80, new view model 0x40 and userName 0x1 combined. For
            // example, after only userName.set(...) the mask is 0x1, so this block and its setText
            // run while the other five are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                // Re-registering slot 0 points the change listener at the current observable. With
                // a null view model the slot is registered against null, so an old observable no
                // longer triggers rebinds.
                updateRegistration(0, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            // The icon uses the same pattern with slot 1 and bit 0x2; the later blocks use masks
            // 0xc4, 0xc8, 0xd0 and 0xe0 for slots 2 to 5.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.followingStatusIcon
                    viewModelFollowingStatusIcon = viewModel.followingStatusIcon;
                }
                updateRegistration(1, viewModelFollowingStatusIcon);

                if (viewModelFollowingStatusIcon != null) {
                    // read viewModel.followingStatusIcon.get()
                    viewModelFollowingStatusIconGet = viewModelFollowingStatusIcon.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sentFollowRequestButtonText
                    viewModelSentFollowRequestButtonText = viewModel.sentFollowRequestButtonText;
                }
                updateRegistration(2, viewModelSentFollowRequestButtonText);

                if (viewModelSentFollowRequestButtonText != null) {
                    // read viewModel.sentFollowRequestButtonText.get()
                    viewModelSentFollowRequestButtonTextGet = viewModelSentFollowRequestButtonText.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.followButtonTextVisibility
                    viewModelFollowButtonTextVisibility = viewModel.followButtonTextVisibility;
                }
                updateRegistration(3, viewModelFollowButtonTextVisibility);

                if (viewModelFollowButtonTextVisibility != null) {
                    // read viewModel.followButtonTextVisibility.get()
                    viewModelFollowButtonTextVisibilityGet = viewModelFollowButtonTextVisibility.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.acceptButtonVisibility
                    viewModelAcceptButtonVisibility = viewModel.acceptButtonVisibility;
                }
                updateRegistration(4, viewModelAcceptButtonVisibility);

                if (viewModelAcceptButtonVisibility != null) {
                    // read viewModel.acceptButtonVisibility.get()
                    viewModelAcceptButtonVisibilityGet = viewModelAcceptButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.requestSentButtonVisibility
                    viewModelRequestSentButtonVisibility = viewModel.requestSentButtonVisibility;
                }
                updateRegistration(5, viewModelRequestSentButtonVisibility);

                if (viewModelRequestSentButtonVisibility != null) {
                    // read viewModel.requestSentButtonVisibility.get()
                    viewModelRequestSentButtonVisibilityGet = viewModelRequestSentButtonVisibility.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // The listeners are attached only on a full rebind. They read mViewModel when clicked,
            // so swapping the view model needs no reattachment.
            this.mboundView2.setOnClickListener(mCallback151);
            this.mboundView5.setOnClickListener(mCallback152);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The icon goes through the app's CommonBindingAdapters.setImageResource; with no view
            // model the value passed is 0.
            com.selvovex.app.utility.general.CommonBindingAdapters.setImageResource(this.mboundView3, viewModelFollowingStatusIconGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSentFollowRequestButtonTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // This is the same TextView whose text is set above but under a different bit, so text
            // and visibility update independently.
            this.mboundView4.setVisibility(viewModelFollowButtonTextVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView5.setVisibility(viewModelAcceptButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // mboundView6 shows no bound text here; only its visibility follows
            // requestSentButtonVisibility.
            this.mboundView6.setVisibility(viewModelRequestSentButtonVisibilityGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped without effect.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onFollowStatusClick()
                    viewModel.onFollowStatusClick();
                }
                break;
            }
            // Source 2 is mCallback152 on mboundView5 and goes to onAcceptRequestClick, with the
            // same local copy and null guard.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onAcceptRequestClick()
                    viewModel.onAcceptRequestClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.followingStatusIcon
        flag 2 (0x4L): viewModel.sentFollowRequestButtonText
        flag 3 (0x8L): viewModel.followButtonTextVisibility
        flag 4 (0x10L): viewModel.acceptButtonVisibility
        flag 5 (0x20L): viewModel.requestSentButtonVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    @NonNull
    public static FragmentAnotherUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The forms without a bindingComponent fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAnotherUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds this binding for it.
        return android.databinding.DataBindingUtil.<FragmentAnotherUserBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_another_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAnotherUserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAnotherUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_another_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAnotherUserBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAnotherUserBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_another_user_0". Any other tag, including
        // none, throws a RuntimeException that names the tag found.
        if (!"layout/fragment_another_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnotherUserBinding(bindingComponent, view);
    }
}
