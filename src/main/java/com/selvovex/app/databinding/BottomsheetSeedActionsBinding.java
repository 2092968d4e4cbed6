/*
 * Binds the seed actions bottom sheet to a SeedBottomSheetViewModel. The hide, report, show-author
 * and delete rows each get a click callback whose source id picks a view-model action in
 * _internalCallbackOnClick. executeBindings applies the listeners and left-drawable tints only
 * when bit 0x2 from invalidateAll is set. It reads the hide and delete visibilities whenever
 * either bit is set. No observable fields are registered, so the visibilities are re-read only
 * after setViewModel or invalidateAll marks the binding dirty.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel;

/**
 * Four OnClickListener callbacks share this listener, each carrying a source id from 1 to 4 that
 * the switch in _internalCallbackOnClick dispatches on.
 */
public class BottomsheetSeedActionsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are passed to mapBindings in the constructor and stay null for this layout.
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its visibility follows getDeleteButtonVisibility and its clicks run deleteSeed.
     */
    @NonNull
    public final android.widget.TextView textviewDeleteSeed;
    /**
     * Its visibility follows getHideSeedButtonVisibility and its clicks run hideSeed.
     */
    @NonNull
    public final android.widget.TextView textviewHideSeed;
    /**
     * This class never changes its visibility; its clicks run sendReportToSeed.
     */
    @NonNull
    public final android.widget.TextView textviewReportSeed;
    /**
     * This class never changes its visibility; its clicks run showUser.
     */
    @NonNull
    public final android.widget.TextView textviewShowAuthor;
    // variables
    @Nullable
    private SeedBottomSheetViewModel mViewModel;
    /**
     * Starts with every bit set until invalidateAll replaces it with 0x2; every access happens
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * The numbers in the field names do not follow the source ids: 88 carries id 1 (hide), 89 id 2
     * (report), 90 id 3 (show author) and 91 id 4 (delete).
     */
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback91;

    public BottomsheetSeedActionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 hide, 2 report, 3 show author and 4 delete.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewDeleteSeed = (android.widget.TextView) bindings[4];
        this.textviewDeleteSeed.setTag(null);
        this.textviewHideSeed = (android.widget.TextView) bindings[1];
        this.textviewHideSeed.setTag(null);
        this.textviewReportSeed = (android.widget.TextView) bindings[2];
        this.textviewReportSeed.setTag(null);
        this.textviewShowAuthor = (android.widget.TextView) bindings[3];
        this.textviewShowAuthor.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback90 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback88 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback91 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Marks setup dirty and requests the first rebind, which attaches all four click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the setup bit 0x2. Because 0x3 contains it, a full
                // rebind also reads both visibilities.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 7: viewModel
        if (7 == variableId) {
            setViewModel((SeedBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass re-read both visibilities while skipping the setup block.
     */
    public void setViewModel(@Nullable SeedBottomSheetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public SeedBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so bits set during this pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        int viewModelHideSeedButtonVisibility = 0;
        com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel viewModel = mViewModel;
        int viewModelDeleteButtonVisibility = 0;

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // 0x3 is 0x2 | 0x1, so either a setup pass or a new view model reads both visibilities.
        if ((dirtyFlags & 0x3L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.getHideSeedButtonVisibility()
                viewModelHideSeedButtonVisibility = viewModel.getHideSeedButtonVisibility();
                // read viewModel.getDeleteButtonVisibility()
                viewModelDeleteButtonVisibility = viewModel.getDeleteButtonVisibility();
            }
        }
        // Setup runs only on full rebinds. The delete row is tinted from a color resource, and the
        // other three rows share one int passed to setLeftDrawableTint.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textviewDeleteSeed.setOnClickListener(mCallback91);
            com.selvovex.app.utility.general.CommonBindingAdapters.setLeftDrawableTintRes(this.textviewDeleteSeed, com.selvovex.app.R.color.colorPrimary);
            this.textviewHideSeed.setOnClickListener(mCallback88);
            com.selvovex.app.utility.general.CommonBindingAdapters.setLeftDrawableTint(this.textviewHideSeed, 0xff888888);
            this.textviewReportSeed.setOnClickListener(mCallback89);
            com.selvovex.app.utility.general.CommonBindingAdapters.setLeftDrawableTint(this.textviewReportSeed, 0xff888888);
            this.textviewShowAuthor.setOnClickListener(mCallback90);
            com.selvovex.app.utility.general.CommonBindingAdapters.setLeftDrawableTint(this.textviewShowAuthor, 0xff888888);
        }
        // Example: setViewModel sets 0x1. Since 0x1 & 0x3 is nonzero, both visibilities update.
        // Since 0x1 & 0x2 is zero, the listeners and tints are not applied again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.textviewDeleteSeed.setVisibility(viewModelDeleteButtonVisibility);
            this.textviewHideSeed.setVisibility(viewModelHideSeedButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local and does nothing when it is null. An id outside 1
        // to 4 matches no case and is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendReportToSeed();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showUser();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.hideSeed();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.deleteSeed();
                }
                break;
            }
        }
    }

    /**
     * Every inflate overload ends at the bottomsheet_seed_actions layout; the overloads without a
     * component pass DataBindingUtil's default one.
     */
    @NonNull
    public static BottomsheetSeedActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetSeedActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomsheetSeedActionsBinding>inflate(inflater, com.selvovex.app.R.layout.bottomsheet_seed_actions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomsheetSeedActionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetSeedActionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(com.selvovex.app.R.layout.bottomsheet_seed_actions, null, false), bindingComponent);
    }
    @NonNull
    public static BottomsheetSeedActionsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetSeedActionsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's marker string, or binding fails at once with a
        // RuntimeException that shows the tag found.
        if (!"layout/bottomsheet_seed_actions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomsheetSeedActionsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
