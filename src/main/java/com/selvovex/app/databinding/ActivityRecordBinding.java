/*
 * Binds the views of the activity_record layout to a RecordActivityViewModel and routes user input
 * back to it. The constructor caches nine mapped views and five click wrappers, and each later
 * change is recorded as a bit in mDirtyFlags: setViewModel, invalidateAll and the observable
 * change handlers set bits and request a rebind. executeBindings then takes and clears those bits
 * under the lock, re-reads only the affected view-model fields, re-registers observers on them,
 * and pushes the values into the views. Clicks on five views reach _internalCallbackOnClick, which
 * calls a view-model method per source id, and typing in the title field writes back into the seed
 * Clip's title.
 */
package com.selvovex.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.selvovex.app.R;
import com.selvovex.app.viewmodels.activity.RecordActivityViewModel;

/**
 * Implementing the click Listener lets one binding serve all five OnClickListener wrappers; each
 * wrapper reports its fixed source id to _internalCallbackOnClick.
 */
public class ActivityRecordBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no child layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Views that have an id but no binding expression are located by id and placed in slots 7
        // and 8 of the bindings array, after the tagged views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.linearLayout_record_bottomArea, 7);
        sViewsWithIds.put(com.selvovex.app.R.id.bottom_area, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout bottomArea;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextRecordTitle;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageBtn;
    @android.support.annotation.NonNull
    public final com.selvovex.app.ui.widgets.SquareImageView imageViewPlayButton;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout linearLayoutRecordBottomArea;
    @android.support.annotation.NonNull
    public final android.widget.ImageView linkBtn;
    @android.support.annotation.NonNull
    public final com.selvovex.app.ui.widgets.CustomSpinner pickCategory;
    @android.support.annotation.NonNull
    public final com.selvovex.app.ui.widgets.RectangleRoundedButton postBtn;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relativeViewRecordContent;
    // variables
    @android.support.annotation.Nullable
    private com.selvovex.app.viewmodels.activity.RecordActivityViewModel mViewModel;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback70;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback68;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback71;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback69;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback72;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextRecordTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the edit text's current text and stores it as the title of the Clip held in
        // viewModel.seed; if the view model, seed or the Clip is null at that moment, the edit is
        // simply not written anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.seed.get().title
            //         is viewModel.seed.get().setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editTextRecordTitle);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.seed
            android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip> viewModelSeed = null;
            // viewModel.seed != null
            boolean viewModelSeedJavaLangObjectNull = false;
            // viewModel
            com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
            // seed.get() != null
            boolean seedGetJavaLangObjectNull = false;
            // viewModel.seed.get()
            com.selvovex.app.kotlin.repository.data.Clip viewModelSeedGet = null;



            // Each level is checked before it is dereferenced, so typing before a view model or
            // seed is set cannot throw.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSeed = viewModel.seed;

                viewModelSeedJavaLangObjectNull = (viewModelSeed) != (null);
                if (viewModelSeedJavaLangObjectNull) {




                    viewModelSeedGet = viewModelSeed.get();

                    seedGetJavaLangObjectNull = (viewModelSeedGet) != (null);
                    if (seedGetJavaLangObjectNull) {




                        // Writing the title here is what keeps the Clip in step with what the user
                        // typed; executeBindings later pushes the title back the other way when
                        // the seed changes.
                        viewModelSeedGet.setTitle(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then replaces it with the single 0x80 bit.
     */
    private long mDirtyFlags = -1;
    @android.support.annotation.Nullable
    public RecordActivityViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Storing the view model sets 0x40, and every group mask in executeBindings (0xc1, 0xd2, 0xc4,
     * 0xc8, 0xe0) contains 0x40, so swapping the view model re-reads all five fields and
     * re-registers their observers.
     */
    public void setViewModel(@android.support.annotation.Nullable RecordActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Uses the same variable id 7 that setVariable accepts, so observers of this binding see
        // the change under that id.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ActivityRecordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Six observable slots are reserved, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Nine slots in total: indices 0 to 6 come from tagged views in the layout, 7 and 8 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomArea = (android.widget.RelativeLayout) bindings[8];
        this.editTextRecordTitle = (android.widget.EditText) bindings[2];
        // The tag used to find each expression-bound view during mapping is cleared once the view
        // is held in a field.
        this.editTextRecordTitle.setTag(null);
        this.imageBtn = (android.widget.ImageView) bindings[5];
        this.imageBtn.setTag(null);
        this.imageViewPlayButton = (com.selvovex.app.ui.widgets.SquareImageView) bindings[1];
        this.imageViewPlayButton.setTag(null);
        this.linearLayoutRecordBottomArea = (android.widget.RelativeLayout) bindings[7];
        this.linkBtn = (android.widget.ImageView) bindings[6];
        this.linkBtn.setTag(null);
        this.pickCategory = (com.selvovex.app.ui.widgets.CustomSpinner) bindings[3];
        this.pickCategory.setTag(null);
        this.postBtn = (com.selvovex.app.ui.widgets.RectangleRoundedButton) bindings[4];
        this.postBtn.setTag(null);
        this.relativeViewRecordContent = (android.widget.RelativeLayout) bindings[0];
        this.relativeViewRecordContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback69 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback72 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Requesting a full rebind here makes the first executeBindings install listeners and read
        // every view-model field.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x80 alone is enough because every mask
                // checked in executeBindings includes 0x80, and the listener block checks 0x80
                // only.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a change that arrived after the last pass, means
            // views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 7 is known here; any other id returns false so the caller can tell the variable does
     * not belong to this layout.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.RecordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 playButtonColor, 1 seed, 2
        // haveCategory, 3 coursorVisible, 4 the Clip inside seed, 5 isKeyShowing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayButtonColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSeed((android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip>) object, fieldId);
            case 2 :
                return onChangeViewModelHaveCategory((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCoursorVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSeedGet((com.selvovex.app.kotlin.repository.data.Clip) object, fieldId);
            case 5 :
                return onChangeViewModelIsKeyShowing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayButtonColor(android.databinding.ObservableInt ViewModelPlayButtonColor, int fieldId) {
        // Only fieldId 0 marks the bit; a notification carrying any other field id leaves the
        // flags unchanged and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeed(android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip> ViewModelSeed, int fieldId) {
        // Bit 0x2 is in the seed group mask 0xd2, so replacing the Clip in seed re-reads its title
        // and moves the slot 4 observer to the new Clip.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHaveCategory(android.databinding.ObservableInt ViewModelHaveCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoursorVisible(android.databinding.ObservableBoolean ViewModelCoursorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeedGet(com.selvovex.app.kotlin.repository.data.Clip ViewModelSeedGet, int fieldId) {
        // Bit 0x10 is also in mask 0xd2, so a whole-object change reported by the Clip itself
        // re-reads the title without seed being replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsKeyShowing(android.databinding.ObservableBoolean ViewModelIsKeyShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen together under the lock, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null: for example with no view model the title becomes null, visibility 0, the cursor
        // hidden and the play tint colour 0.
        int viewModelPlayButtonColorGet = 0;
        com.selvovex.app.kotlin.repository.data.Clip seedGet = null;
        android.databinding.ObservableBoolean viewModelCoursorVisible = null;
        com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
        android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip> viewModelSeed = null;
        java.lang.String viewModelSeedGetTitle = null;
        float viewModelIsKeyShowingGetBindingViewModelLinearLayoutRecordBottomAreaAndroidDimenZeroViewModelLinearLayoutRecordBottomAreaAndroidDimenRecordActivityBottomSpacing = 0f;
        boolean viewModelCoursorVisibleGet = false;
        android.databinding.ObservableInt viewModelHaveCategory = null;
        android.databinding.ObservableInt viewModelPlayButtonColor = null;
        int viewModelHaveCategoryGet = 0;
        android.databinding.ObservableBoolean viewModelIsKeyShowing = null;
        boolean viewModelIsKeyShowingGet = false;

        // Mask 0xff covers bits 0 to 7, every bit that can be set from outside this method.
        if ((dirtyFlags & 0xffL) != 0) {



                // For example a playButtonColor change sets 0x1; 0x1 & 0xc1 is non-zero while the
                // other group masks miss it, so only the tint is re-read and re-applied.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playButtonColor
                            viewModelPlayButtonColor = viewModel.playButtonColor;
                        }
                        // Re-points slot 0 at the current observable, so its next change arrives
                        // at onFieldChange with id 0; passing null drops the observer for a view
                        // model without this field.
                        updateRegistration(0, viewModelPlayButtonColor);


                        if (viewModelPlayButtonColor != null) {
                            // read viewModel.playButtonColor.get()
                            viewModelPlayButtonColorGet = viewModelPlayButtonColor.get();
                        }
                }
                if ((dirtyFlags & 0xd2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.seed
                            viewModelSeed = viewModel.seed;
                        }
                        updateRegistration(1, viewModelSeed);


                        if (viewModelSeed != null) {
                            // read viewModel.seed.get()
                            seedGet = viewModelSeed.get();
                        }
                        // Observing the Clip object itself, not only the field holding it, lets
                        // changes reported by the Clip reach onChangeViewModelSeedGet.
                        updateRegistration(4, seedGet);


                        if (seedGet != null) {
                            // read viewModel.seed.get().title
                            viewModelSeedGetTitle = seedGet.getTitle();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.haveCategory
                            viewModelHaveCategory = viewModel.haveCategory;
                        }
                        updateRegistration(2, viewModelHaveCategory);


                        if (viewModelHaveCategory != null) {
                            // read viewModel.haveCategory.get()
                            viewModelHaveCategoryGet = viewModelHaveCategory.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.coursorVisible
                            viewModelCoursorVisible = viewModel.coursorVisible;
                        }
                        updateRegistration(3, viewModelCoursorVisible);


                        if (viewModelCoursorVisible != null) {
                            // read viewModel.coursorVisible.get()
                            viewModelCoursorVisibleGet = viewModelCoursorVisible.get();
                        }
                }
                // When isKeyShowing is true the bottom padding comes from R.dimen.zero, otherwise
                // from R.dimen.record_activity_bottom_spacing, both read through the root view's
                // resources and applied further down.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isKeyShowing
                            viewModelIsKeyShowing = viewModel.isKeyShowing;
                        }
                        updateRegistration(5, viewModelIsKeyShowing);


                        if (viewModelIsKeyShowing != null) {
                            // read viewModel.isKeyShowing.get()
                            viewModelIsKeyShowingGet = viewModelIsKeyShowing.get();
                        }
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelIsKeyShowingGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.isKeyShowing.get() ? @dimen/zero : @dimen/record_activity_bottom_spacing
                        viewModelIsKeyShowingGetBindingViewModelLinearLayoutRecordBottomAreaAndroidDimenZeroViewModelLinearLayoutRecordBottomAreaAndroidDimenRecordActivityBottomSpacing = ((viewModelIsKeyShowingGet) ? (relativeViewRecordContent.getResources().getDimension(R.dimen.zero)) : (relativeViewRecordContent.getResources().getDimension(R.dimen.record_activity_bottom_spacing)));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            this.editTextRecordTitle.setCursorVisible(viewModelCoursorVisibleGet);
        }
        // Bit 0x80 is set only by invalidateAll, so listeners and the text watcher are attached on
        // a full invalidation but not on setViewModel; they read mViewModel when fired, so a
        // swapped view model needs no reattaching.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.editTextRecordTitle.setOnClickListener(mCallback69);
            // Only the inverse listener is given, so every text change in the title field runs
            // editTextRecordTitleandroidTextAttrChanged and nothing else.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextRecordTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextRecordTitleandroidTextAttrChanged);
            this.imageBtn.setOnClickListener(mCallback71);
            this.imageViewPlayButton.setOnClickListener(mCallback68);
            this.linkBtn.setOnClickListener(mCallback72);
            this.postBtn.setOnClickListener(mCallback70);
        }
        // The title is pushed into the field when the view model, seed or the Clip's own
        // notification changes.
        if ((dirtyFlags & 0xd2L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextRecordTitle, viewModelSeedGetTitle);
        }
        // setImageTintList exists only from API 21, so on older devices the colour is read but
        // never applied.
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // The single int colour is wrapped in a ColorStateList, giving the same tint for
                // every view state.
                this.imageViewPlayButton.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(viewModelPlayButtonColorGet));
            }
        }
        // The int from haveCategory goes straight to setVisibility, so it must hold View.VISIBLE,
        // INVISIBLE or GONE.
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            this.pickCategory.setVisibility(viewModelHaveCategoryGet);
        }
        // getDimension returns pixels, so the padding applied is already scaled for the screen
        // density.
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.relativeViewRecordContent, (float) viewModelIsKeyShowingGetBindingViewModelLinearLayoutRecordBottomAreaAndroidDimenZeroViewModelLinearLayoutRecordBottomAreaAndroidDimenRecordActivityBottomSpacing);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Every branch checks the view model first, so a click that lands before setViewModel, or
        // after it is set to null, does nothing.
        switch(sourceId) {
            // Source 3 is the post button.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.postSeed();
                }
                break;
            }
            // Source 1 is the play button.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPlayButtonClick();
                }
                break;
            }
            // Source 4 is the image button.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.addImage();
                }
                break;
            }
            // Source 2 is a tap on the title field.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEditTextCLicked();
                }
                break;
            }
            // Source 5 is the link button.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.addLink();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static ActivityRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates the binding for the
        // activity_record layout and attaches it to root when attachToRoot is true.
        return (ActivityRecordBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selvovex.app.R.layout.activity_record, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root view to bind, so the same tag check
        // applies.
        return bind(inflater.inflate(com.selvovex.app.R.layout.activity_record, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityRecordBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityRecordBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of activity_record carries this tag; any other view throws a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.playButtonColor
        flag 1 (0x2L): viewModel.seed
        flag 2 (0x4L): viewModel.haveCategory
        flag 3 (0x8L): viewModel.coursorVisible
        flag 4 (0x10L): viewModel.seed.get
        flag 5 (0x20L): viewModel.isKeyShowing
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isKeyShowing.get() ? @dimen/zero : @dimen/record_activity_bottom_spacing
        flag 9 (0x200L): viewModel.isKeyShowing.get() ? @dimen/zero : @dimen/record_activity_bottom_spacing
    flag mapping end*/
}
