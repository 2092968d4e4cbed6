/*
 * Connects the profile layout's views to a ProfileFragmentViewModel. The constructor looks up the
 * views, creates ten click listeners and asks for a full bind. Changes arrive either through
 * setViewModel or through observable fields registered in executeBindings; their callbacks land in
 * onFieldChange and set bits in mDirtyFlags. executeBindings later takes and clears those bits
 * under the object lock, re-reads only the values whose mask bits are set, and pushes them into
 * the views. Clicks on bound views all go through _internalCallbackOnClick, which maps each
 * listener's source id to one view-model action.
 */
package com.selvovex.app.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvovex.app.R;

/**
 * Implements OnClickListener.Listener so that every click listener created in the constructor
 * calls back into this one object, each with its own source id.
 */
public class FragmentProfileBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have ids but no bound values to their slots in the array
     * built by mapBindings; these are slots 14 to 19, after the bound views in slots 0 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must agree with the index the constructor reads from the mapped
        // array for the same view.
        sViewsWithIds.put(R.id.top_part, 14);
        sViewsWithIds.put(R.id.imageview_profile, 15);
        sViewsWithIds.put(R.id.container_right_buttons, 16);
        sViewsWithIds.put(R.id.buttons_area, 17);
        sViewsWithIds.put(R.id.tablayout_profile_tabs, 18);
        sViewsWithIds.put(R.id.viewpager_profile, 19);
    }
    // views
    @NonNull
    public final com.selvovex.app.ui.widgets.SocialButton btnRequest;
    @NonNull
    public final com.selvovex.app.ui.widgets.SocialButton buttonFollow;
    @NonNull
    public final android.widget.LinearLayout buttonsArea;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.RelativeLayout containerRightButtons;
    @NonNull
    public final android.widget.ImageView imageviewChat;
    @NonNull
    public final android.widget.ImageView imageviewMessges;
    @NonNull
    public final android.widget.ImageView imageviewProfile;
    @NonNull
    public final android.widget.ImageView imageviewSettings;
    /**
     * These bound views have no resource ids, so they are reached only through their slots (11, 13
     * and 3) in the mapped array and stay private.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout relativeTop;
    @NonNull
    public final android.widget.FrameLayout roundedImageContainer;
    @NonNull
    public final com.selvovex.app.ui.widgets.WrapContentTabLayout tablayoutProfileTabs;
    @NonNull
    public final android.widget.TextView textviewFollowers;
    @NonNull
    public final android.widget.TextView textviewFollowings;
    @NonNull
    public final android.widget.TextView textviewUserName;
    @NonNull
    public final android.support.design.widget.AppBarLayout topPart;
    @NonNull
    public final android.support.v4.view.ViewPager viewpagerProfile;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observable slots this binding tracks, one for each registration id 0
        // to 6 used by updateRegistration and routed back through onFieldChange.
        super(bindingComponent, root, 7);
        // mapBindings walks the view tree once and fills a 20-slot array; slots 0 to 13 are views
        // marked for binding, and slots 14 to 19 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnRequest = (com.selvovex.app.ui.widgets.SocialButton) bindings[9];
        // Clearing the tag removes the binding marker once a bound view has been found; views
        // found only by id, such as buttonsArea, keep their tags.
        this.btnRequest.setTag(null);
        this.buttonFollow = (com.selvovex.app.ui.widgets.SocialButton) bindings[8];
        this.buttonFollow.setTag(null);
        this.buttonsArea = (android.widget.LinearLayout) bindings[17];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.containerRightButtons = (android.widget.RelativeLayout) bindings[16];
        this.imageviewChat = (android.widget.ImageView) bindings[5];
        this.imageviewChat.setTag(null);
        this.imageviewMessges = (android.widget.ImageView) bindings[6];
        this.imageviewMessges.setTag(null);
        this.imageviewProfile = (android.widget.ImageView) bindings[15];
        this.imageviewSettings = (android.widget.ImageView) bindings[7];
        this.imageviewSettings.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Slot 0 is the layout's root view.
        this.relativeTop = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.relativeTop.setTag(null);
        this.roundedImageContainer = (android.widget.FrameLayout) bindings[2];
        this.roundedImageContainer.setTag(null);
        this.tablayoutProfileTabs = (com.selvovex.app.ui.widgets.WrapContentTabLayout) bindings[18];
        this.textviewFollowers = (android.widget.TextView) bindings[10];
        this.textviewFollowers.setTag(null);
        this.textviewFollowings = (android.widget.TextView) bindings[12];
        this.textviewFollowings.setTag(null);
        this.textviewUserName = (android.widget.TextView) bindings[4];
        this.textviewUserName.setTag(null);
        this.topPart = (android.support.design.widget.AppBarLayout) bindings[14];
        this.viewpagerProfile = (android.support.v4.view.ViewPager) bindings[19];
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 3);
        // mCallback14 carries source id 1; for every listener the number in the field name differs
        // from its source id, so match listeners by the id passed here, not by the name.
        mCallback14 = new OnClickListener(this, 1);
        mCallback23 = new OnClickListener(this, 10);
        mCallback19 = new OnClickListener(this, 6);
        mCallback17 = new OnClickListener(this, 4);
        mCallback21 = new OnClickListener(this, 8);
        mCallback20 = new OnClickListener(this, 7);
        mCallback22 = new OnClickListener(this, 9);
        mCallback18 = new OnClickListener(this, 5);
        // Runs after the listeners exist, because the first bind is the one that attaches them to
        // the views.
        invalidateAll();
    }

    /**
     * Sets only bit 0x100, which replaces the starting value of mDirtyFlags and means a full bind.
     * Every mask tested in executeBindings includes 0x100, so all values are recomputed and the
     * listeners are attached. requestRebind then asks for executeBindings to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, for example from the constructor's
     * invalidateAll until the first executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 7, the same id setViewModel passes to notifyPropertyChanged, is accepted;
     * any other id leaves the state unchanged and returns false. The cast throws
     * ClassCastException if a non-null object of another type comes with id 7.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, then sets bit 0x80. Every value mask in executeBindings includes
     * 0x80, so replacing the view model, or clearing it with null, recomputes all bound values. It
     * does not reattach the listeners, which depend on bit 0x100; they read mViewModel at click
     * time, so they reach the new object without being reattached.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Returns null before setViewModel is called, or after it is called with null.
     */
    @Nullable
    public com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The localFieldId is the registration id under which an observable was registered in
     * executeBindings. Ids 0 to 6 each go to one handler that sets the matching dirty bit, and any
     * other id returns false. The result reports whether the change was handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserGet((com.selvovex.app.kotlin.repository.data.user.User) object, fieldId);
            case 1 :
                return onChangeViewModelAcceptButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelFollowingStatusIcon((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSentFollowRequestButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUser((android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User>) object, fieldId);
            case 5 :
                return onChangeViewModelFollowers((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelFollowings((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 watches the User object itself, registered after it is read from viewModel.user, so a
     * change inside the current user sets 0x1 and refreshes the username. Only fieldId 0 sets the
     * bit; any other property id returns false and causes no update.
     */
    private boolean onChangeViewModelUserGet(com.selvovex.app.kotlin.repository.data.user.User ViewModelUserGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler follows the same pattern: only fieldId 0 sets the one bit its registration id
     * maps to, here 0x2 for the request button's visibility.
     */
    private boolean onChangeViewModelAcceptButtonVisibility(android.databinding.ObservableInt ViewModelAcceptButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the follow button's icon value.
     */
    private boolean onChangeViewModelFollowingStatusIcon(android.databinding.ObservableInt ViewModelFollowingStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the follow button's text.
     */
    private boolean onChangeViewModelSentFollowRequestButtonText(android.databinding.ObservableField<java.lang.String> ViewModelSentFollowRequestButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 means the user field now holds another object, so the username is re-read and the
     * User registration under id 0 is replaced.
     */
    private boolean onChangeViewModelUser(android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only the followers count text.
     */
    private boolean onChangeViewModelFollowers(android.databinding.ObservableInt ViewModelFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes only the followings count text.
     */
    private boolean onChangeViewModelFollowings(android.databinding.ObservableInt ViewModelFollowings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Locals start at defaults, so a null view model or a null observable leaves 0, false or null
     * in them. Those defaults are still written to the views: counts show "0" and the request
     * button gets visibility 0, which is View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoggedUserItemsVisibility = 0;
        java.lang.String viewModelUserUsername = null;
        android.databinding.ObservableInt viewModelAcceptButtonVisibility = null;
        int viewModelAcceptButtonVisibilityGet = 0;
        android.databinding.ObservableInt viewModelFollowingStatusIcon = null;
        int viewModelFollowingStatusIconGet = 0;
        boolean viewModelGetAnotherUserItemsVisibility = false;
        android.databinding.ObservableField<java.lang.String> viewModelSentFollowRequestButtonText = null;
        java.lang.String viewModelSentFollowRequestButtonTextGet = null;
        android.databinding.ObservableInt viewModelFollowers = null;
        int viewModelFollowersGet = 0;
        com.selvovex.app.kotlin.repository.data.user.User viewModelUserGet = null;
        android.databinding.ObservableInt viewModelFollowings = null;
        int viewModelFollowingsGet = 0;
        java.lang.String viewModelFollowersGetViewModelFollowingsGetJavaLangString = null;
        int viewModelGetAnotherUserItemsVisibilityViewGONE = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the view model once into a local makes the whole pass use one object, even if
        // setViewModel runs in the meantime.
        com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelFollowersGetViewModelFollowingsGetJavaLangStringJavaLangStringJavaLangString = null;
        android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> viewModelUser = null;

        // 0x1ff covers bits 0 to 8, so this outer test passes whenever any tracked value, a new
        // view model or a full bind is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each inner mask is one field bit plus 0x80 and 0x100; 0x182, for example, matches a
            // full bind, a new view model or an acceptButtonVisibility change. updateRegistration
            // runs even with a null observable, so whatever was watched in slot 1 is replaced by
            // the current field, if any.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.acceptButtonVisibility
                        viewModelAcceptButtonVisibility = viewModel.acceptButtonVisibility;
                    }
                    updateRegistration(1, viewModelAcceptButtonVisibility);


                    if (viewModelAcceptButtonVisibility != null) {
                        // read ViewModel.acceptButtonVisibility.get()
                        viewModelAcceptButtonVisibilityGet = viewModelAcceptButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.followingStatusIcon
                        viewModelFollowingStatusIcon = viewModel.followingStatusIcon;
                    }
                    updateRegistration(2, viewModelFollowingStatusIcon);


                    if (viewModelFollowingStatusIcon != null) {
                        // read ViewModel.followingStatusIcon.get()
                        viewModelFollowingStatusIconGet = viewModelFollowingStatusIcon.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.sentFollowRequestButtonText
                        viewModelSentFollowRequestButtonText = viewModel.sentFollowRequestButtonText;
                    }
                    updateRegistration(3, viewModelSentFollowRequestButtonText);


                    if (viewModelSentFollowRequestButtonText != null) {
                        // read ViewModel.sentFollowRequestButtonText.get()
                        viewModelSentFollowRequestButtonTextGet = viewModelSentFollowRequestButtonText.get();
                    }
            }
            // 0x191 joins full bind, view model, the user field (0x10) and the User object (0x1).
            // The chain is read step by step: the field, its current User, then the username.
            // Registering that User under id 0 lets edits inside it reach
            // onChangeViewModelUserGet. A null at any step leaves the username null.
            if ((dirtyFlags & 0x191L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.user
                        viewModelUser = viewModel.user;
                    }
                    updateRegistration(4, viewModelUser);


                    if (viewModelUser != null) {
                        // read ViewModel.user.get()
                        viewModelUserGet = viewModelUser.get();
                    }
                    updateRegistration(0, viewModelUserGet);


                    if (viewModelUserGet != null) {
                        // read ViewModel.user.get().username
                        viewModelUserUsername = viewModelUserGet.getUsername();
                    }
            }
            // Worked case: followers set to 1234 marks only 0x20. The mask 0x1a0 matches, the
            // count is read and turned into "1234", and among the view updates below only the
            // followers text is set. The long local name holds the followers text, and the shorter
            // one below holds the followings text.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.followers
                        viewModelFollowers = viewModel.followers;
                    }
                    updateRegistration(5, viewModelFollowers);


                    if (viewModelFollowers != null) {
                        // read ViewModel.followers.get()
                        viewModelFollowersGet = viewModelFollowers.get();
                    }


                    // read Integer.toString(ViewModel.followers.get())
                    viewModelFollowersGetViewModelFollowingsGetJavaLangStringJavaLangStringJavaLangString = java.lang.Integer.toString(viewModelFollowersGet);
            }
            // Same steps as followers but with bit 0x40; a null view model or null field leaves
            // the count at 0, shown as "0".
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.followings
                        viewModelFollowings = viewModel.followings;
                    }
                    updateRegistration(6, viewModelFollowings);


                    if (viewModelFollowings != null) {
                        // read ViewModel.followings.get()
                        viewModelFollowingsGet = viewModelFollowings.get();
                    }


                    // read Integer.toString(ViewModel.followings.get())
                    viewModelFollowersGetViewModelFollowingsGetJavaLangString = java.lang.Integer.toString(viewModelFollowingsGet);
            }
            // These two values come from getters, not observable fields, so nothing registers for
            // them. They refresh only on a full bind or a new view model, which is why the mask is
            // just 0x180.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loggedUserItemsVisibility
                    viewModelLoggedUserItemsVisibility = viewModel.getLoggedUserItemsVisibility();
                    // read ViewModel.getAnotherUserItemsVisibility()
                    viewModelGetAnotherUserItemsVisibility = viewModel.getAnotherUserItemsVisibility();
                }
            if((dirtyFlags & 0x180L) != 0) {
                if(viewModelGetAnotherUserItemsVisibility) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read ViewModel.getAnotherUserItemsVisibility() ? View.GONE : View.VISIBLE
                viewModelGetAnotherUserItemsVisibilityViewGONE = ((viewModelGetAnotherUserItemsVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full bind (bit 0x100), which the constructor's
            // invalidateAll sets; setViewModel by itself never reaches this block.
            this.btnRequest.setOnClickListener(mCallback19);
            this.buttonFollow.setOnClickListener(mCallback18);
            this.imageviewChat.setOnClickListener(mCallback15);
            this.imageviewMessges.setOnClickListener(mCallback16);
            this.imageviewSettings.setOnClickListener(mCallback17);
            this.mboundView11.setOnClickListener(mCallback21);
            this.mboundView13.setOnClickListener(mCallback23);
            this.roundedImageContainer.setOnClickListener(mCallback14);
            this.textviewFollowers.setOnClickListener(mCallback20);
            this.textviewFollowings.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The int from acceptButtonVisibility is passed unchanged as a View visibility value.
            this.btnRequest.setVisibility(viewModelAcceptButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // When getAnotherUserItemsVisibility() is true, the follow button and chat icon become
            // GONE, otherwise VISIBLE. The messages icon, the settings icon and mboundView3 take
            // the view model's loggedUserItemsVisibility int unchanged.
            this.buttonFollow.setVisibility(viewModelGetAnotherUserItemsVisibilityViewGONE);
            this.imageviewChat.setVisibility(viewModelGetAnotherUserItemsVisibilityViewGONE);
            this.imageviewMessges.setVisibility(viewModelLoggedUserItemsVisibility);
            this.imageviewSettings.setVisibility(viewModelLoggedUserItemsVisibility);
            this.mboundView3.setVisibility(viewModelLoggedUserItemsVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Passes the followingStatusIcon value unchanged; it is 0 when the view model or the
            // field is null.
            this.buttonFollow.setIconSrc(viewModelFollowingStatusIconGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.buttonFollow.setText(viewModelSentFollowRequestButtonTextGet);
        }
        if ((dirtyFlags & 0x191L) != 0) {

            // The username feeds both the collapsing toolbar title and the name text, so the two
            // always change together, and both get null when no user is set.
            this.collapsingToolbar.setTitle(viewModelUserUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelUserUsername);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFollowers, viewModelFollowersGetViewModelFollowingsGetJavaLangStringJavaLangStringJavaLangString);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFollowings, viewModelFollowersGetViewModelFollowingsGetJavaLangString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel viewModel = mViewModel;



        // Each case reads mViewModel again at click time and calls one action only if it is
        // non-null, so a click before setViewModel, or after it is set to null, does nothing. Ids
        // map to views as attached in executeBindings: 1 rounded image container, 2 chat, 3
        // messages, 4 settings, 5 follow button, 6 request button, 7 followers count, 8
        // mboundView11, 9 followings count, 10 mboundView13. Any other id matches no case and is
        // ignored.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToChat();
                }
                break;
            }
            // The followers count (id 7) and mboundView11 (id 8) both call goToFollowers.
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToFollowers();
                }
                break;
            }
            // The followings count (id 9) and mboundView13 (id 10) both call goToFollowing.
            case 9: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToFollowing();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showProfilePictureSettings();
                }
                break;
            }
            // Id 5 is the follow button, whose icon and text come from followingStatusIcon and
            // sentFollowRequestButtonText.
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFollowStatusClick();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showSettings();
                }
                break;
            }
            // Id 6 is btnRequest, whose visibility follows acceptButtonVisibility.
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAcceptRequestClick();
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToFollowers();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToMessenger();
                }
                break;
            }
            case 10: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goToFollowing();
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot are passed through to the
     * inflate overload below.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.fragment_profile under the given parent and returns the
     * binding created for it.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default DataBindingComponent and inflates with no parent.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root is never attached to anything, then checks and binds it
     * through bind.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not the marker string for this layout, such as a view from
     * another layout, by throwing RuntimeException with the tag that was found.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.user.get()
        flag 1 (0x2L): viewModel.acceptButtonVisibility
        flag 2 (0x4L): viewModel.followingStatusIcon
        flag 3 (0x8L): viewModel.sentFollowRequestButtonText
        flag 4 (0x10L): viewModel.user
        flag 5 (0x20L): viewModel.followers
        flag 6 (0x40L): viewModel.followings
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.getAnotherUserItemsVisibility() ? View.GONE : View.VISIBLE == false
        flag 10 (0x400L): viewModel.getAnotherUserItemsVisibility() ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
