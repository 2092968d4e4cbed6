/*
 * Binds one chat-message row to a MessageViewModel. The constructor picks eleven views out of the
 * inflated row and creates six click listeners, and each listener calls back into
 * _internalCallbackOnClick with its own source id. The long mask mDirtyFlags records what needs
 * refreshing: bits 0x1 to 0x100 each belong to one registered view-model property, 0x200 means a
 * new view model, and 0x400 means a full invalidation. setViewModel and the onChange handlers only
 * set bits and ask for a rebind. executeBindings then takes the mask under the lock, rereads only
 * the dirty properties, re-registers their observables and writes the values into the views. Rows
 * enter through the static inflate and bind methods, and bind checks the root view's tag first.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvovex.app.R;

/**
 * Implements the callback Listener interface so that every OnClickListener created in the
 * constructor routes its click to _internalCallbackOnClick with the source id it was built with.
 */
public class RowMessageBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings is told there are no included layouts and no extra
     * views to look up by id alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewLeft;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewRight;
    @NonNull
    public final android.widget.ImageView imageviewPlay;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    public final android.widget.ImageView seedPhoto;
    @NonNull
    public final android.widget.ImageView seedThumbnail;
    @NonNull
    public final android.widget.TextView textViewAuthor;
    @NonNull
    public final android.widget.TextView textViewLink;
    @NonNull
    public final android.widget.TextView textViewTime;
    @NonNull
    public final android.widget.TextView textViewTitle;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.MessageViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The field starts as all ones, but invalidateAll at the end of this constructor replaces it
     * with 0x400, so the first executeBindings runs every section and also attaches the click
     * listeners.
     */
    public RowMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots, and it matches localFieldId 0 through 8 in
        // onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 9);
        // The 11 is the view count, so the bindings array holds indices 0 to 10. Each index below
        // must match the position mapBindings gives that view in row_message.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.circleimageviewLeft = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // Once mapBindings has found the view, its tag is set back to null. The same is done for
        // every mapped view below.
        this.circleimageviewLeft.setTag(null);
        this.circleimageviewRight = (de.hdodenhof.circleimageview.CircleImageView) bindings[10];
        this.circleimageviewRight.setTag(null);
        this.imageviewPlay = (android.widget.ImageView) bindings[9];
        this.imageviewPlay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.seedPhoto = (android.widget.ImageView) bindings[5];
        this.seedPhoto.setTag(null);
        this.seedThumbnail = (android.widget.ImageView) bindings[4];
        this.seedThumbnail.setTag(null);
        this.textViewAuthor = (android.widget.TextView) bindings[7];
        this.textViewAuthor.setTag(null);
        this.textViewLink = (android.widget.TextView) bindings[6];
        this.textViewLink.setTag(null);
        this.textViewTime = (android.widget.TextView) bindings[8];
        this.textViewTime.setTag(null);
        this.textViewTitle = (android.widget.TextView) bindings[3];
        this.textViewTitle.setTag(null);
        // Attaches this binding to the root view so that it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback79 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback77 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback78 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback74 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback76 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback75 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs last, after every view and listener field is assigned, because the rebind it
        // requests may touch all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough here, because every section mask in executeBindings includes
            // 0x400. For example, 0x400 & 0x601 = 0x400, which is nonzero, so the link-visibility
            // section runs.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This binding has no child bindings that it would also
            // need to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the id is one this binding consumes; any other id leaves the binding
     * untouched and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is routed to setViewModel. A value that is not a MessageViewModel fails on the
        // cast.
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.MessageViewModel ViewModel) {
        // Bit 0x200 appears in every section mask except the click-listener one. A new view model
        // therefore refreshes every value shown, while the listeners stay attached, since they
        // read mViewModel when a click happens. Passing null is allowed: all values fall back to
        // their defaults (null, 0 or false) on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // The same id 7 that setVariable accepts is announced to observers of this binding.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.MessageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Slot n sets
     * bit 1 << n, so slot 3 (playButtonSrcId) sets 0x8 and slot 8 (isMe) sets 0x100.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLinkVisible((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsLeft((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelItem((com.selvovex.app.kotlin.repository.data.Clip) object, fieldId);
            case 3 :
                return onChangeViewModelPlayButtonSrcId((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsThumbnailVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsTitleVisible((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelIsImageVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsNotMe((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelIsMe((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLinkVisible(android.databinding.ObservableInt ViewModelIsLinkVisible, int fieldId) {
        // Only field id 0, the whole-object notification, marks the slot dirty. Any other id
        // returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLeft(android.databinding.ObservableBoolean ViewModelIsLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the whole-object notification (field id 0) from the Clip refreshes the row. A change
     * reported for a single Clip property is ignored here.
     */
    private boolean onChangeViewModelItem(com.selvovex.app.kotlin.repository.data.Clip ViewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which leads executeBindings to re-read the int passed to setImageViewResource
     * for the play button.
     */
    private boolean onChangeViewModelPlayButtonSrcId(android.databinding.ObservableInt ViewModelPlayButtonSrcId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsThumbnailVisibility(android.databinding.ObservableBoolean ViewModelIsThumbnailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleVisible(android.databinding.ObservableInt ViewModelIsTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImageVisibility(android.databinding.ObservableBoolean ViewModelIsImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNotMe(android.databinding.ObservableInt ViewModelIsNotMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100. executeBindings reads isMe under mask 0x700 and uses it for the right
     * avatar's visibility.
     */
    private boolean onChangeViewModelIsMe(android.databinding.ObservableInt ViewModelIsMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared as one locked step. A change that arrives while the
            // views are being updated then sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default (0, false or null). These defaults are what the views
        // receive when the view model or one of its properties is null.
        int viewModelIsLinkVisibleGet = 0;
        android.databinding.ObservableBoolean viewModelIsLeft = null;
        com.selvovex.app.kotlin.repository.data.Clip viewModelItem = null;
        int viewModelPlayButtonSrcIdGet = 0;
        boolean viewModelIsThumbnailVisibilityGet = false;
        int viewModelIsTitleVisibleGet = 0;
        android.databinding.ObservableInt viewModelIsMe = null;
        boolean viewModelIsLeftGet = false;
        java.lang.String viewModelItemLink = null;
        android.databinding.ObservableInt viewModelPlayButtonSrcId = null;
        int viewModelIsMeGet = 0;
        java.lang.String viewModelItemImage = null;
        android.databinding.ObservableInt viewModelIsTitleVisible = null;
        int viewModelIsNotMeGet = 0;
        boolean viewModelIsImageVisibilityGet = false;
        java.lang.String viewModelItemTitle = null;
        java.lang.String viewModelTimeElapsedSinceCreated = null;
        java.lang.String viewModelItemAuthorname = null;
        android.graphics.drawable.Drawable chatBgnLeftViewBindingAdaptersBackgroundRResDrawableChatBgnRightRvaluesOld = null;
        android.databinding.ObservableBoolean viewModelIsThumbnailVisibility = null;
        android.databinding.ObservableBoolean viewModelIsImageVisibility = null;
        com.selvovex.app.viewmodels.viewholder.MessageViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelIsLinkVisible = null;
        android.databinding.ObservableInt viewModelIsNotMe = null;
        java.lang.String viewModelItemThumbnail = null;

        // 0x7ff covers bits 0x1 through 0x400. If none is set, no property is read at all.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each section mask is the property's own bit plus 0x200 and 0x400. For example, 0x601
            // = 0x1 (isLinkVisible changed) | 0x200 (new view model) | 0x400 (invalidate all).
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLinkVisible
                        viewModelIsLinkVisible = viewModel.isLinkVisible;
                    }
                    // Registration runs again on every pass, so the listener moves to the new
                    // observable when the view model is replaced. A null value here drops the
                    // slot's old registration.
                    updateRegistration(0, viewModelIsLinkVisible);


                    if (viewModelIsLinkVisible != null) {
                        // read viewModel.isLinkVisible.get()
                        viewModelIsLinkVisibleGet = viewModelIsLinkVisible.get();
                    }
            }
            // With isLeft true the bubble gets chat_bgn_left. When it is false, or the view model
            // is null, the bubble gets chat_bgn_right. The drawable is loaded through
            // mboundView2's resources.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLeft
                        viewModelIsLeft = viewModel.isLeft;
                    }
                    updateRegistration(1, viewModelIsLeft);


                    if (viewModelIsLeft != null) {
                        // read viewModel.isLeft.get()
                        viewModelIsLeftGet = viewModelIsLeft.get();
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelIsLeftGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isLeft.get() ? @drawable/chat_bgn_left : @drawable/chat_bgn_right
                    chatBgnLeftViewBindingAdaptersBackgroundRResDrawableChatBgnRightRvaluesOld = viewModelIsLeftGet ? getDrawableFromResource(mboundView2, R.drawable.chat_bgn_left) : getDrawableFromResource(mboundView2, R.drawable.chat_bgn_right);
            }
            // One bit (0x4) guards all five Clip strings together. A null item leaves all of them
            // null, so the text views are cleared and the image helpers receive null.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                    }
                    updateRegistration(2, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.item.thumbnail
                        viewModelItemThumbnail = viewModelItem.getThumbnail();
                        // read viewModel.item.link
                        viewModelItemLink = viewModelItem.getLink();
                        // read viewModel.item.image
                        viewModelItemImage = viewModelItem.getImage();
                        // read viewModel.item.authorname
                        viewModelItemAuthorname = viewModelItem.getAuthorname();
                        // read viewModel.item.title
                        viewModelItemTitle = viewModelItem.getTitle();
                    }
            }
            // The value read here becomes the int handed to setImageViewResource for the play
            // button. Without a view model it stays 0.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButtonSrcId
                        viewModelPlayButtonSrcId = viewModel.playButtonSrcId;
                    }
                    updateRegistration(3, viewModelPlayButtonSrcId);


                    if (viewModelPlayButtonSrcId != null) {
                        // read viewModel.playButtonSrcId.get()
                        viewModelPlayButtonSrcIdGet = viewModelPlayButtonSrcId.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isThumbnailVisibility
                        viewModelIsThumbnailVisibility = viewModel.isThumbnailVisibility;
                    }
                    updateRegistration(4, viewModelIsThumbnailVisibility);


                    if (viewModelIsThumbnailVisibility != null) {
                        // read viewModel.isThumbnailVisibility.get()
                        viewModelIsThumbnailVisibilityGet = viewModelIsThumbnailVisibility.get();
                    }
            }
            // The elapsed-time text has no bit of its own (0x600 is only the view-model and
            // invalidate bits). It is therefore recomputed only when a view model is set or
            // everything is invalidated, not as time passes or when an observable changes.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTimeElapsedSinceCreated
                        viewModelTimeElapsedSinceCreated = viewModel.getTimeElapsedSinceCreated();
                    }
            }
            // isTitleVisible holds an int, which is later passed unchanged to setVisibility on the
            // title.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTitleVisible
                        viewModelIsTitleVisible = viewModel.isTitleVisible;
                    }
                    updateRegistration(5, viewModelIsTitleVisible);


                    if (viewModelIsTitleVisible != null) {
                        // read viewModel.isTitleVisible.get()
                        viewModelIsTitleVisibleGet = viewModelIsTitleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isImageVisibility
                        viewModelIsImageVisibility = viewModel.isImageVisibility;
                    }
                    updateRegistration(6, viewModelIsImageVisibility);


                    if (viewModelIsImageVisibility != null) {
                        // read viewModel.isImageVisibility.get()
                        viewModelIsImageVisibilityGet = viewModelIsImageVisibility.get();
                    }
            }
            // isNotMe drives the left avatar's visibility. isMe, under 0x700, drives the right
            // one, so the two ints together decide which side shows an avatar.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNotMe
                        viewModelIsNotMe = viewModel.isNotMe;
                    }
                    updateRegistration(7, viewModelIsNotMe);


                    if (viewModelIsNotMe != null) {
                        // read viewModel.isNotMe.get()
                        viewModelIsNotMeGet = viewModelIsNotMe.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMe
                        viewModelIsMe = viewModel.isMe;
                    }
                    updateRegistration(8, viewModelIsMe);


                    if (viewModelIsMe != null) {
                        // read viewModel.isMe.get()
                        viewModelIsMeGet = viewModelIsMe.get();
                    }
            }
        }
        // Listeners are attached only on full invalidation. They never capture the view model, so
        // replacing it through setViewModel does not require attaching them again.
        if ((dirtyFlags & 0x400L) != 0) {

            this.circleimageviewLeft.setOnClickListener(mCallback74);
            this.circleimageviewRight.setOnClickListener(mCallback79);
            this.imageviewPlay.setOnClickListener(mCallback78);
            this.seedPhoto.setOnClickListener(mCallback76);
            this.seedThumbnail.setOnClickListener(mCallback75);
            this.textViewLink.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The int goes straight to setVisibility, so isNotMe must hold a View visibility
            // constant.
            this.circleimageviewLeft.setVisibility(viewModelIsNotMeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Both avatars are handed the same whole Clip, and profileImageUrl decides what to
            // load from it. The photo and thumbnail get single URL strings instead.
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.profileImageUrl(this.circleimageviewLeft, viewModelItem);
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.profileImageUrl(this.circleimageviewRight, viewModelItem);
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.audioImageUrl(this.seedPhoto, viewModelItemImage);
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.thumbnailImageUrl(this.seedThumbnail, viewModelItemThumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAuthor, viewModelItemAuthorname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLink, viewModelItemLink);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewModelItemTitle);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // isMe is used unchanged as a visibility constant for the right avatar. Without a view
            // model it is 0.
            this.circleimageviewRight.setVisibility(viewModelIsMeGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Without a view model the resource id passed is 0.
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.setImageViewResource(this.imageviewPlay, viewModelPlayButtonSrcIdGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The drawable picked in the isLeft section is applied here, in the same pass, and
            // only under the same 0x602 mask.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, chatBgnLeftViewBindingAdaptersBackgroundRResDrawableChatBgnRightRvaluesOld);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Visibility of the photo and the thumbnail goes through the boolean helper visibler,
            // while the link and title receive raw int visibility values.
            com.selvovex.app.viewmodels.viewholder.MessageViewModel.visibler(this.seedPhoto, viewModelIsImageVisibilityGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.selvovex.app.viewmodels.viewholder.MessageViewModel.visibler(this.seedThumbnail, viewModelIsThumbnailVisibilityGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.textViewLink.setVisibility(viewModelIsLinkVisibleGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Under 0x600 only, so this text changes only with a new view model or a full
            // invalidation.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTime, viewModelTimeElapsedSinceCreated);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.textViewTitle.setVisibility(viewModelIsTitleVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvovex.app.viewmodels.viewholder.MessageViewModel viewModel = mViewModel;
        // viewModel.item
        com.selvovex.app.kotlin.repository.data.Clip viewModelItem = null;
        // viewModel.item != null
        boolean viewModelItemJavaLangObjectNull = false;
        // viewModel.item.videoid
        java.lang.String viewModelItemVideoid = null;



        // The view model is read when the click happens, not when the listener is attached. A
        // click while no view model is set is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source ids 1 and 6, the left and right avatars, both call goToProfile with
                    // no argument.
                    viewModel.goToProfile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.item
                    viewModelItem = viewModel.getItem();
                    // viewModel.item != null
                    viewModelItemJavaLangObjectNull = (viewModelItem) != (null);
                    if (viewModelItemJavaLangObjectNull) {


                        // viewModel.item.videoid
                        viewModelItemVideoid = viewModelItem.getVideoid();

                        viewModel.goToVideo(viewModelItemVideoid);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.goToImage();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.goToLink();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.playTrack();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.goToProfile();
                }
                break;
            }
        }
    }
    @NonNull
    public static RowMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds. The overload below is
        // what actually inflates the layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates row_message under the given parent, attaching it only if
        // attachToRoot is true, and returns the binding for that row.
        return (RowMessageBinding)android.databinding.DataBindingUtil
            .<RowMessageBinding>inflate(inflater, com.selvovex.app.R.layout.row_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters from a parent are not applied,
        // then runs the same tag check and construction as bind.
        return bind(inflater.inflate(com.selvovex.app.R.layout.row_message, null, false), bindingComponent);
    }
    @NonNull
    public static RowMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowMessageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/row_message_0" is accepted. Any other view, including
        // one with a null tag, throws a RuntimeException that shows the tag it actually found.
        if (!"layout/row_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMessageBinding(bindingComponent, view);
    }
}
