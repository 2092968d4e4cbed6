/*
 * Binds one row of the row_login_provider layout to a LoginProviderViewModel and shows the
 * provider display name of the view model's item in a text view. The constructor, reached through
 * the static inflate and bind methods, locates both views by tag and calls invalidateAll so that
 * the first executeBindings pass writes the name. setViewModel and setVariable store the view
 * model, set bit 0x1 and request a rebind. executeBindings reads and clears the bits under the
 * lock, then walks from the view model to its item to the display name, stopping at the first
 * null.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.user.LoginProvider;
import com.selvovex.app.viewmodels.viewholder.LoginProviderViewModel;

public class RowLoginProviderBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // No view is located by id; both slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private LoginProviderViewModel mViewModel;
    @NonNull
    public final TextView textviewProviderName;
    
    public RowLoginProviderBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        super(bindingComponent, root, 0);
        // There are two slots: 0 is the root layout and 1 is the provider name text view, and both
        // tags are cleared once the views are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewProviderName = (TextView) bindings[1];
        this.textviewProviderName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-redraw bit; assigning it replaces the all-ones starting value, so
            // the first pass rewrites the name.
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
    
    public boolean setVariable(
            int variableId,
            @Nullable final Object variable
    )  {
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            // A value that is not a LoginProviderViewModel throws ClassCastException; null clears
            // the view model.
            setViewModel((LoginProviderViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
    
    public void setViewModel(@Nullable final LoginProviderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing in 0x1 keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Nullable
    public LoginProviderViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change made during the update sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemProviderDisplayName = null;
        LoginProvider itemJvmField = null;
        LoginProviderViewModel viewModel = mViewModel;
        // The item is read fresh on each pass and is not watched, so a new item inside the same
        // view model appears only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.item
            if (viewModel != null) {
                itemJvmField = viewModel.getItem();
            }
            // read viewModel.item.providerDisplayName
            if (itemJvmField != null) {
                // A null view model or a null item both leave the name null, and the text view is
                // then given null.
                itemProviderDisplayName = itemJvmField.getProviderDisplayName();
            }
            TextViewBindingAdapter.setText(this.textviewProviderName, itemProviderDisplayName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    @NonNull
    public static RowLoginProviderBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowLoginProviderBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        return DataBindingUtil.<RowLoginProviderBinding>inflate(inflater, R.layout.row_login_provider, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RowLoginProviderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowLoginProviderBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.row_login_provider, null, false), bindingComponent);
    }
    
    @NonNull
    public static RowLoginProviderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RowLoginProviderBinding bind(
            @NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent
    ) {
        // Only a root tagged "layout/row_login_provider_0" is accepted; any other view throws with
        // its tag in the message.
        if (!"layout/row_login_provider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowLoginProviderBinding(bindingComponent, view);
    }
}
