/*
 * Binds fragment_seed_details, updating the play-all button's text colour and the empty text's
 * visibility from two ObservableInt fields on the view model, while the swipe stack and replies
 * list are exposed for the fragment to fill. setViewModel and BR._all changes on either observable
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, re-registers the observables it re-reads, and touches only the views whose bits were
 * set. Instances come from the static inflate or bind methods, which check the root's tag.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for fragment_seed_details: the seed stack and the replies list, found by id, the
 * play-all button whose text colour follows viewModel.playAllButtonColorRes (a colour value), and
 * an empty text whose visibility follows viewModel.emptyViewVisibility.
 */
public class FragmentSeedDetailsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the stack and the replies list have id entries; the root, the button and the empty
        // text (slots 0 to 2) are mapped without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.seed_stack, 3);
        sViewsWithIds.put(com.selvovex.app.R.id.reclerview_replies, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView buttonPlayAll;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView reclerviewReplies;
    @NonNull
    public final com.selvovex.app.ui.widgets.swipeablestack.WrapContentSwipeStack seedStack;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.fragment.SeedDetailsFragmentViewModel mViewModel;
    // values
    // listeners

    public FragmentSeedDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observables are watched: local id 0 is playAllButtonColorRes and 1 is
        // emptyViewVisibility.
        super(bindingComponent, root, 2);
        // Five slots: root 0, play-all button 1, empty text 2, stack 3, replies list 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonPlayAll = (android.widget.TextView) bindings[1];
        // Clears each mapped view's tag once it has been located.
        this.buttonPlayAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.reclerviewReplies = (android.support.v7.widget.RecyclerView) bindings[4];
        this.seedStack = (com.selvovex.app.ui.widgets.swipeablestack.WrapContentSwipeStack) bindings[3];
        // Attaches this binding to the root so it can be found again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xe, so the first rebind sets both the colour and
                // the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false; a value of another type throws ClassCastException.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.SeedDetailsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.fragment.SeedDetailsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model, null included, re-reads both observables
            // and moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding of BR.viewModel before asking for the rebind.
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.fragment.SeedDetailsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the colour and 1 the visibility, as registered in executeBindings; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayAllButtonColorRes((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyViewVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayAllButtonColorRes(android.databinding.ObservableInt ViewModelPlayAllButtonColorRes, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true, which makes the base class schedule a
        // rebind.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisibility(android.databinding.ObservableInt ViewModelEmptyViewVisibility, int fieldId) {
        // Bit 0x2 lies only in the 0xe mask, so a visibility change leaves the button colour
        // untouched.
        if (fieldId == com.selvovex.app.BR._all) {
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
            // Copy-then-zero under the lock; a change made during this pass keeps its bit for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null view model or observable: colour 0 and visibility 0 (View.VISIBLE).
        int viewModelPlayAllButtonColorResGet = 0;
        int viewModelEmptyViewVisibilityGet = 0;
        android.databinding.ObservableInt viewModelPlayAllButtonColorRes = null;
        android.databinding.ObservableInt viewModelEmptyViewVisibility = null;
        // A single read of mViewModel is used by both branches.
        com.selvovex.app.viewmodels.fragment.SeedDetailsFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd selects colour (0x1), viewModel (0x4) and invalidateAll (0x8); for example,
            // flags 0x2 give 0x2 & 0xd = 0, so the colour is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.playAllButtonColorRes
                    viewModelPlayAllButtonColorRes = viewModel.playAllButtonColorRes;
                }
                // Runs even for null, so the listener on a previous view model's observable is
                // dropped.
                updateRegistration(0, viewModelPlayAllButtonColorRes);

                if (viewModelPlayAllButtonColorRes != null) {
                    // read viewModel.playAllButtonColorRes.get()
                    viewModelPlayAllButtonColorResGet = viewModelPlayAllButtonColorRes.get();
                }
            }
            // 0xe selects visibility (0x2), viewModel (0x4) and invalidateAll (0x8); flags 0x1
            // give 0x1 & 0xe = 0.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyViewVisibility
                    viewModelEmptyViewVisibility = viewModel.emptyViewVisibility;
                }
                // Later changes of this field reach onFieldChange with local id 1.
                updateRegistration(1, viewModelEmptyViewVisibility);

                if (viewModelEmptyViewVisibility != null) {
                    // read viewModel.emptyViewVisibility.get()
                    viewModelEmptyViewVisibilityGet = viewModelEmptyViewVisibility.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // setTextColor takes an ARGB colour int, so the default 0 makes the text fully
            // transparent when the view model or observable is null.
            this.buttonPlayAll.setTextColor(viewModelPlayAllButtonColorResGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int goes straight to setVisibility, so it should be a View visibility constant.
            this.mboundView2.setVisibility(viewModelEmptyViewVisibilityGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.playAllButtonColorRes
        flag 1 (0x2L): viewModel.emptyViewVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static FragmentSeedDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSeedDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_seed_details, attaching it to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentSeedDetailsBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_seed_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSeedDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSeedDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_seed_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSeedDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSeedDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag throws RuntimeException; because the literal comes first, a null
        // tag cannot throw NullPointerException here.
        if (!"layout/fragment_seed_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSeedDetailsBinding(bindingComponent, view);
    }
}
