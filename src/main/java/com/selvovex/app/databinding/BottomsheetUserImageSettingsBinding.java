/*
 * Gives direct access to the root layout and to the take-photo and choose-photo rows of a user
 * image bottom sheet. Both rows are found by id through sViewsWithIds. It also keeps a
 * UserImageSettingsBottomSheetViewModel, but no view reads from it. The dirty-flag cycle still
 * runs, yet executeBindings only clears the flags, so setting the model neither schedules nor
 * changes any view update.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for bottomsheet_user_image_settings: the take-photo and choose-photo rows, found by
 * id; UserImageSettingsBottomSheet sets their click listener. The viewModel is only stored.
 */
public class BottomsheetUserImageSettingsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both rows are looked up by id: slot 1 is take photo and slot 2 is choose photo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.textview_take_photo, 1);
        sViewsWithIds.put(com.selvovex.app.R.id.textview_choose_photo, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textviewChoosePhoto;
    @NonNull
    public final android.widget.TextView textviewTakePhoto;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.bottomsheets.UserImageSettingsBottomSheetViewModel mViewModel;
    // values
    // listeners

    public BottomsheetUserImageSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root had a marker tag to clear. The rows found by id keep their own tags.
        this.mboundView0.setTag(null);
        // Slot 2 goes to choose photo and slot 1 to take photo, the reverse of the field order
        // above.
        this.textviewChoosePhoto = (android.widget.TextView) bindings[2];
        this.textviewTakePhoto = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Still sets 0x2 and schedules a pass, although that pass changes no view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first pass clears the flags, and again after
        // each invalidateAll.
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
        // Only the viewModel id is accepted. Other ids return false, and a non-null value of
        // another type throws at the cast.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.bottomsheets.UserImageSettingsBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.bottomsheets.UserImageSettingsBottomSheetViewModel ViewModel) {
        // Sets no dirty bit, sends no notification and requests no rebind. getViewModel returns
        // whatever was stored, null included.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.selvovex.app.viewmodels.bottomsheets.UserImageSettingsBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags makes hasPendingBindings return false afterwards. No view
        // is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static BottomsheetUserImageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetUserImageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomsheetUserImageSettingsBinding>inflate(inflater, com.selvovex.app.R.layout.bottomsheet_user_image_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomsheetUserImageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetUserImageSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.bottomsheet_user_image_settings, null, false), bindingComponent);
    }
    @NonNull
    public static BottomsheetUserImageSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomsheetUserImageSettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the bottomsheet_user_image_settings marker tag. A different or
        // missing tag throws, and the message shows the tag that was found.
        if (!"layout/bottomsheet_user_image_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomsheetUserImageSettingsBinding(bindingComponent, view);
    }
}
