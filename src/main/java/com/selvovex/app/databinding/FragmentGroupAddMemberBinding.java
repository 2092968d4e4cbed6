/*
 * Keeps the empty-state text of fragment_group_add_member in step with two observables on the view
 * model, while the fragment drives the search view and result list itself. setViewModel and
 * changes reported through onFieldChange set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, re-registers the observables it reads, and
 * updates only the text or the visibility whose bits were set. Flags are read and written under
 * the instance lock, so a change made while a rebind runs keeps its bit for the next pass.
 * Instances come from the static inflate or bind methods.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for fragment_group_add_member: a search view and the result list, found by id,
 * and an empty text whose text and visibility follow viewModel.emptyViewText and
 * viewModel.emptyViewVisibility.
 */
public class FragmentGroupAddMemberBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the search view and list have id entries; the empty text at slot 1 is mapped by
        // mapBindings without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.search_view, 2);
        sViewsWithIds.put(com.selvovex.app.R.id.recyclerview_search_results, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerviewSearchResults;
    @NonNull
    public final android.support.v7.widget.SearchView searchView;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.fragment.GroupAddMemberFragmentViewModel mViewModel;
    // values
    // listeners

    public FragmentGroupAddMemberBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observables watched: local id 0 is emptyViewVisibility and 1 is
        // emptyViewText, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Four slots: root at 0, empty text at 1, search view at 2, result list at 3; a type
        // mismatch in the layout makes a cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each mapped view's tag once it has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerviewSearchResults = (android.support.v7.widget.RecyclerView) bindings[3];
        this.searchView = (android.support.v7.widget.SearchView) bindings[2];
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and both the 0xd and 0xe masks in executeBindings contain it,
                // so one rebind refreshes the text and the visibility.
                mDirtyFlags = 0x8L;
        }
        // The rebind runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, from a change until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; a value that is not this view model type throws
        // ClassCastException.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.GroupAddMemberFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.fragment.GroupAddMemberFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also in both masks, so a new view model, null included, makes executeBindings
            // re-read both observables and move its registrations to them.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that BR.viewModel changed, before the rebind is
        // requested.
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.fragment.GroupAddMemberFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is the visibility int and 1 the
        // text field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyViewVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyViewText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisibility(android.databinding.ObservableInt ViewModelEmptyViewVisibility, int fieldId) {
        // Only a BR._all change sets the bit and returns true, which makes the base class schedule
        // a rebind; any other field id is ignored.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewText(android.databinding.ObservableField<java.lang.String> ViewModelEmptyViewText, int fieldId) {
        // Flag 0x2 falls only in the 0xe mask, so a text change never rewrites the visibility.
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
            // Copies and zeroes the shared flags under the lock; a change arriving during this
            // pass sets a fresh bit that survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or an observable is null: visibility 0, which equals
        // View.VISIBLE, and null text.
        int viewModelEmptyViewVisibilityGet = 0;
        java.lang.String viewModelEmptyViewTextGet = null;
        android.databinding.ObservableInt viewModelEmptyViewVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmptyViewText = null;
        // Reads mViewModel once so both branches use the same instance.
        com.selvovex.app.viewmodels.fragment.GroupAddMemberFragmentViewModel viewModel = mViewModel;

        // 0xf covers all four flags; the inner masks then split the work per observable.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is visibility (0x1), viewModel (0x4) and invalidateAll (0x8); a text-only change
            // gives 0x2 & 0xd = 0 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyViewVisibility
                    viewModelEmptyViewVisibility = viewModel.emptyViewVisibility;
                }
                // Runs even when the value is null, so the listener on a previous view model's
                // observable is dropped and the current one is watched under id 0.
                updateRegistration(0, viewModelEmptyViewVisibility);

                if (viewModelEmptyViewVisibility != null) {
                    // read viewModel.emptyViewVisibility.get()
                    viewModelEmptyViewVisibilityGet = viewModelEmptyViewVisibility.get();
                }
            }
            // 0xe is text (0x2), viewModel (0x4) and invalidateAll (0x8); a visibility-only change
            // gives 0x1 & 0xe = 0.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyViewText
                    viewModelEmptyViewText = viewModel.emptyViewText;
                }
                // Registering under id 1 routes later changes of this field to
                // onChangeViewModelEmptyViewText.
                updateRegistration(1, viewModelEmptyViewText);

                if (viewModelEmptyViewText != null) {
                    // read viewModel.emptyViewText.get()
                    viewModelEmptyViewTextGet = viewModelEmptyViewText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same mask as the read above, so the text is written only in a pass that
            // just read it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEmptyViewTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int goes straight to setVisibility, so the observable is expected to hold one of
            // View's visibility constants.
            this.mboundView1.setVisibility(viewModelEmptyViewVisibilityGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyViewVisibility
        flag 1 (0x2L): viewModel.emptyViewText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static FragmentGroupAddMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupAddMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_group_add_member, attaching it to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentGroupAddMemberBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_group_add_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGroupAddMemberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupAddMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_group_add_member, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGroupAddMemberBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGroupAddMemberBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal comes first, so a null tag fails the check instead of throwing
        // NullPointerException; a mismatch throws RuntimeException.
        if (!"layout/fragment_group_add_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupAddMemberBinding(bindingComponent, view);
    }
}
