/*
 * Binds the welcome screen layout to a WelcomeActivityViewModel. The constructor looks up the
 * views once, and a bitmask of changed inputs lets executeBindings update only the views those
 * inputs affect. Setting the view model, or a change to its observable interactivePartVisibility,
 * drives the login area's visibility and the view model handed to the included terms-and-privacy
 * binding. Five click listeners, each with its own source id, route taps on the three social
 * buttons and the two text buttons through _internalCallbackOnClick to the view model. The static
 * inflate and bind methods create instances, and bind rejects any view not tagged as this layout.
 */
package com.selvovex.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ContentWelcomeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Nine binding slots. The view in slot 1, the login area, holds an include of
     * view_terms_and_privacy, and that include's binding lands in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding tag are found by id; the splash logo goes to slot 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"view_terms_and_privacy"},
                new int[]{7},
                new int[]{com.selvovex.app.R.layout.view_terms_and_privacy});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.imageview_splash_logo, 8);
    }

    @Nullable
    public final com.selvovex.app.databinding.ViewTermsAndPrivacyBinding layoutTermsAndPrivacy;
    @NonNull
    public final android.widget.ImageView imageviewSplashLogo;
    @NonNull
    public final android.widget.LinearLayout loginArea;
    @NonNull
    private final android.support.percent.PercentRelativeLayout rootLayout;
    @NonNull
    private final com.selvovex.app.ui.widgets.SocialButton facebookLoginButton;
    @NonNull
    private final com.selvovex.app.ui.widgets.SocialButton googleLoginButton;
    @NonNull
    private final com.selvovex.app.ui.widgets.SocialButton twitterLoginButton;
    @NonNull
    public final android.widget.TextView textviewLoginButton;
    @NonNull
    public final android.widget.TextView textviewSignupButton;
    @Nullable
    private final android.view.View.OnClickListener mFacebookLoginCallback;
    @Nullable
    private final android.view.View.OnClickListener mLogInCallback;
    @Nullable
    private final android.view.View.OnClickListener mSignInCallback;
    @Nullable
    private final android.view.View.OnClickListener mGoogleLoginCallback;
    @Nullable
    private final android.view.View.OnClickListener mTwitterLoginCallback;
    @Nullable
    private com.selvovex.app.BuildConfig mBuildConfig;
    @Nullable
    private com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel mViewModel;
    /**
     * The bits are 0x1 for interactivePartVisibility changed, 0x2 for the included binding
     * changed, 0x8 for the view model replaced and 0x10 for a full rebind. The mask starts with
     * every bit set, and the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ContentWelcomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observed local fields: id 0 is the view model's visibility
        // ObservableInt and id 1 is the included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Slots 0 to 6 are views tagged in the layout, slot 7 is the included binding and slot 8
        // is the logo found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageviewSplashLogo = (android.widget.ImageView) bindings[8];
        this.layoutTermsAndPrivacy = (com.selvovex.app.databinding.ViewTermsAndPrivacyBinding) bindings[7];
        setContainedBinding(this.layoutTermsAndPrivacy);
        this.loginArea = (android.widget.LinearLayout) bindings[1];
        // mapBindings located these views by their tags, and the tags are cleared once each view
        // is held in a field; the logo was found by id, so it is left alone.
        this.loginArea.setTag(null);
        this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.facebookLoginButton = (com.selvovex.app.ui.widgets.SocialButton) bindings[2];
        this.facebookLoginButton.setTag(null);
        this.googleLoginButton = (com.selvovex.app.ui.widgets.SocialButton) bindings[3];
        this.googleLoginButton.setTag(null);
        this.twitterLoginButton = (com.selvovex.app.ui.widgets.SocialButton) bindings[4];
        this.twitterLoginButton.setTag(null);
        this.textviewLoginButton = (android.widget.TextView) bindings[5];
        this.textviewLoginButton.setTag(null);
        this.textviewSignupButton = (android.widget.TextView) bindings[6];
        this.textviewSignupButton.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to this instance.
        setRootTag(root);
        // listeners
        mFacebookLoginCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mLogInCallback = new android.databinding.generated.callback.OnClickListener(this, 4);
        mSignInCallback = new android.databinding.generated.callback.OnClickListener(this, 5);
        mGoogleLoginCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mTwitterLoginCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings attaches the listeners and hides the
        // social buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed in, because 0x10 alone already selects
                // every block in executeBindings; each mask tested there includes it.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so a full rebind of this screen also
        // refreshes its terms-and-privacy part.
        layoutTermsAndPrivacy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTermsAndPrivacy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 1 and 7 return false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            setBuildConfig((com.selvovex.app.BuildConfig) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBuildConfig(@Nullable com.selvovex.app.BuildConfig BuildConfig) {
        this.mBuildConfig = BuildConfig;
    }
    @Nullable
    public com.selvovex.app.BuildConfig getBuildConfig() {
        return mBuildConfig;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit. notifyPropertyChanged(7) reports the change, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id used in updateRegistration; the return value tells the
        // framework whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInteractivePartVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLayoutTermsAndPrivacy((com.selvovex.app.databinding.ViewTermsAndPrivacyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInteractivePartVisibility(android.databinding.ObservableInt ViewModelInteractivePartVisibility, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; any other id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTermsAndPrivacy(com.selvovex.app.databinding.ViewTermsAndPrivacyBinding LayoutTermsAndPrivacy, int fieldId) {
        // Same rule for the included binding, setting bit 0x2.
        if (fieldId == 0) {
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
        // The flags are copied and cleared under the lock, so changes that arrive while the views
        // are being updated set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInteractivePartVisibilityGet = 0;
        android.databinding.ObservableInt viewModelInteractivePartVisibility = null;
        com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel viewModel = mViewModel;

        // 0x19 covers a visibility change, a new view model and a full rebind. Example:
        // setViewModel alone leaves 0x8. 0x8 & 0x19 is nonzero, so visibility is read again. 0x8 &
        // 0x18 is nonzero, so the model goes to the include. 0x8 & 0x10 is zero, so the listeners
        // are not reset.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.interactivePartVisibility
                    viewModelInteractivePartVisibility = viewModel.interactivePartVisibility;
                }
                // Observes the current ObservableInt, or drops the old observation when it is
                // null, so a later set() on it reaches onFieldChange as local id 0.
                updateRegistration(0, viewModelInteractivePartVisibility);


                // With no view model the value stays 0, which is View.VISIBLE, so the login area
                // is shown.
                if (viewModelInteractivePartVisibility != null) {
                    // read viewModel.interactivePartVisibility.get()
                    viewModelInteractivePartVisibilityGet = viewModelInteractivePartVisibility.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only on a new view model or a full rebind; a visibility change alone does not
            // resend the model.
            this.layoutTermsAndPrivacy.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.loginArea.setVisibility(viewModelInteractivePartVisibilityGet);
        }
        // The listener objects are final, so they are attached only on a full rebind; the three
        // social buttons are set to GONE on every such pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.facebookLoginButton.setOnClickListener(mFacebookLoginCallback);
            this.facebookLoginButton.setVisibility(View.GONE);
            this.googleLoginButton.setOnClickListener(mGoogleLoginCallback);
            this.googleLoginButton.setVisibility(View.GONE);
            this.twitterLoginButton.setOnClickListener(mTwitterLoginCallback);
            this.twitterLoginButton.setVisibility(View.GONE);
            this.textviewLoginButton.setOnClickListener(mLogInCallback);
            this.textviewSignupButton.setOnClickListener(mSignInCallback);
        }
        // Runs the included binding's pending updates after this binding's own.
        executeBindingsOn(layoutTermsAndPrivacy);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = viewModel != null;

        // The view model is read once per tap, and the tap does nothing when none is set.
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFacebookLoginButtonClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGoogleLoginButtonClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTwitterLoginButtonClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLogInButtonClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSignInButtonClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ContentWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil does both the inflation and the binding.
        return android.databinding.DataBindingUtil.<ContentWelcomeBinding>inflate(inflater, com.selvovex.app.R.layout.content_welcome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentWelcomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then binds the new view.
        return bind(inflater.inflate(com.selvovex.app.R.layout.content_welcome, null, false), bindingComponent);
    }
    @NonNull
    public static ContentWelcomeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentWelcomeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails here with a RuntimeException
        // that names the tag it found.
        if (!"layout/content_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentWelcomeBinding(bindingComponent, view);
    }
}
