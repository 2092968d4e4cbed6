/*
 * Binds a TermsAndPrivacyActivityViewModel's rawHtml observable field to the layout's single
 * WebView by passing the current string to TermsAndPrivacyActivity.setHtmlData. setViewModel,
 * changes to rawHtml and invalidateAll each set a dirty bit and request a rebind. executeBindings
 * takes and clears the bits, registers the rawHtml field again and pushes its value. The binding
 * is one-way: nothing flows from the WebView back to the view model.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;

public class ContentTermsAndPrivacyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views looked up by id; the WebView is found through its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.TermsAndPrivacyActivityViewModel mViewModel;

    // General declarations
    /** The dirty flag */
    private long mDirtyFlags = -1L;

    @NonNull
    public final android.webkit.WebView webviewDocument;

    /**
     * The 1 passed to super is the single observable slot, used for rawHtml. mapBindings expects 1
     * bound view, the WebView at index 0, which is also the root.
     */
    public ContentTermsAndPrivacyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webviewDocument = ((android.webkit.WebView) bindings[0]);
        this.webviewDocument.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The only mask in executeBindings is 0x7, so any
                // single bit triggers the same complete rebind.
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
        // Only variable id 7 is accepted, and its value must be a TermsAndPrivacyActivityViewModel
        // or null, otherwise the cast throws ClassCastException; other ids return false.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.TermsAndPrivacyActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 so the next pass reads rawHtml from the new model; a null model leads to
     * setHtmlData receiving null.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.TermsAndPrivacyActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.TermsAndPrivacyActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRawHtml((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks bit 0x1; any other id returns false and leaves
     * the flags as they are.
     */
    private boolean onChangeViewModelRawHtml(android.databinding.ObservableField<java.lang.String> viewModelRawHtml, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change arriving mid-pass is bound on
     * the next pass. The bits 0x1 rawHtml change, 0x2 new view model and 0x4 full refresh all fall
     * inside mask 0x7, so every pass with a bit set re-reads and re-sends the html.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvovex.app.viewmodels.activity.TermsAndPrivacyActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelRawHtmlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRawHtml = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rawHtml
                    viewModelRawHtml = viewModel.rawHtml;
                }
                // Registering slot 0 again on each pass moves the listener to the current rawHtml
                // field; a null field drops the registration.
                updateRegistration(0, viewModelRawHtml);


                if (viewModelRawHtml != null) {
                    // read viewModel.rawHtml.get()
                    viewModelRawHtmlGet = viewModelRawHtml.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when either the view model or its rawHtml field is null, or when the
            // field holds null.
            com.selvovex.app.ui.activities.TermsAndPrivacyActivity.setHtmlData(this.webviewDocument, viewModelRawHtmlGet);
        }
    }

    @NonNull
    public static ContentTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ContentTermsAndPrivacyBinding) DataBindingUtil.inflate(inflater, R.layout.content_terms_and_privacy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_terms_and_privacy, null, false), bindingComponent);
    }

    @NonNull
    public static ContentTermsAndPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentTermsAndPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/content_terms_and_privacy_0. Any other view,
        // including one with no tag, makes bind throw a RuntimeException.
        if (!"layout/content_terms_and_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentTermsAndPrivacyBinding(bindingComponent, view);
    }
}
