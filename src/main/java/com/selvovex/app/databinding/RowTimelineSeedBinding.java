/*
 * Keeps the views of the row_timeline_seed layout in step with one SeedViewModel, and sends the
 * row's taps back to that view model. Each observable on the view model is watched through a
 * numbered slot. A change to one sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then copies and clears those bits and updates only the views whose masks match. Setting a view
 * model or calling invalidateAll marks every block, so the first pass after construction fills all
 * views and attaches the click listeners. Nine callback objects carry source ids 1 to 9, which
 * _internalCallbackOnClick turns into view model calls. Instances come from the static inflate and
 * bind helpers, which check the root view's layout tag first.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.viewmodels.viewholder.MessageViewModel;
import com.selvovex.app.viewmodels.viewholder.SeedViewModel;

/**
 * Implements the click Listener so that each of the nine callback objects can report back here
 * with its own source id. One switch in _internalCallbackOnClick then handles every tap in the
 * row.
 */
public class RowTimelineSeedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression are found by resource id and stored at indexes 18
        // to 22 of the bindings array. Indexes 0 to 17 hold the views that have expressions. The
        // 23-slot array built in the constructor must cover both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seed_container, 18);
        sViewsWithIds.put(R.id.right_side, 19);
        sViewsWithIds.put(R.id.counters_container, 20);
        sViewsWithIds.put(R.id.circleimageview_like, 21);
        sViewsWithIds.put(R.id.textview_branches_text, 22);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardviewSeed;
    @NonNull
    public final android.widget.ImageView circleimageviewLike;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewUser;
    @NonNull
    public final android.widget.RelativeLayout countersContainer;
    @NonNull
    public final android.widget.ImageView imageviewCorner;
    @NonNull
    public final android.widget.ImageView imageviewPlay;
    @NonNull
    public final android.widget.LinearLayout likesContainer;
    /**
     * The source id passed to each callback in the constructor is what _internalCallbackOnClick
     * switches on, not the number in the field name. For example, mCallback39 carries id 1 and
     * opens the profile, while mCallback47 carries id 9 and opens the seed settings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    /**
     * Driven only by bindings: it is shown when the item has at least one child and set to GONE
     * otherwise, which includes when there is no item.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Tapping this view opens the seed settings, through callback id 9.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    // variables
    @Nullable
    private SeedViewModel mViewModel;

    // long value used to mark dirty bits
    private long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.RelativeLayout profileContainer;
    @NonNull
    public final android.widget.LinearLayout rightSide;
    @NonNull
    public final android.widget.LinearLayout seedContainer;
    @NonNull
    public final com.selvovex.app.ui.widgets.ThumbnailImageView seedPhoto;
    @NonNull
    public final com.selvovex.app.ui.widgets.ThumbnailImageView seedThumbnail;
    @NonNull
    public final android.widget.TextView textviewBranchesCounter;
    @NonNull
    public final android.widget.TextView textviewBranchesText;
    @NonNull
    public final android.widget.TextView textviewLike;
    @NonNull
    public final android.widget.TextView textviewLikeCounter;
    @NonNull
    public final android.widget.TextView textviewReply;
    @NonNull
    public final android.widget.TextView textviewSeedElapsedTime;
    @NonNull
    public final android.widget.TextView textviewSeedTitle;
    @NonNull
    public final android.widget.TextView textviewShare;
    @NonNull
    public final android.widget.TextView textviewUserName;

    /**
     * Passing 9 to super reserves nine observable slots. These match localFieldId 0 to 8 in
     * onFieldChange and the updateRegistration calls in executeBindings. The value 23 is the
     * length of the view array that mapBindings fills.
     */
    public RowTimelineSeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Each view that takes part in bindings has its tag cleared right after it is captured.
        // Views found by id (indexes 18 to 22) keep their tags and are never touched by
        // executeBindings.
        this.cardviewSeed = (android.support.v7.widget.CardView) bindings[0];
        this.cardviewSeed.setTag(null);
        this.circleimageviewLike = (android.widget.ImageView) bindings[21];
        this.circleimageviewUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.circleimageviewUser.setTag(null);
        this.countersContainer = (android.widget.RelativeLayout) bindings[20];
        this.imageviewCorner = (android.widget.ImageView) bindings[7];
        this.imageviewCorner.setTag(null);
        this.imageviewPlay = (android.widget.ImageView) bindings[6];
        this.imageviewPlay.setTag(null);
        this.likesContainer = (android.widget.LinearLayout) bindings[8];
        this.likesContainer.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.profileContainer = (android.widget.RelativeLayout) bindings[1];
        this.profileContainer.setTag(null);
        this.rightSide = (android.widget.LinearLayout) bindings[19];
        this.seedContainer = (android.widget.LinearLayout) bindings[18];
        this.seedPhoto = (com.selvovex.app.ui.widgets.ThumbnailImageView) bindings[12];
        this.seedPhoto.setTag(null);
        this.seedThumbnail = (com.selvovex.app.ui.widgets.ThumbnailImageView) bindings[13];
        this.seedThumbnail.setTag(null);
        this.textviewBranchesCounter = (android.widget.TextView) bindings[11];
        this.textviewBranchesCounter.setTag(null);
        this.textviewBranchesText = (android.widget.TextView) bindings[22];
        this.textviewLike = (android.widget.TextView) bindings[14];
        this.textviewLike.setTag(null);
        this.textviewLikeCounter = (android.widget.TextView) bindings[9];
        this.textviewLikeCounter.setTag(null);
        this.textviewReply = (android.widget.TextView) bindings[16];
        this.textviewReply.setTag(null);
        this.textviewSeedElapsedTime = (android.widget.TextView) bindings[5];
        this.textviewSeedElapsedTime.setTag(null);
        this.textviewSeedTitle = (android.widget.TextView) bindings[4];
        this.textviewSeedTitle.setTag(null);
        this.textviewShare = (android.widget.TextView) bindings[15];
        this.textviewShare.setTag(null);
        this.textviewUserName = (android.widget.TextView) bindings[3];
        this.textviewUserName.setTag(null);
        // Links the root view to this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback40 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback41 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback47 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback46 = new android.databinding.generated.callback.OnClickListener(this, 8);
        // Runs last, so the first executeBindings pass finds every view field and callback already
        // assigned.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than ORing it in, which drops any other pending bits. This loses
     * nothing, because every mask tested in executeBindings includes 0x400, so every block runs.
     * It is also the only bit that attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the full-refresh bit. The flags are read under the
     * same lock that executeBindings uses to clear them.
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
     * Only variable id 7 (viewModel) is accepted. Any other id changes nothing and returns false,
     * so the caller can tell that this layout has no such variable. An object passed with id 7
     * that is not a SeedViewModel fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: viewModel
        if (7 == variableId) {
            setViewModel((SeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. executeBindings then reads nothing from the model, registers null in every
     * slot and falls back to 0, false and null. Bit 0x200 is in every mask, so all observables are
     * read again and registered against the new model. The click listeners stay attached, because
     * they read mViewModel only at the moment of a click.
     */
    public void setViewModel(@Nullable SeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public SeedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slots 0 to 8 map to dirty bits 0x1 to 0x100, in this order: cornerButtonIconId,
     * linkVisibility, item, playButtonSrcId, isThumbnailVisibility, name, isImageVisibility,
     * cornerButtonVisibility and isEnable. 0x200 marks a new view model, and 0x400 marks a full
     * refresh. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCornerButtonIconId((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelLinkVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelItem((Clip) object, fieldId);
            case 3 :
                return onChangeViewModelPlayButtonSrcId((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsThumbnailVisibility((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsImageVisibility((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCornerButtonVisibility((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelIsEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCornerButtonIconId(ObservableInt ViewModelCornerButtonIconId, int fieldId) {
        // fieldId 0 signals that the whole observable changed. Any other property id is ignored
        // and returns false, so it sets no bit and causes no rebind. The same rule holds in each
        // handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLinkVisibility(ObservableInt ViewModelLinkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(Clip ViewModelItem, int fieldId) {
        // A Clip marks bit 0x4 only when the notification covers the whole object (fieldId 0). A
        // notification naming one property of the item does not refresh the item-derived views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayButtonSrcId(ObservableInt ViewModelPlayButtonSrcId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsThumbnailVisibility(ObservableBoolean ViewModelIsThumbnailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImageVisibility(ObservableBoolean ViewModelIsImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCornerButtonVisibility(ObservableInt ViewModelCornerButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnable(ObservableBoolean ViewModelIsEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock. A change that arrives while views are being
     * updated therefore sets a fresh bit and causes another pass, rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or an observable is null. Ints stay 0, booleans
        // false and strings null. A missing model therefore hides the likes and children
        // containers and clears the texts.
        int viewModelCornerButtonIconIdGet = 0;
        int viewModelLinkVisibilityGet = 0;
        SeedViewModel viewModel = mViewModel;
        boolean viewModelIsImageVisibilityGet = false;
        int viewModelItemLikes = 0;
        boolean viewModelIsThumbnailVisibilityGet = false;
        int viewModelCornerButtonVisibilityGet = 0;
        com.selvovex.app.kotlin.repository.data.Clip viewModelItem = null;
        int colorIntViewTextviewShareGetResources = 0;
        int viewModelPlayButtonSrcIdGet = 0;
        android.databinding.ObservableInt viewModelCornerButtonIconId = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelItemLikesJavaLangStringValueOfViewModelItemLikes = null;
        android.databinding.ObservableBoolean viewModelIsImageVisibility = null;
        android.databinding.ObservableInt viewModelPlayButtonSrcId = null;
        int viewModelItemChildrenNumber = 0;
        boolean viewModelIsEnableGet = false;
        java.lang.String itemChildrenNumberJavaLangStringValueOfItemChildrenNumber = null;
        boolean viewModelItemLikesInt0 = false;
        java.lang.String viewModelName1 = null;
        android.databinding.ObservableInt viewModelLinkVisibility = null;
        java.lang.String viewModelTimeElapsedSinceCreated = null;
        java.lang.String viewModelItemImage = null;
        java.lang.String viewModelItemTitle = null;
        boolean viewModelItemChildrenNumberInt0 = false;
        android.databinding.ObservableInt viewModelCornerButtonVisibility = null;
        android.databinding.ObservableBoolean viewModelIsThumbnailVisibility = null;
        java.lang.String viewModelItemThumbnail = null;
        android.databinding.ObservableBoolean viewModelIsEnable = null;

        // 0x7ff covers bits 0x1 through 0x400. If none of them is set, no value is read, and every
        // view update below is also skipped, because each tests bits in that range.
        if ((dirtyFlags & 0x7ffL) != 0) {
                if ((dirtyFlags & 0x601L) != 0) {
                        // read viewModel.cornerButtonIconId
                        viewModelCornerButtonIconId = (viewModel != null) ? viewModel.cornerButtonIconId : null;
                        // Moves slot 0's listener to the current observable and drops the one on
                        // the previous observable. A replaced model therefore stops driving this
                        // row. Passing null only unregisters.
                        updateRegistration(0, viewModelCornerButtonIconId);


                        if (viewModelCornerButtonIconId != null) {
                            // read viewModel.cornerButtonIconId.get()
                            viewModelCornerButtonIconIdGet = viewModelCornerButtonIconId.get();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        // read viewModel.linkVisibility
                        viewModelLinkVisibility = (viewModel != null) ? viewModel.linkVisibility : null;
                        updateRegistration(1, viewModelLinkVisibility);


                        if (viewModelLinkVisibility != null) {
                            // read viewModel.linkVisibility.get()
                            viewModelLinkVisibilityGet = viewModelLinkVisibility.get();
                        }
                }
                // item is read as a plain property, but the Clip itself is registered on slot 2. A
                // change notification from the Clip therefore refreshes every view derived from
                // it: avatar, counters, containers, photo, thumbnail and title.
                if ((dirtyFlags & 0x604L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.item
                            viewModelItem = viewModel.getItem();
                        }
                        updateRegistration(2, viewModelItem);


                        if ((dirtyFlags & 0x604L) != 0) {
                                // With a null item, likes and childrenNumber stay 0. Both counters
                                // then show "0" and both containers are hidden, while the image
                                // strings and title stay null.
                                if(viewModelItem != null) {
                                    // read viewModel.item.likes
                                    viewModelItemLikes = viewModelItem.getLikes();
                                    // read viewModel.item.childrenNumber
                                    viewModelItemChildrenNumber = viewModelItem.getChildrenNumber();
                                    // read viewModel.item.thumbnail
                                    viewModelItemThumbnail = viewModelItem.getThumbnail();
                                    // read viewModel.item.image
                                    viewModelItemImage = viewModelItem.getImage();
                                    // read viewModel.item.title
                                    viewModelItemTitle = viewModelItem.getTitle();
                                }


                                // read String.valueOf(viewModel.item.likes)
                                viewModelItemLikesJavaLangStringValueOfViewModelItemLikes = java.lang.String.valueOf(viewModelItemLikes);
                                // read viewModel.item.likes > 0
                                viewModelItemLikesInt0 = (viewModelItemLikes) > (0);
                                // read String.valueOf(viewModel.item.childrenNumber)
                                itemChildrenNumberJavaLangStringValueOfItemChildrenNumber = java.lang.String.valueOf(viewModelItemChildrenNumber);
                                // read viewModel.item.childrenNumber > 0
                                viewModelItemChildrenNumberInt0 = (viewModelItemChildrenNumber) > (0);
                            // Example: likes = 3 gives the text "3" and likes > 0 is true, so bit
                            // 0x10000 is set and likesContainer becomes VISIBLE. likes = 0 gives
                            // "0", bit 0x8000 and GONE. These branch bits live only in the local
                            // copy, never in mDirtyFlags.
                            if((dirtyFlags & 0x604L) != 0) {
                                if(viewModelItemLikesInt0) {
                                        dirtyFlags |= 0x10000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000L;
                                }
                            }
                            // Same rule for children. childrenNumber = 0 sets 0x800 and hides
                            // mboundView10. childrenNumber = 2 sets 0x1000, shows it, and puts "2"
                            // in textviewBranchesCounter.
                            if((dirtyFlags & 0x604L) != 0) {
                                if(viewModelItemChildrenNumberInt0) {
                                        dirtyFlags |= 0x1000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                }
                            }
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        // read viewModel.playButtonSrcId
                        viewModelPlayButtonSrcId = (viewModel != null) ? viewModel.playButtonSrcId : null;
                        updateRegistration(3, viewModelPlayButtonSrcId);


                        if (viewModelPlayButtonSrcId != null) {
                            // read viewModel.playButtonSrcId.get()
                            viewModelPlayButtonSrcIdGet = viewModelPlayButtonSrcId.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        // read viewModel.isThumbnailVisibility
                        viewModelIsThumbnailVisibility = (viewModel != null) ? viewModel.isThumbnailVisibility : null;
                        updateRegistration(4, viewModelIsThumbnailVisibility);


                        if (viewModelIsThumbnailVisibility != null) {
                            // read viewModel.isThumbnailVisibility.get()
                            viewModelIsThumbnailVisibilityGet = viewModelIsThumbnailVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        // read viewModel.name
                        viewModelName = (viewModel != null) ? viewModel.name : null;
                        updateRegistration(5, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelName1 = viewModelName.get();
                        }
                }
                // getTimeElapsedSinceCreated is not observable and is read only under bits 0x200
                // or 0x400. The elapsed-time text therefore changes only when a view model is set
                // or invalidateAll is called.
                if ((dirtyFlags & 0x600L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTimeElapsedSinceCreated()
                            viewModelTimeElapsedSinceCreated = viewModel.getTimeElapsedSinceCreated();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        // read viewModel.isImageVisibility
                        viewModelIsImageVisibility = (viewModel != null) ? viewModel.isImageVisibility : null;
                        updateRegistration(6, viewModelIsImageVisibility);


                        if (viewModelIsImageVisibility != null) {
                            // read viewModel.isImageVisibility.get()
                            viewModelIsImageVisibilityGet = viewModelIsImageVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        // read viewModel.cornerButtonVisibility
                        viewModelCornerButtonVisibility = (viewModel != null) ? viewModel.cornerButtonVisibility : null;
                        updateRegistration(7, viewModelCornerButtonVisibility);


                        if (viewModelCornerButtonVisibility != null) {
                            // read viewModel.cornerButtonVisibility.get()
                            viewModelCornerButtonVisibilityGet = viewModelCornerButtonVisibility.get();
                        }
                }
                // isEnable decides three things at once: whether textviewShare is enabled, its
                // text color, and whether it is clickable. All three are computed together under
                // mask 0x700.
                if ((dirtyFlags & 0x700L) != 0) {
                        // read viewModel.isEnable
                        viewModelIsEnable = (viewModel != null) ? viewModel.isEnable : null;
                        updateRegistration(8, viewModelIsEnable);


                        if (viewModelIsEnable != null) {
                            // read viewModel.isEnable.get()
                            viewModelIsEnableGet = viewModelIsEnable.get();
                        }
                    // Example: isEnable true sets local bit 0x4000 and picks newSeedActionText.
                    // false sets 0x2000 and picks grey_disabled_btn. Both colors are resolved
                    // through textviewShare's context.
                    if((dirtyFlags & 0x700L) != 0) {
                        if(viewModelIsEnableGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read viewModel.isEnable.get() ? @color/newSeedActionText : @color/grey_disabled_btn
                    colorIntViewTextviewShareGetResources = ((viewModelIsEnableGet) ? (getColorFromResource(textviewShare, R.color.newSeedActionText)) : (getColorFromResource(textviewShare, R.color.grey_disabled_btn)));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x604L) != 0) {
            // profileImageUrl receives the whole Clip rather than a string, so it gets null
            // whenever the view model has no item.
            MessageViewModel.profileImageUrl(this.circleimageviewUser, viewModelItem);
            this.likesContainer.setVisibility(viewModelItemLikesInt0 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView10.setVisibility(viewModelItemChildrenNumberInt0 ? android.view.View.VISIBLE : android.view.View.GONE);
            MessageViewModel.audioImageUrl(this.seedPhoto, viewModelItemImage);
            MessageViewModel.thumbnailImageUrl(this.seedThumbnail, viewModelItemThumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewBranchesCounter, itemChildrenNumberJavaLangStringValueOfItemChildrenNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLikeCounter, viewModelItemLikesJavaLangStringValueOfViewModelItemLikes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewSeedTitle, viewModelItemTitle);
        }
        // Listeners are attached only under the full-refresh bit, that is, once after construction
        // and again after each invalidateAll. textviewShare is left out here because its listener
        // is tied to isEnable below.
        if ((dirtyFlags & 0x400L) != 0) {
            this.imageviewCorner.setOnClickListener(mCallback41);
            this.imageviewPlay.setOnClickListener(mCallback40);
            this.mboundView17.setOnClickListener(mCallback47);
            this.profileContainer.setOnClickListener(mCallback39);
            this.seedPhoto.setOnClickListener(mCallback42);
            this.seedThumbnail.setOnClickListener(mCallback43);
            this.textviewLike.setOnClickListener(mCallback44);
            this.textviewReply.setOnClickListener(mCallback46);
        }
        // cornerButtonVisibility is passed straight to setVisibility. It must therefore hold
        // View.VISIBLE, INVISIBLE or GONE, and the default of 0 means VISIBLE.
        if ((dirtyFlags & 0x680L) != 0) {
            this.imageviewCorner.setVisibility(viewModelCornerButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Runs under cornerButtonIconId's own bit, independently of the visibility update
            // above. The icon can therefore change while the button stays hidden.
            com.selvovex.app.utility.general.CommonBindingAdapters.setImageResource(this.imageviewCorner, viewModelCornerButtonIconIdGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The play icon comes from an int resource id. With no model or a null observable, 0
            // is passed.
            MessageViewModel.setImageViewResource(this.imageviewPlay, viewModelPlayButtonSrcIdGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Unlike the int visibility fields, photo and thumbnail visibility come from booleans,
            // which visibler applies to the view.
            MessageViewModel.visibler(this.seedPhoto, viewModelIsImageVisibilityGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            MessageViewModel.visibler(this.seedThumbnail, viewModelIsThumbnailVisibilityGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // linkVisibility is also a raw View visibility constant and controls the reply text,
            // whose tap calls goToLink.
            this.textviewReply.setVisibility(viewModelLinkVisibilityGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewSeedElapsedTime, viewModelTimeElapsedSinceCreated);
        }
        // setOnClick from the binding adapters sets the listener and the clickable state together.
        // With isEnable false, textviewShare is disabled, greyed and not clickable.
        if ((dirtyFlags & 0x700L) != 0) {
            this.textviewShare.setEnabled(viewModelIsEnableGet);
            this.textviewShare.setTextColor(colorIntViewTextviewShareGetResources);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.textviewShare, mCallback45, viewModelIsEnableGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The user name comes from the observable name field, not from the item, so it
            // refreshes on slot 5 alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelName1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SeedViewModel viewModel = mViewModel;
        // viewModel.item != null
        boolean viewModelItemJavaLangObjectNull = false;
        // viewModel.item
        com.selvovex.app.kotlin.repository.data.Clip viewModelItem = null;



        // mViewModel is read once into a local before the switch, so a setViewModel from elsewhere
        // cannot change it between the null check and the call. With no model, every tap does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.goToProfile();
                }
                break;
            }
            // Tapping the thumbnail (id 5) opens the item's video by its id. Nothing happens if
            // there is no item.
            case 5: {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.item
                    viewModelItem = viewModel.getItem();
                    // viewModel.item != null
                    viewModelItemJavaLangObjectNull = (viewModelItem) != (null);
                    if (viewModelItemJavaLangObjectNull) {




                        viewModel.goToVideo(viewModelItem.getVideoid());
                    }
                }
                break;
            }
            // Tapping the photo (id 4) passes the same image string that seedPhoto displays.
            // Nothing happens without an item.
            case 4: {

                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.item
                    viewModelItem = viewModel.getItem();
                    // viewModel.item != null
                    viewModelItemJavaLangObjectNull = (viewModelItem) != (null);
                    if (viewModelItemJavaLangObjectNull) {




                        viewModel.goToImage(viewModelItem.getImage());
                    }
                }
                break;
            }
            // The like text (id 6) calls sendLike. The like counter updates only after the item or
            // view model sends a change notification.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.sendLike();
                }
                break;
            }
            // Tapping the play icon (id 2) calls playTrack. The icon itself comes from
            // playButtonSrcId, which the view model can change to reflect playback.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.playTrack();
                }
                break;
            }
            // The corner button (id 3) calls doCornerButtonAction, whatever icon or visibility is
            // currently bound.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.doCornerButtonAction();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.showSeedSettings();
                }
                break;
            }
            // Share (id 7) can only be reached while textviewShare is enabled and clickable, that
            // is, while isEnable was true at the last bind.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.shareSeed();
                }
                break;
            }
            // Tapping the reply text (id 8) calls goToLink. The view shows only when
            // linkVisibility makes it visible.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {



                    viewModel.goToLink();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component. The parent is used for layout parameters, and
     * attachToRoot decides whether the row is added to it.
     */
    @NonNull
    public static RowTimelineSeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowTimelineSeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type. No separate tag check
        // is made here.
        return android.databinding.DataBindingUtil.<RowTimelineSeedBinding>inflate(inflater, com.selvovex.app.R.layout.row_timeline_seed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowTimelineSeedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout parameters are applied, then goes through
     * bind's tag check.
     */
    @NonNull
    public static RowTimelineSeedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.row_timeline_seed, null, false), bindingComponent);
    }
    @NonNull
    public static RowTimelineSeedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry this layout's tag. Any other view raises a RuntimeException that
     * reports the tag it found. bindingComponent may be null.
     */
    @NonNull
    public static RowTimelineSeedBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_timeline_seed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowTimelineSeedBinding(bindingComponent, view);
    }
}
