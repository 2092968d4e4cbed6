/*
 * Binds the content_record_whole layout to a RecordActivityViewModel. The title and link fields
 * show and write back the title and link of the Clip held in viewModel.seed, and both fields'
 * cursor visibility follows coursorVisible. The play button's tint follows playButtonColor, and
 * five views forward clicks to view model methods. Local fields 0 to 3 (playButtonColor, seed,
 * coursorVisible and the Clip inside seed) each have their own dirty bit, while 0x10 marks a new
 * view model and 0x20 a full refresh. executeBindings clears the bits, re-registers what it reads
 * and writes only the views whose masks match.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.widgets.RectangleRoundedButton;
import com.selvovex.app.ui.widgets.SquareImageView;
import com.selvovex.app.viewmodels.activity.RecordActivityViewModel;

public class ContentRecordWholeBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts. The two views listed only have ids and take binding slots 6 and 7,
     * after the six bound views in slots 0 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout_record_bottomArea, 6);
        sViewsWithIds.put(R.id.editText_record_category, 7);
    }

    // views
    @NonNull
    public final EditText editTextRecordCategory;
    @NonNull
    public final EditText editTextRecordLink;
    @NonNull
    public final EditText editTextRecordTitle;
    @NonNull
    public final RectangleRoundedButton imageBtn;
    @NonNull
    public final SquareImageView imageViewPlayButton;
    @NonNull
    public final LinearLayout linearLayoutRecordBottomArea;
    @NonNull
    public final RectangleRoundedButton postBtn;
    @NonNull
    public final RelativeLayout relativeViewRecordContent;
    // variables
    @Nullable
    private RecordActivityViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextRecordLinkandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Attached to the link field as its text watcher in executeBindings, so each edit copies
        // the current text into the seed Clip's link. When the view model, seed or its Clip is
        // null, the edit is dropped and nothing is written back.
        @Override
        public void onChange() {
            // Inverse of viewModel.seed.link
            //         is viewModel.seed.setLink((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editTextRecordLink);
            // localize variables for thread safety
            // viewModel.seed != null
            boolean viewModelSeedJavaLangObjectNull = false;
            // viewModel.seed.get()
            com.selvovex.app.kotlin.repository.data.Clip viewModelSeedGet = null;
            // viewModel
            com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
            // viewModel.seed.get() != null
            boolean viewModelSeedGetJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.seed
            android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip> viewModelSeed = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSeed = viewModel.seed;

                viewModelSeedJavaLangObjectNull = (viewModelSeed) != (null);
                if (viewModelSeedJavaLangObjectNull) {


                    viewModelSeedGet = viewModelSeed.get();

                    viewModelSeedGetJavaLangObjectNull = (viewModelSeedGet) != (null);
                    if (viewModelSeedGetJavaLangObjectNull) {




                        // setLink receives the raw field text, which is an empty string when the
                        // field has been cleared.
                        viewModelSeedGet.setLink(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editTextRecordTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Follows the same path as the link listener, but writes the title field's text into the
        // seed Clip's title.
        @Override
        public void onChange() {
            // Inverse of viewModel.seed.title
            //         is viewModel.seed.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editTextRecordTitle);
            // localize variables for thread safety
            // viewModel.seed.get()
            com.selvovex.app.kotlin.repository.data.Clip viewModelSeedGet = null;
            // viewModel
            com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.seed.get() != null
            boolean viewModelSeedGetJavaLangObjectNull = false;
            // viewModel.seed
            android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip> viewModelSeed = null;
            // viewModel.seed != null
            boolean viewModelSeedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSeed = viewModel.seed;

                viewModelSeedJavaLangObjectNull = (viewModelSeed) != (null);
                if (viewModelSeedJavaLangObjectNull) {


                    viewModelSeedGet = viewModelSeed.get();

                    viewModelSeedGetJavaLangObjectNull = (viewModelSeedGet) != (null);
                    if (viewModelSeedGetJavaLangObjectNull) {




                        viewModelSeedGet.setTitle(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // set dirty flag
    private long mDirtyFlags = -1;

    public ContentRecordWholeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observed local fields, ids 0 to 3, are dispatched by onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slots 6 and 7 come from sViewsWithIds rather than binding tags. They have no tag to
        // clear, and executeBindings never writes to them.
        this.editTextRecordCategory = (EditText) bindings[7];
        this.editTextRecordLink = (EditText) bindings[3];
        this.editTextRecordLink.setTag(null);
        this.editTextRecordTitle = (EditText) bindings[2];
        this.editTextRecordTitle.setTag(null);
        this.imageBtn = (RectangleRoundedButton) bindings[5];
        this.imageBtn.setTag(null);
        this.imageViewPlayButton = (SquareImageView) bindings[1];
        this.imageViewPlayButton.setTag(null);
        this.linearLayoutRecordBottomArea = (LinearLayout) bindings[6];
        this.postBtn = (RectangleRoundedButton) bindings[4];
        this.postBtn.setTag(null);
        this.relativeViewRecordContent = (RelativeLayout) bindings[0];
        this.relativeViewRecordContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 5);
        // Each listener's second argument is the source id that _internalCallbackOnClick switches
        // on: 1 play button, 2 title field, 3 link field, 4 post button, 5 image button.
        mCallback64 = new OnClickListener(this, 4);
        mCallback62 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 3);
        mCallback61 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask checked in executeBindings (0x3f, 0x31, 0x3a, 0x34 and
            // 0x20), so after this call every view is rewritten. The click listeners and text
            // watchers are attached only on this bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted, and it is the same id setViewModel notifies. Any
        // other id returns false.
        if (7 == variableId) {
            setViewModel((RecordActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RecordActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 matches masks 0x31, 0x3a and 0x34 but not 0x20. A new view model therefore
            // refreshes color, text and cursor while keeping the listeners already attached. Those
            // listeners read mViewModel when they fire, so they pick up the new one.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public RecordActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlayButtonColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSeed((ObservableField<Clip>) object, fieldId);
            case 2:
                return onChangeViewModelCoursorVisible((ObservableBoolean) object, fieldId);
            case 3:
                // The Clip held by seed is itself registered as an observable, so its own change
                // notifications rebind the text fields.
                return onChangeViewModelSeedGet((Clip) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1, which only the 0x31 branch tests, so only the play button tint is rewritten.
     */
    private boolean onChangeViewModelPlayButtonColor(ObservableInt ViewModelPlayButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires when seed.set() replaces the Clip. It sets 0x2 so the next pass re-reads the Clip and
     * its text.
     */
    private boolean onChangeViewModelSeed(ObservableField<Clip> ViewModelSeed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which only the 0x34 branch tests, so only the cursor visibility of the two fields
     * is rewritten.
     */
    private boolean onChangeViewModelCoursorVisible(ObservableBoolean ViewModelCoursorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a notification with field id 0 sets 0x8. A Clip notification carrying a specific
     * property id returns false, and the title and link fields keep their old text.
     */
    private boolean onChangeViewModelSeedGet(Clip ViewModelSeedGet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under one lock: a change arriving while views are written sets a new bit
        // and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPlayButtonColor = 0;
        android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.Clip> viewModelSeed = null;
        com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
        boolean viewModelCoursorVisible = false;
        android.databinding.ObservableInt viewModelPlayButtonColorAndroidDatabindingObservableFieldsObservableIntViewModelPlayButtonColorGet = null;
        com.selvovex.app.kotlin.repository.data.Clip viewModelSeedGet = null;
        java.lang.String viewModelSeedGetLink = null;
        android.databinding.ObservableBoolean viewModelCoursorVisibleAndroidDatabindingObservableFieldsObservableBooleanViewModelCoursorVisibleGet = null;
        java.lang.String viewModelSeedGetTitle = null;

        // 0x3f covers all six bits. With none set there is nothing to read, and every write branch
        // below is skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means playButtonColor changed, a new view model was set, or a full refresh was
            // requested.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelPlayButtonColorAndroidDatabindingObservableFieldsObservableIntViewModelPlayButtonColorGet = viewModel.playButtonColor;
                }
                updateRegistration(0, viewModelPlayButtonColorAndroidDatabindingObservableFieldsObservableIntViewModelPlayButtonColorGet);


                if (viewModelPlayButtonColorAndroidDatabindingObservableFieldsObservableIntViewModelPlayButtonColorGet != null) {
                    viewModelPlayButtonColor = viewModelPlayButtonColorAndroidDatabindingObservableFieldsObservableIntViewModelPlayButtonColorGet.get();
                }
            }
            // 0x3a means seed changed (0x2), its Clip changed (0x8), a new view model was set, or
            // a full refresh was requested. For example, seed.set(otherClip) sets 0x2, and this
            // branch reads the new Clip and moves the slot 3 listener onto it.
            if ((dirtyFlags & 0x3aL) != 0) {

                if (viewModel != null) {
                    viewModelSeed = viewModel.seed;
                }
                updateRegistration(1, viewModelSeed);


                if (viewModelSeed != null) {
                    viewModelSeedGet = viewModelSeed.get();
                }
                // Must follow the read of seed. It drops the listener on the previous Clip and
                // registers the current one, or none when seed is empty, so edits to a replaced
                // Clip no longer reach this binding.
                updateRegistration(3, viewModelSeedGet);


                if (viewModelSeedGet != null) {
                    // read viewModel.seed.get().link
                    viewModelSeedGetLink = viewModelSeedGet.getLink();
                    // read viewModel.seed.get().title
                    viewModelSeedGetTitle = viewModelSeedGet.getTitle();
                }
            }
            // 0x34 means coursorVisible changed, a new view model was set, or a full refresh was
            // requested.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelCoursorVisibleAndroidDatabindingObservableFieldsObservableBooleanViewModelCoursorVisibleGet = viewModel.coursorVisible;
                }
                updateRegistration(2, viewModelCoursorVisibleAndroidDatabindingObservableFieldsObservableBooleanViewModelCoursorVisibleGet);


                if (viewModelCoursorVisibleAndroidDatabindingObservableFieldsObservableBooleanViewModelCoursorVisibleGet != null) {
                    viewModelCoursorVisible = viewModelCoursorVisibleAndroidDatabindingObservableFieldsObservableBooleanViewModelCoursorVisibleGet.get();
                }
            }
        }
        // viewModelCoursorVisible stays false when the view model or its field is null, which
        // hides both cursors.
        if ((dirtyFlags & 0x34L) != 0) {
            this.editTextRecordLink.setCursorVisible(viewModelCoursorVisible);
            this.editTextRecordTitle.setCursorVisible(viewModelCoursorVisible);
        }
        // Listeners and watchers are attached only on a full refresh. The constructor triggers
        // one, and later calls to invalidateAll attach them again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.editTextRecordLink.setOnClickListener(mCallback63);
            // Only the inverse-binding listener is passed, so text changes in the link field feed
            // editTextRecordLinkandroidTextAttrChanged and nothing else.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextRecordLink, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextRecordLinkandroidTextAttrChanged);
            this.editTextRecordTitle.setOnClickListener(mCallback62);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextRecordTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextRecordTitleandroidTextAttrChanged);
            this.imageBtn.setOnClickListener(mCallback65);
            this.imageViewPlayButton.setOnClickListener(mCallback61);
            this.postBtn.setOnClickListener(mCallback64);
        }
        // Both texts stay null when there is no view model, no seed or no Clip.
        if ((dirtyFlags & 0x3aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextRecordLink, viewModelSeedGetLink);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextRecordTitle, viewModelSeedGetTitle);
        }
        // viewModelPlayButtonColor is 0 when nothing is bound. The value is turned into a
        // single-color ColorStateList and applied as the image tint; below API 21 the color is not
        // applied at all.
        if ((dirtyFlags & 0x31L) != 0) {
            // image tinting needs API 21
            if (getBuildSdkInt() >= 21) {
                this.imageViewPlayButton.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(viewModelPlayButtonColor));
            }
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.selvovex.app.viewmodels.activity.RecordActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once per click, so a click with no view model does nothing. Ids 2 and
        // 3 both reach onEditTextCLicked, so the title and link fields behave alike on click.
        switch (sourceId) {
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.addImage();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.postSeed();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEditTextCLicked();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEditTextCLicked();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPlayButtonClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ContentRecordWholeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRecordWholeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding registered for
        // content_record_whole; the result is then cast to this type.
        return (ContentRecordWholeBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.content_record_whole, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentRecordWholeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRecordWholeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.content_record_whole, null, false), bindingComponent);
    }

    @NonNull
    public static ContentRecordWholeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRecordWholeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from content_record_whole fails here with its tag in the message,
        // before any view is cast.
        if (!"layout/content_record_whole_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentRecordWholeBinding(bindingComponent, view);
    }
}
