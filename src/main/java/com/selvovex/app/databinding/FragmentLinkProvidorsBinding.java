/*
 * Binds a screen of three social sign-in buttons to a LinkProvidersFragmentViewModel, which only
 * receives their clicks. No view model value is shown and nothing is observed, so executeBindings
 * only attaches the three click listeners during a full invalidation. Each listener carries a
 * source id that _internalCallbackOnClick maps to one of the view model's handlers, and it reads
 * the current view model when the click happens.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.ui.widgets.SocialButton;
import com.selvovex.app.viewmodels.fragment.LinkProvidersFragmentViewModel;

public class FragmentLinkProvidorsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because every view collected here carries a binding tag, so there are no id-only views
     * to map.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means a new view model and 0x2 a full invalidation. The starting value -1L is
     * replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    private final SocialButton facebookButton;
    @NonNull
    private final SocialButton googleButton;
    @NonNull
    private final SocialButton twitterButton;

    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private LinkProvidersFragmentViewModel mViewModel;

    public FragmentLinkProvidorsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observer slots, since nothing here is watched for changes.
        super(bindingComponent, root, 0);
        // Four tagged views: the root at index 0, then facebookButton, googleButton and
        // twitterButton at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.facebookButton = (SocialButton) bindings[1];
        this.facebookButton.setTag(null);
        this.googleButton = (SocialButton) bindings[2];
        this.googleButton.setTag(null);
        this.twitterButton = (SocialButton) bindings[3];
        this.twitterButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 1);
        mCallback15 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit leads executeBindings to attach the listeners.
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
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((LinkProvidersFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which executeBindings never tests, so the scheduled pass changes no view. The new
     * view model still takes effect, because each click reads mViewModel.
     */
    public void setViewModel(@Nullable LinkProvidersFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public LinkProvidersFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field event can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvovex.app.viewmodels.fragment.LinkProvidersFragmentViewModel viewModel = mViewModel;

        // 0x2 is set only by invalidateAll, so the three listeners are attached once for each full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

                this.facebookButton.setOnClickListener(mCallback14);
                this.googleButton.setOnClickListener(mCallback15);
                this.twitterButton.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Cases are matched by source id, not by their order. Id 3 is twitterButton, and if no
            // view model is set the click is dropped.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.fragment.LinkProvidersFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTwitterLoginButtonClick(callbackArg_0);
                }
                break;
            }
            // Id 1 is facebookButton. The clicked view is handed to the handler.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.selvovex.app.viewmodels.fragment.LinkProvidersFragmentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFacebookLoginButtonClick(callbackArg_0);
                }
                break;
            }
            // Id 2 is googleButton, handled the same way.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.fragment.LinkProvidersFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGoogleLoginButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentLinkProvidorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLinkProvidorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLinkProvidorsBinding)DataBindingUtil.<FragmentLinkProvidorsBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_link_providors, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLinkProvidorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLinkProvidorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_link_providors, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLinkProvidorsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLinkProvidorsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag is not this layout marker is rejected with a RuntimeException that
        // names the tag it found.
        if (!"layout/fragment_link_providors_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLinkProvidorsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end
    */
}
