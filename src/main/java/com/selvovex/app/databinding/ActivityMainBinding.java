/*
 * Binds the activity_main layout's views to a MainActivityViewModel through Android data binding.
 * The constructor takes the views out of the inflated tree, links the included content_main
 * binding, and marks everything dirty. setViewModel and the observable change handlers then OR
 * bits into mDirtyFlags. executeBindings swaps that mask for zero under the lock, re-registers the
 * observables whose bits are set, reads their values and pushes them into the views. The static
 * inflate and bind methods are the entry points, and bind checks the root view's tag before it
 * constructs anything.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvovex.app.R;
import com.selvovex.app.ui.widgets.VisualisationCircleButton;
import com.selvovex.app.utility.general.CommonBindingAdapters;
import com.selvovex.app.viewmodels.activity.MainActivityViewModel;

public class ActivityMainBinding extends ViewDataBinding  {

    /**
     * Describes the included layout: the root (index 0) includes content_main, whose binding is
     * stored at index 7 of a bindings array sized for 9 entries.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, so mapBindings still collects them;
     * main_appbar lands at index 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"content_main"},
                new int[] {7},
                new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 8);
    }
    @NonNull
    public final AppBarLayout mainAppbar;
    @NonNull
    public final CoordinatorLayout mainCordinator;
    /**
     * Bound views with no id are private and can be reached only through the bindings array.
     */
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    public final FloatingActionButton recordButton;
    @NonNull
    public final RelativeLayout recorderView;
    @Nullable
    public final ContentMainBinding content;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final VisualisationCircleButton visualisationButtonRecord;
    /**
     * May be null; every observable read in executeBindings is then skipped, and the views receive
     * 0 or a null title.
     */
    @Nullable
    private MainActivityViewModel mViewModel;

    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): viewModel.toolbarLogoVisibility
        flag 2 (0x4L): viewModel.loaderVisibility
        flag 3 (0x8L): viewModel.recordButtonColor
        flag 4 (0x10L): viewModel.recordIconResId
        flag 5 (0x20L): viewModel.recordContentVisibility
        flag 6 (0x40L): viewModel.toolbarContentInset
        flag 7 (0x80L): viewModel.toolbarTitle
        flag 8 (0x100L): viewModel.visualisationCirclePercentage
        flag 9 (0x200L): viewModel.progressBarPercentage
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * The 10 passed to super is the number of observable slots, ids 0 to 9, which match flag bits
     * 0 to 9. Content must be assigned before invalidateAll runs, because invalidateAll calls
     * content.invalidateAll.
     */
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.content = (ContentMainBinding) bindings[7];
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.content);
        this.mainAppbar = (AppBarLayout) bindings[8];
        this.mainCordinator = (CoordinatorLayout) bindings[0];
        // The tag was needed only for mapBindings to locate the view, so clearing it leaves the
        // tag free for other use.
        this.mainCordinator.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recordButton = (FloatingActionButton) bindings[5];
        this.recordButton.setTag(null);
        this.recorderView = (RelativeLayout) bindings[3];
        this.recorderView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.visualisationButtonRecord = (VisualisationCircleButton) bindings[4];
        this.visualisationButtonRecord.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets every flag, so the first executeBindings pass pushes all values into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2048 is 0x800, flag 11. It is assigned rather than ORed because it alone reaches
                // every observable block; for example 0x800 & 0xc02 = 0x800, which is non-zero.
                // Bit 0x1 is not needed here because content is invalidated directly below.
                mDirtyFlags = 2048L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any flag of this binding is set or the included binding has its own
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id for viewModel, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, which tells the caller that this
        // layout has no such variable.
        if (7 == variableId) {
            setViewModel((MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. Setting 0x400 matches every mask below, so on the next pass all
     * observables are re-registered against the new model, or unregistered if it is null, and
     * content receives the model.
     */
    public void setViewModel(@Nullable MainActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration: 1 to 9 for the view model
     * observables and 0 for content. A true result tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((ContentMainBinding) object, fieldId);
            case 1 :
                return onChangeViewModelToolbarLogoVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLoaderVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelRecordButtonColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelRecordIconResId((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelRecordContentVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelToolbarContentInset((ObservableInt) object, fieldId);
            case 7 :
                // The unchecked cast holds because slot 7 is only ever registered with
                // toolbarTitle.
                return onChangeViewModelToolbarTitle((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelVisualisationCirclePercentage((ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelProgressBarPercentage((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ContentMainBinding Content, int fieldId) {
        // fieldId 0 means the whole observed object changed. Any other property id is ignored and
        // returns false, so no rebind is requested. Every handler below follows the same pattern
        // with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarLogoVisibility(ObservableInt ViewModelToolbarLogoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoaderVisibility(ObservableInt ViewModelLoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordButtonColor(ObservableInt ViewModelRecordButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordIconResId(ObservableInt ViewModelRecordIconResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordContentVisibility(ObservableInt ViewModelRecordContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarContentInset(ObservableInt ViewModelToolbarContentInset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitle(ObservableField<String> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisualisationCirclePercentage(ObservableInt ViewModelVisualisationCirclePercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarPercentage(ObservableInt ViewModelProgressBarPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and clearing them in one locked step means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelToolbarLogoVisibilityGet = 0;
        int viewModelLoaderVisibilityGet = 0;
        int viewModelRecordButtonColorGet = 0;
        int viewModelRecordIconResIdGet = 0;
        int viewModelRecordContentVisibilityGet = 0;
        int viewModelToolbarContentInsetGet = 0;
        String viewModelToolbarTitleGet = null;
        int viewModelVisualisationCirclePercentageGet = 0;
        int viewModelProgressBarPercentageGet = 0;
        // The model is read once, so a concurrent setViewModel cannot change which model the rest
        // of this pass reads.
        MainActivityViewModel viewModel = mViewModel;

        // 0xffe is every bit except 0x1. When only content changed, no observable needs to be
        // read.
        if ((dirtyFlags & 0xffeL) != 0) {
            // Each mask is the property's own bit plus 0x400 and 0x800. Here 0xc02 covers bit 1
            // (logo visibility changed), bit 10 (model replaced) and bit 11 (full invalidation).
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableInt viewModelToolbarLogoVisibility = null;
                if (viewModel != null) {
                    viewModelToolbarLogoVisibility = viewModel.toolbarLogoVisibility;
                }
                // Moves the listener in slot 1 to the current observable, or drops it when null,
                // so an observable on a replaced model no longer triggers this binding.
                updateRegistration(1, viewModelToolbarLogoVisibility);
                if (viewModelToolbarLogoVisibility != null) {
                    // read viewModel.toolbarLogoVisibility.get()
                    viewModelToolbarLogoVisibilityGet = viewModelToolbarLogoVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableInt viewModelLoaderVisibility = null;
                if (viewModel != null) {
                    viewModelLoaderVisibility = viewModel.loaderVisibility;
                }
                updateRegistration(2, viewModelLoaderVisibility);
                if (viewModelLoaderVisibility != null) {
                    // read viewModel.loaderVisibility.get()
                    viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableInt viewModelRecordButtonColor = null;
                if (viewModel != null) {
                    viewModelRecordButtonColor = viewModel.recordButtonColor;
                }
                updateRegistration(3, viewModelRecordButtonColor);
                if (viewModelRecordButtonColor != null) {
                    // read viewModel.recordButtonColor.get()
                    viewModelRecordButtonColorGet = viewModelRecordButtonColor.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableInt viewModelRecordIconResId = null;
                if (viewModel != null) {
                    viewModelRecordIconResId = viewModel.recordIconResId;
                }
                updateRegistration(4, viewModelRecordIconResId);
                if (viewModelRecordIconResId != null) {
                    // read viewModel.recordIconResId.get()
                    viewModelRecordIconResIdGet = viewModelRecordIconResId.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableInt viewModelRecordContentVisibility = null;
                if (viewModel != null) {
                    viewModelRecordContentVisibility = viewModel.recordContentVisibility;
                }
                updateRegistration(5, viewModelRecordContentVisibility);
                if (viewModelRecordContentVisibility != null) {
                    // read viewModel.recordContentVisibility.get()
                    viewModelRecordContentVisibilityGet = viewModelRecordContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableInt viewModelToolbarContentInset = null;
                if (viewModel != null) {
                    viewModelToolbarContentInset = viewModel.toolbarContentInset;
                }
                updateRegistration(6, viewModelToolbarContentInset);
                if (viewModelToolbarContentInset != null) {
                    // read viewModel.toolbarContentInset.get()
                    viewModelToolbarContentInsetGet = viewModelToolbarContentInset.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<String> viewModelToolbarTitle = null;
                if (viewModel != null) {
                    viewModelToolbarTitle = viewModel.toolbarTitle;
                }
                updateRegistration(7, viewModelToolbarTitle);
                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.get()
                    viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                }
            }
            // 0xd00 is 0x100 | 0x400 | 0x800, for the visualisation circle percentage. The
            // progress bar block uses 0xe00, which is 0x200 | 0x400 | 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableInt viewModelVisualisationCirclePercentage = null;
                if (viewModel != null) {
                    viewModelVisualisationCirclePercentage = viewModel.visualisationCirclePercentage;
                }
                updateRegistration(8, viewModelVisualisationCirclePercentage);
                if (viewModelVisualisationCirclePercentage != null) {
                    // read viewModel.visualisationCirclePercentage.get()
                    viewModelVisualisationCirclePercentageGet = viewModelVisualisationCirclePercentage.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableInt viewModelProgressBarPercentage = null;
                if (viewModel != null) {
                    viewModelProgressBarPercentage = viewModel.progressBarPercentage;
                }
                updateRegistration(9, viewModelProgressBarPercentage);
                if (viewModelProgressBarPercentage != null) {
                    // read viewModel.progressBarPercentage.get()
                    viewModelProgressBarPercentageGet = viewModelProgressBarPercentage.get();
                }
            }
        }
        // Content receives the model only when it was replaced or everything was invalidated, not
        // when a single property changes.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.content.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The raw int goes straight to setVisibility, so the observable must hold a View
            // visibility constant. With a null model the default 0 is View.VISIBLE.
            this.mboundView2.setVisibility(viewModelToolbarLogoVisibilityGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.mboundView6.setVisibility(viewModelLoaderVisibilityGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setImageTintList exists only from API 21 on, so on older builds the record button
            // colour is not applied.
            if (getBuildSdkInt() >= 21) {
                this.recordButton.setImageTintList(Converters.convertColorToColorStateList(viewModelRecordButtonColorGet));
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // With a null model the resource id passed is 0.
            CommonBindingAdapters.setImageResource(this.recordButton, viewModelRecordIconResIdGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.recorderView.setVisibility(viewModelRecordContentVisibilityGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            CommonBindingAdapters.setContentInsetStart(this.toolbar, viewModelToolbarContentInsetGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.toolbar.setTitle(viewModelToolbarTitleGet);
        }
        // The two progress values are applied independently, each only when its own bit, a model
        // change or a full invalidation is set.
        if ((dirtyFlags & 0xe00L) != 0) {
            VisualisationCircleButton.setProgressBarCircleProgress(this.visualisationButtonRecord, viewModelProgressBarPercentageGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            VisualisationCircleButton.setVisualizationCircleProgress(this.visualisationButtonRecord, viewModelVisualisationCirclePercentageGet);
        }
        // Runs the included binding's pending work in the same pass, after it was given the model
        // at the content setViewModel call above, so both bindings show the same model.
        executeBindingsOn(content);
    }

    /**
     * Uses the default binding component and passes the parent and attach flag on to
     * DataBindingUtil.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then checks and binds the resulting root through
     * bind.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout gives its root the tag layout/activity_main_0. A view with any other tag,
        // including a null tag, fails the equals check and throws with the tag in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
