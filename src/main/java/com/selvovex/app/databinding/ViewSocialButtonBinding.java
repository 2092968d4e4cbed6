/*
 * Finds the icon and the text of the social button layout once, when the binding is built, and
 * keeps them in final fields for the caller to set up in code. The static table maps each view id
 * to a slot in the array that mapBindings fills, and the constructor reads those slots. The
 * constructor then tags the root with this binding and marks one pass as pending. With no
 * variables or expressions, the dirty flag only records whether that pass has run.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for view_social_button, inflated into SocialButton: the icon and the text, found by
 * id. The layout declares no variables.
 */
public class ViewSocialButtonBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the constructor reads: the icon is slot 1, the
        // text is slot 2, and slot 0 is kept for the root.
        sViewsWithIds.put(com.selvovex.app.R.id.imageview_social_button_icon, 1);
        sViewsWithIds.put(com.selvovex.app.R.id.textview_social_button_text, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageviewSocialButtonIcon;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textviewSocialButtonText;
    // variables
    // values
    // listeners

    public ViewSocialButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: the root plus the two views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageviewSocialButtonIcon = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is only needed so bind can check the view; it is cleared before
        // setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        this.textviewSocialButtonText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for the one full pass, so hasPendingBindings
                // reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing in the layout is bound to data, so taking and zeroing the flags under the
            // lock is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ViewSocialButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSocialButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSocialButtonBinding>inflate(inflater, com.selvovex.app.R.layout.view_social_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSocialButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSocialButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the tag check
        // runs before the binding is built.
        return bind(inflater.inflate(com.selvovex.app.R.layout.view_social_button, null, false), bindingComponent);
    }
    @NonNull
    public static ViewSocialButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSocialButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Once the constructor has cleared the root's tag, a second bind on the same view fails
        // here too, because the tag is now null.
        if (!"layout/view_social_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSocialButtonBinding(bindingComponent, view);
    }
}
