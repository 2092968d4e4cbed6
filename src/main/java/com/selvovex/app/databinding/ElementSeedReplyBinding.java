/*
 * Binds one reply list item to a ReplySeedViewModel. The constructor finds the views once, and a
 * bitmask of changed inputs lets executeBindings update only the affected views. Four inputs are
 * watched: the view model's observable Clip item, its playButtonSrcId ObservableInt, its
 * isImageVisibility ObservableBoolean, and replacement of the view model itself. The item's data
 * fills the title, author name, avatar, photo and the like and branch counters. Taps on the
 * profile area, play icon and photo go through _internalCallbackOnClick to the view model, and the
 * static inflate and bind methods create instances.
 */
package com.selvovex.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ElementSeedReplyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * This item has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id and placed in slots 12 to 15.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.main_container, 12);
        sViewsWithIds.put(com.selvovex.app.R.id.counters_container, 13);
        sViewsWithIds.put(com.selvovex.app.R.id.circleimageview_like, 14);
        sViewsWithIds.put(com.selvovex.app.R.id.textview_branches_text, 15);
    }

    @NonNull
    public final android.widget.ImageView circleimageviewLike;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewUser;
    @NonNull
    public final android.widget.RelativeLayout countersContainer;
    @NonNull
    public final android.widget.ImageView imageviewPlay;
    @NonNull
    public final android.widget.LinearLayout likesContainer;
    @NonNull
    public final android.widget.RelativeLayout mainContainer;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout branchesContainer;
    @NonNull
    public final android.widget.RelativeLayout profileContainer;
    @NonNull
    public final com.selvovex.app.ui.widgets.ThumbnailImageView seedPhoto;
    @NonNull
    public final android.widget.TextView textviewBranchesCounter;
    @NonNull
    public final android.widget.TextView textviewBranchesText;
    @NonNull
    public final android.widget.TextView textviewLikeCounter;
    @NonNull
    public final android.widget.TextView textviewReplyTitle;
    @NonNull
    public final android.widget.TextView textviewSeedElapsedTime;
    @NonNull
    public final android.widget.TextView textviewUserName;
    @Nullable
    private final android.view.View.OnClickListener mPlayTrackCallback;
    @Nullable
    private final android.view.View.OnClickListener mGoToProfileCallback;
    @Nullable
    private final android.view.View.OnClickListener mGoToImageCallback;
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel mViewModel;
    /**
     * The bits are 0x1 for the item, 0x2 for playButtonSrcId, 0x4 for isImageVisibility, 0x8 for
     * the view model replaced and 0x10 for a full rebind. The mask starts all set, and the
     * constructor narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ElementSeedReplyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed local fields, ids 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Slots 0 to 11 are tagged views and slots 12 to 15 are the views found by id; only the
        // tagged views have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.circleimageviewLike = (android.widget.ImageView) bindings[14];
        this.circleimageviewUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.circleimageviewUser.setTag(null);
        this.countersContainer = (android.widget.RelativeLayout) bindings[13];
        this.imageviewPlay = (android.widget.ImageView) bindings[6];
        this.imageviewPlay.setTag(null);
        this.likesContainer = (android.widget.LinearLayout) bindings[8];
        this.likesContainer.setTag(null);
        this.mainContainer = (android.widget.RelativeLayout) bindings[12];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.branchesContainer = (android.widget.LinearLayout) bindings[10];
        this.branchesContainer.setTag(null);
        this.profileContainer = (android.widget.RelativeLayout) bindings[1];
        this.profileContainer.setTag(null);
        this.seedPhoto = (com.selvovex.app.ui.widgets.ThumbnailImageView) bindings[7];
        this.seedPhoto.setTag(null);
        this.textviewBranchesCounter = (android.widget.TextView) bindings[11];
        this.textviewBranchesCounter.setTag(null);
        this.textviewBranchesText = (android.widget.TextView) bindings[15];
        this.textviewLikeCounter = (android.widget.TextView) bindings[9];
        this.textviewLikeCounter.setTag(null);
        this.textviewReplyTitle = (android.widget.TextView) bindings[4];
        this.textviewReplyTitle.setTag(null);
        this.textviewSeedElapsedTime = (android.widget.TextView) bindings[5];
        this.textviewSeedElapsedTime.setTag(null);
        this.textviewUserName = (android.widget.TextView) bindings[3];
        this.textviewUserName.setTag(null);
        setRootTag(root);
        // listeners
        mPlayTrackCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mGoToProfileCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mGoToImageCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit so the first pass attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone enables every block in executeBindings, because each mask tested
                // there includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x8, notifies property 7 and schedules a rebind. Example: a row given a new
            // view model has 0x8 set. That selects the item, play-icon, image-visibility and
            // elapsed-time blocks, but not the listener setup, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the Clip, 1 is the play icon id and 2 is the image visibility, as assigned
        // by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((com.selvovex.app.kotlin.repository.data.Clip) object, fieldId);
            case 1 :
                return onChangeViewModelPlayButtonSrcId((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelIsImageVisibility((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(com.selvovex.app.kotlin.repository.data.Clip ViewModelItem, int fieldId) {
        // Only field id 0 sets 0x1 and requests a rebind; any other field id returns false with no
        // flag change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayButtonSrcId(android.databinding.ObservableInt ViewModelPlayButtonSrcId, int fieldId) {
        // Same rule for playButtonSrcId, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImageVisibility(android.databinding.ObservableBoolean ViewModelIsImageVisibility, int fieldId) {
        // Same rule for isImageVisibility, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass mark
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvovex.app.kotlin.repository.data.Clip viewModelItem = null;
        int branchesContainerVisibility = 0;
        int likesContainerVisibility = 0;
        int viewModelItemGetChildrenNumber = 0;
        int viewModelItemGetLikes = 0;
        java.lang.String viewModelItemGetChildrenNumberString = null;
        java.lang.String viewModelItemGetLikesString = null;
        android.databinding.ObservableInt viewModelPlayButtonSrcId = null;
        // The field is read once, so every block below works from the same view model reference.
        com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel viewModel = mViewModel;
        java.lang.String viewModelItemGetImage = null;
        boolean viewModelIsImageVisibilityGet = false;
        java.lang.String viewModelItemGetAuthorname = null;
        java.lang.String viewModelItemGetTitle = null;
        int viewModelPlayButtonSrcIdGet = 0;
        java.lang.String viewModelTimeElapsedSinceCreated = null;
        android.databinding.ObservableBoolean viewModelIsImageVisibility = null;

        // 0x1f is any bit, so this check skips all reads only when nothing changed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The item block runs on an item change, a new view model or a full rebind (0x19).
            if ((dirtyFlags & 0x19L) != 0) {



                    // read viewModel != null ? viewModel.item : null
                    viewModelItem = (viewModel != null) ? viewModel.getItem() : null;
                    // Observes the current item, or drops the old observation when it is null, so
                    // the item's changes come back to onFieldChange as local id 0.
                    updateRegistration(0, viewModelItem);

                    // With a null item every value keeps its default: counts are 0 and strings are
                    // null.
                    if (viewModelItem != null) {
                        // read viewModel.item.likes
                        viewModelItemGetLikes = viewModelItem.getLikes();
                        // read viewModel.item.childrenNumber
                        viewModelItemGetChildrenNumber = viewModelItem.getChildrenNumber();
                        // read viewModel.item.image
                        viewModelItemGetImage = viewModelItem.getImage();
                        // read viewModel.item.authorname
                        viewModelItemGetAuthorname = viewModelItem.getAuthorname();
                        // read viewModel.item.title
                        viewModelItemGetTitle = viewModelItem.getTitle();
                    }
                    // Counts become text even when their row will be hidden. Example: likes 0 and
                    // childrenNumber 3 give "0" and "3", with likesContainer GONE and
                    // branchesContainer VISIBLE. A null item gives "0" for both counts and hides
                    // both rows.
                    viewModelItemGetLikesString = java.lang.String.valueOf(viewModelItemGetLikes);
                    viewModelItemGetChildrenNumberString = java.lang.String.valueOf(viewModelItemGetChildrenNumber);
                    // counters are only shown when above zero
                    likesContainerVisibility = (viewModelItemGetLikes > 0) ? View.VISIBLE : View.GONE;
                    branchesContainerVisibility = (viewModelItemGetChildrenNumber > 0) ? View.VISIBLE : View.GONE;
            }
            // 0x1a covers a play-id change, a new view model and a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.playButtonSrcId
                        viewModelPlayButtonSrcId = viewModel.playButtonSrcId;
                    }
                    // Observes the play-id ObservableInt as local id 1; when it is absent, the id
                    // passed on stays 0.
                    updateRegistration(1, viewModelPlayButtonSrcId);


                    if (viewModelPlayButtonSrcId != null) {
                        // read viewModel.playButtonSrcId.get()
                        viewModelPlayButtonSrcIdGet = viewModelPlayButtonSrcId.get();
                    }
            }
            // 0x18 holds no observed-field bit, so the elapsed-time text is read only when the
            // view model is set or everything is invalidated, not on item or play changes.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.timeElapsedSinceCreated
                        viewModelTimeElapsedSinceCreated = viewModel.getTimeElapsedSinceCreated();
                    }
            }
            // 0x1c covers an image-visibility change, a new view model and a full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isImageVisibility
                        viewModelIsImageVisibility = viewModel.isImageVisibility;
                    }
                    updateRegistration(2, viewModelIsImageVisibility);


                    // With no ObservableBoolean the flag passed on stays false.
                    if (viewModelIsImageVisibility != null) {
                        // read viewModel.isImageVisibility.get()
                        viewModelIsImageVisibilityGet = viewModelIsImageVisibility.get();
                    }
            }
        }
        // Applies all item-derived values together. profileImageUrl receives the whole item,
        // possibly null, while audioImageUrl receives only the image string.
        if ((dirtyFlags & 0x19L) != 0) {

            com.selvovex.app.viewmodels.viewholder.MessageViewModel.profileImageUrl(this.circleimageviewUser, viewModelItem);
            this.likesContainer.setVisibility(likesContainerVisibility);
            this.branchesContainer.setVisibility(branchesContainerVisibility);
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.audioImageUrl(this.seedPhoto, viewModelItemGetImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewBranchesCounter, viewModelItemGetChildrenNumberString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLikeCounter, viewModelItemGetLikesString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewReplyTitle, viewModelItemGetTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelItemGetAuthorname);
        }
        // The listener objects are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageviewPlay.setOnClickListener(mPlayTrackCallback);
            this.profileContainer.setOnClickListener(mGoToProfileCallback);
            this.seedPhoto.setOnClickListener(mGoToImageCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the raw int from playButtonSrcId, or 0 when it is absent, to
            // setImageViewResource.
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.setImageViewResource(this.imageviewPlay, viewModelPlayButtonSrcIdGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Hands the boolean to visibler for the photo view; it is false when no observable is
            // present.
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.visibler(this.seedPhoto, viewModelIsImageVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The elapsed text is applied only under the same 0x18 condition that read it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewSeedElapsedTime, viewModelTimeElapsedSinceCreated);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // The view model is read once per tap, and the tap does nothing when none is set. The
        // cases follow the listener numbering: 1 goToProfile, 2 playTrack, 3 goToImage.
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.goToProfile();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.playTrack();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.goToImage();
                }
                break;
            }
        }
    }
    @NonNull
    public static ElementSeedReplyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElementSeedReplyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil does both the inflation and the binding.
        return android.databinding.DataBindingUtil.<ElementSeedReplyBinding>inflate(inflater, com.selvovex.app.R.layout.element_seed_reply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ElementSeedReplyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElementSeedReplyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then binds the new view.
        return bind(inflater.inflate(com.selvovex.app.R.layout.element_seed_reply, null, false), bindingComponent);
    }
    @NonNull
    public static ElementSeedReplyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ElementSeedReplyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails here with a RuntimeException
        // that names the tag it found.
        if (!"layout/element_seed_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ElementSeedReplyBinding(bindingComponent, view);
    }
}
