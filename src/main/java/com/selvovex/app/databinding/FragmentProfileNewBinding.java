/*
 * Binds the profile fragment layout to a ProfileFragmentViewModel: it shows the username, follower
 * and following counts, follow and request button state, and the visibility of own-profile versus
 * other-user controls, and sends view clicks to view-model methods. Observable fields on the view
 * model call onFieldChange, which sets bits in mDirtyFlags and reports whether a rebind is needed.
 * executeBindings then takes and clears those bits under the object lock and recomputes only the
 * values whose bits are set. A full invalidation (bit 0x200) also attaches every click listener
 * and sets two fixed visibilities. Each click listener carries a source id, which
 * _internalCallbackOnClick maps to one view-model method.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.BuildConfig;
import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.widgets.SocialButton;
import com.selvovex.app.ui.widgets.WrapContentTabLayout;
import com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileNewBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to their slots in the bindings array;
     * slots 16 to 21 sit after the bound views, which take slots 0 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_part, 16);
        sViewsWithIds.put(R.id.background, 17);
        sViewsWithIds.put(R.id.imageview_profile, 18);
        sViewsWithIds.put(R.id.buttons_area, 19);
        sViewsWithIds.put(R.id.tablayout_profile_tabs, 20);
        sViewsWithIds.put(R.id.viewpager_profile, 21);
    }
    // views
    @NonNull
    public final View background;
    @NonNull
    public final SocialButton btnRequest;
    @NonNull
    public final SocialButton buttonFollow;
    @NonNull
    public final LinearLayout buttonsArea;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imageviewChat;
    @NonNull
    public final ImageView imageviewMessges;
    @NonNull
    public final CircleImageView imageviewProfile;
    @NonNull
    public final ImageView imageviewSettings;
    @NonNull
    public final CoordinatorLayout relativeTop;
    @NonNull
    public final FrameLayout roundedImageContainer;
    @NonNull
    public final WrapContentTabLayout tablayoutProfileTabs;
    @NonNull
    public final TextView textviewFollowers;
    @NonNull
    public final TextView textviewFollowings;
    @NonNull
    public final TextView textviewUserName;
    @NonNull
    public final AppBarLayout topPart;
    @NonNull
    public final ViewPager viewpagerProfile;
    // variables
    @Nullable
    private BuildConfig mBuildConfig;
    @Nullable
    private ProfileFragmentViewModel mViewModel;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final LinearLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Fills the final view fields from the slots found by mapBindings, creates the click listeners
     * and then asks for a first full bind, so a new instance shows nothing from the view model
     * until that pending bind runs.
     */
    public FragmentProfileNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable registration slots, local field ids 0 to 6, which
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 7);
        // The 22 slots cover bound views 0 to 15 plus the six id-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.background = (View) bindings[17];
        this.btnRequest = (SocialButton) bindings[10];
        // Bound views have their layout tag cleared once they are found, so the tag is free
        // afterwards; views without expressions keep their tags.
        this.btnRequest.setTag(null);
        this.buttonFollow = (SocialButton) bindings[9];
        this.buttonFollow.setTag(null);
        this.buttonsArea = (LinearLayout) bindings[19];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.imageviewChat = (ImageView) bindings[4];
        this.imageviewChat.setTag(null);
        this.imageviewMessges = (ImageView) bindings[5];
        this.imageviewMessges.setTag(null);
        this.imageviewProfile = (CircleImageView) bindings[18];
        this.imageviewSettings = (ImageView) bindings[6];
        this.imageviewSettings.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.relativeTop = (CoordinatorLayout) bindings[0];
        this.relativeTop.setTag(null);
        this.roundedImageContainer = (FrameLayout) bindings[2];
        this.roundedImageContainer.setTag(null);
        this.tablayoutProfileTabs = (WrapContentTabLayout) bindings[20];
        this.textviewFollowers = (TextView) bindings[12];
        this.textviewFollowers.setTag(null);
        this.textviewFollowings = (TextView) bindings[14];
        this.textviewFollowings.setTag(null);
        this.textviewUserName = (TextView) bindings[7];
        this.textviewUserName.setTag(null);
        this.topPart = (AppBarLayout) bindings[16];
        this.viewpagerProfile = (ViewPager) bindings[21];
        // Each listener below wraps this binding with a source id from 1 to 10;
        // _internalCallbackOnClick switches on that id when a click arrives.
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 8);
        mCallback56 = new OnClickListener(this, 9);
        mCallback49 = new OnClickListener(this, 2);
        mCallback52 = new OnClickListener(this, 5);
        mCallback54 = new OnClickListener(this, 7);
        mCallback53 = new OnClickListener(this, 6);
        mCallback50 = new OnClickListener(this, 3);
        mCallback48 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 4);
        mCallback57 = new OnClickListener(this, 10);
        // Sets only the 0x200 bit, replacing the all-ones start value, and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0x200 means rebind everything. Its masks in executeBindings cover every per-field block
     * and the listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because 0x200 already selects every
                // block that any other bit would.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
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
     * Variable id 1 selects the build config and id 7 the view model; any other id leaves the
     * binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setBuildConfig((BuildConfig) variable);
        }
        else if (7 == variableId) {
            setViewModel((ProfileFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mBuildConfig, so setting it has no visible effect on the views.
     */
    public void setBuildConfig(@Nullable BuildConfig BuildConfig) {
        this.mBuildConfig = BuildConfig;
    }
    @Nullable
    public BuildConfig getBuildConfig() {
        return mBuildConfig;
    }

    /**
     * Replaces the view model and forces every view-model-driven block to run on the next bind.
     * Those blocks call updateRegistration again, which moves the observers from the old view
     * model's fields to the new one's.
     */
    public void setViewModel(@Nullable ProfileFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every per-field mask (0x302, 0x304, 0x308, 0x311, 0x320, 0x340, 0x300),
            // so a new view model recomputes all values.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that variable 7 changed before the rebind request.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ProfileFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The localFieldId is the slot passed to updateRegistration: 0 is the current User object, 1
     * to 6 are the view model's observable fields. A true return tells the caller that a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserGet((User) object, fieldId);
            case 1 :
                return onChangeViewModelAcceptButtonVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelFollowingStatusIcon((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSentFollowRequestButtonText((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelUser((ObservableField<User>) object, fieldId);
            case 5 :
                return onChangeViewModelFollowers((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelFollowings((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole object changed, marks the User dirty. A change reported
     * with a specific property id returns false, so a username change sent that way does not
     * refresh the title.
     */
    private boolean onChangeViewModelUserGet(User ViewModelUserGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler below sets one dirty bit for its slot (slot 1 is 0x2, slot 2 is 0x4, and so on
     * up to slot 6 at 0x40), and only for fieldId 0.
     */
    private boolean onChangeViewModelAcceptButtonVisibility(ObservableInt ViewModelAcceptButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowingStatusIcon(ObservableInt ViewModelFollowingStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSentFollowRequestButtonText(ObservableField<String> ViewModelSentFollowRequestButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(ObservableField<User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowers(ObservableInt ViewModelFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowings(ObservableInt ViewModelFollowings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model once and recomputes each value only when its own bit, the view-model
     * bit 0x100 or the full bit 0x200 is set. Then it pushes the results into views under the same
     * masks. For example, a followers change sets only 0x20, so only the 0x320 read and the
     * followers text update run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that arrives while views
        // are being updated sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clicks and bindings read the view model through this single local, so a concurrent
        // setViewModel cannot mix fields from two view models within one pass.
        com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x200L) != 0) {
            dirtyFlags |= 0x800L;
        }
        int viewModelAcceptButtonVisibilityGet = 0;
        int viewModelAnotherUserItemsVisibilityGoneVisible = 0;
        int viewModelLoggedUserItemsVisibility = 0;
        int viewModelFollowingStatusIconGet = 0;
        java.lang.String viewModelSentFollowRequestButtonTextGet = null;
        java.lang.String viewModelUserGetUsername = null;
        java.lang.String viewModelFollowersToString = null;
        java.lang.String viewModelFollowingsToString = null;

        // 0x37f is the union of bits 0x1 to 0x40, 0x100 and 0x200; when none of them is set, no
        // view-model value is read at all.
        if ((dirtyFlags & 0x37fL) != 0) {

            if ((dirtyFlags & 0x302L) != 0) {
                android.databinding.ObservableInt viewModelAcceptButtonVisibility = null;
                if (viewModel != null) {
                    // read viewModel.acceptButtonVisibility
                    viewModelAcceptButtonVisibility = viewModel.acceptButtonVisibility;
                }
                // Registers on the current observable, or drops the slot when it is null, so later
                // changes to acceptButtonVisibility come back through onFieldChange slot 1.
                updateRegistration(1, viewModelAcceptButtonVisibility);

                // With a null view model or field, the visibility stays 0, and that value is still
                // passed to setVisibility below.
                if (viewModelAcceptButtonVisibility != null) {
                    // read viewModel.acceptButtonVisibility.get()
                    viewModelAcceptButtonVisibilityGet = viewModelAcceptButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                android.databinding.ObservableInt viewModelFollowingStatusIcon = null;
                if (viewModel != null) {
                    // read viewModel.followingStatusIcon
                    viewModelFollowingStatusIcon = viewModel.followingStatusIcon;
                }
                updateRegistration(2, viewModelFollowingStatusIcon);

                if (viewModelFollowingStatusIcon != null) {
                    // read viewModel.followingStatusIcon.get()
                    viewModelFollowingStatusIconGet = viewModelFollowingStatusIcon.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelSentFollowRequestButtonText = null;
                if (viewModel != null) {
                    // read viewModel.sentFollowRequestButtonText
                    viewModelSentFollowRequestButtonText = viewModel.sentFollowRequestButtonText;
                }
                updateRegistration(3, viewModelSentFollowRequestButtonText);

                if (viewModelSentFollowRequestButtonText != null) {
                    // read viewModel.sentFollowRequestButtonText.get()
                    viewModelSentFollowRequestButtonTextGet = viewModelSentFollowRequestButtonText.get();
                }
            }
            // 0x311 fires for a change to the user field (0x10), to the User object itself (0x1),
            // or on the 0x100/0x200 bits. Both levels are re-read, because replacing the User
            // means observing a different object.
            if ((dirtyFlags & 0x311L) != 0) {
                android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> viewModelUser = null;
                com.selvovex.app.kotlin.repository.data.user.User viewModelUserGet = null;
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.user;
                }
                updateRegistration(4, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.get()
                    viewModelUserGet = viewModelUser.get();
                }
                // Slot 0 follows whichever User is held now, or is dropped when there is none; the
                // username then stays null and the title and name text are cleared.
                updateRegistration(0, viewModelUserGet);

                if (viewModelUserGet != null) {
                    // read viewModel.user.get().username
                    viewModelUserGetUsername = viewModelUserGet.getUsername();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                android.databinding.ObservableInt viewModelFollowers = null;
                if (viewModel != null) {
                    // read viewModel.followers
                    viewModelFollowers = viewModel.followers;
                }
                updateRegistration(5, viewModelFollowers);

                // read Integer.toString(viewModel.followers.get())
                viewModelFollowersToString = java.lang.Integer.toString(viewModelFollowers != null ? viewModelFollowers.get() : 0);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                android.databinding.ObservableInt viewModelFollowings = null;
                if (viewModel != null) {
                    // read viewModel.followings
                    viewModelFollowings = viewModel.followings;
                }
                updateRegistration(6, viewModelFollowings);

                // read Integer.toString(viewModel.followings.get())
                viewModelFollowingsToString = java.lang.Integer.toString(viewModelFollowings != null ? viewModelFollowings.get() : 0);
            }
            // These two getters are plain calls, not observables, so they are re-read only when
            // the view model is replaced or everything is invalidated. A true other-user flag
            // gives GONE and false gives VISIBLE, while the logged-user value is used as the
            // visibility as it stands.
            if ((dirtyFlags & 0x300L) != 0) {
                boolean viewModelAnotherUserItemsVisibility = false;

                        if (viewModel != null) {
                            // read viewModel.getLoggedUserItemsVisibility()
                            viewModelLoggedUserItemsVisibility = viewModel.getLoggedUserItemsVisibility();
                            // read viewModel.getAnotherUserItemsVisibility()
                            viewModelAnotherUserItemsVisibility = viewModel.getAnotherUserItemsVisibility();
                        }
                    if((dirtyFlags & 0x300L) != 0) {
                        if(viewModelAnotherUserItemsVisibility) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                // read viewModel.getAnotherUserItemsVisibility() ? View.GONE : View.VISIBLE
                viewModelAnotherUserItemsVisibilityGoneVisible = ((viewModelAnotherUserItemsVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners and the fixed visibilities are applied only on a full invalidation; a later
        // setViewModel does not reattach them, and clicks read mViewModel when they happen.
        if ((dirtyFlags & 0x200L) != 0) {
            this.btnRequest.setOnClickListener(mCallback53);
            this.buttonFollow.setOnClickListener(mCallback52);
            this.imageviewChat.setOnClickListener(mCallback49);
            this.imageviewMessges.setOnClickListener(mCallback50);
            this.imageviewSettings.setOnClickListener(mCallback51);
            // These two containers get fixed states: mboundView11 is GONE and mboundView8 is
            // INVISIBLE, so it keeps its space in the layout.
            this.mboundView11.setVisibility(android.view.View.GONE);
            this.mboundView13.setOnClickListener(mCallback55);
            this.mboundView15.setOnClickListener(mCallback57);
            this.mboundView8.setVisibility(android.view.View.INVISIBLE);
            this.roundedImageContainer.setOnClickListener(mCallback48);
            this.textviewFollowers.setOnClickListener(mCallback54);
            this.textviewFollowings.setOnClickListener(mCallback56);
        }
        // Only the request button uses acceptButtonVisibility; the follow button's visibility
        // comes from the other-user flag in the 0x300 block.
        if ((dirtyFlags & 0x302L) != 0) {
            this.btnRequest.setVisibility(viewModelAcceptButtonVisibilityGet);
        }
        // The follow and chat controls use the inverted other-user flag, while the messages icon
        // and mboundView3 use the logged-user value unchanged.
        if ((dirtyFlags & 0x300L) != 0) {
            this.buttonFollow.setVisibility(viewModelAnotherUserItemsVisibilityGoneVisible);
            this.imageviewChat.setVisibility(viewModelAnotherUserItemsVisibilityGoneVisible);
            this.imageviewMessges.setVisibility(viewModelLoggedUserItemsVisibility);
            this.mboundView3.setVisibility(viewModelLoggedUserItemsVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // buttonFollow is also updated by the two blocks after this one, for its icon and its
            // text, each under its own bit.
            this.buttonFollow.setIconSrc(viewModelFollowingStatusIconGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.buttonFollow.setText(viewModelSentFollowRequestButtonTextGet);
        }
        // One username feeds both the collapsing toolbar title and the name text view.
        if ((dirtyFlags & 0x311L) != 0) {
            this.collapsingToolbar.setTitle(viewModelUserGetUsername);
            TextViewBindingAdapter.setText(this.textviewUserName, viewModelUserGetUsername);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.textviewFollowers, viewModelFollowersToString);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Setting text through TextViewBindingAdapter leaves the text view alone when the new
            // text matches what it already shows.
            TextViewBindingAdapter.setText(this.textviewFollowings, viewModelFollowingsToString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
                // The view model is read when the click happens, so clicks before a view model is
                // set, or after it is cleared to null, do nothing.
                com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel viewModel = mViewModel;

                // Source ids match the listeners made in the constructor: 1 image container, 2
                // chat, 3 messages, 4 settings, 5 follow, 6 request, 7 and 8 followers, 9 and 10
                // followings.
                switch (sourceId) {
                case 1:
                    {
                            if (viewModel != null) {
                                // viewModel.showProfilePictureSettings()
                                viewModel.showProfilePictureSettings();
                            }
                        break;
                    }
                case 2:
                    {
                            if (viewModel != null) {
                                // viewModel.goToChat()
                                viewModel.goToChat();
                            }
                        break;
                    }
                case 3:
                    {
                            if (viewModel != null) {
                                // viewModel.goToMessenger()
                                viewModel.goToMessenger();
                            }
                        break;
                    }
                case 4:
                    {
                            if (viewModel != null) {
                                // viewModel.showSettings()
                                viewModel.showSettings();
                            }
                        break;
                    }
                case 5:
                    {
                            if (viewModel != null) {
                                // viewModel.onFollowStatusClick()
                                viewModel.onFollowStatusClick();
                            }
                        break;
                    }
                case 6:
                    {
                            if (viewModel != null) {
                                // viewModel.onAcceptRequestClick()
                                viewModel.onAcceptRequestClick();
                            }
                        break;
                    }
                case 7:
                    {
                            if (viewModel != null) {
                                // viewModel.goToFollowers()
                                viewModel.goToFollowers();
                            }
                        break;
                    }
                // Source 8 comes from mboundView13 and ends in the same goToFollowers call as the
                // followers count view, source 7.
                case 8:
                    {
                            if (viewModel != null) {
                                // viewModel.goToFollowers()
                                viewModel.goToFollowers();
                            }
                        break;
                    }
                case 9:
                    {
                            if (viewModel != null) {
                                // viewModel.goToFollowing()
                                viewModel.goToFollowing();
                            }
                        break;
                    }
                // Source 10 comes from mboundView15 and matches source 9 from the followings count
                // view.
                case 10:
                    {
                            if (viewModel != null) {
                                // viewModel.goToFollowing()
                                viewModel.goToFollowing();
                            }
                        break;
                    }
            }
    }
    /**
     * Uses the default binding component; the parent and attach flag are passed on unchanged.
     */
    @NonNull
    public static FragmentProfileNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which builds this binding for the layout's root
     * view.
     */
    @NonNull
    public static FragmentProfileNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileNewBinding)android.databinding.DataBindingUtil.<FragmentProfileNewBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_profile_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, so the root gets no parent layout params, and then
     * checks the tag through bind.
     */
    @NonNull
    public static FragmentProfileNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_profile_new, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfileNewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag marks it as this layout's root; any other view, including one
     * already bound and so with its tag cleared, throws instead of being bound.
     */
    @NonNull
    public static FragmentProfileNewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is compared as a string, so a missing tag fails here and is reported as null in
        // the exception message.
        if (!"layout/fragment_profile_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileNewBinding(bindingComponent, view);
    }
}
