/*
 * Binds the content_main layout to a MainActivityViewModel. It shows or hides the upload progress
 * bar from the view model's isVideoUploadingVisibility ObservableInt, and it hands the same view
 * model to the included bottom-bar binding. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits in one step
 * and touches only the views whose masks match. Instances come from inflate or bind, which check
 * the root view's layout tag before the constructor maps the views.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selvovex.app.R;
import com.selvovex.app.viewmodels.activity.MainActivityViewModel;

public class ContentMainBinding extends ViewDataBinding {

    /**
     * Four binding slots: 0 the root container, 1 the progress bar, 2 the included view_bottom_bar
     * binding and 3 the fragment container, which has an id but no bound expression.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_bottom_bar"}, new int[]{2}, new int[]{R.layout.view_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    // views
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final PercentRelativeLayout mainContainer;
    @NonNull
    public final ProgressBar uploadProgress;
    // variables
    @Nullable
    private MainActivityViewModel mViewModel;
    @Nullable
    public final ViewBottomBarBinding bottomView;
    // set dirty flag
        private long mDirtyFlags = -1;

    public ContentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: id 0 is the visibility ObservableInt and id 1 is the
        // bottom-bar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomView = (ViewBottomBarBinding) bindings[2];
        setContainedBinding(this.bottomView);
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.mainContainer = (PercentRelativeLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.uploadProgress = (ProgressBar) bindings[1];
        this.uploadProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It falls inside both masks used in executeBindings
                // (0xd and 0xc), so the next pass rewrites the progress bar and the bottom bar's
                // view model.
                mDirtyFlags = 0x8L;
        }
        bottomView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xc, so a new view model re-reads the visibility
            // field and is also passed on to the bottom bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVideoUploadingVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBottomView((ViewBottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoUploadingVisibility(ObservableInt ViewModelIsVideoUploadingVisibility, int fieldId) {
        // ObservableInt.set notifies with field id 0. Any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomView(ViewBottomBarBinding BottomView, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the same lock means a change that arrives while views are
            // being written sets a fresh bit and schedules another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the view model or its field is null. Since 0 equals View.VISIBLE, the
        // progress bar is shown when there is no view model.
        int viewModelIsVideoUploadingVisibilityViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt viewModelIsVideoUploadingVisibility = null;
        com.selvovex.app.viewmodels.activity.MainActivityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelIsVideoUploadingVisibility = viewModel.isVideoUploadingVisibility;
            }
            // Moves the local field 0 listener onto the observable just read, or drops it when
            // null. A later set() on that field then reaches
            // onChangeViewModelIsVideoUploadingVisibility and marks bit 0x1.
            updateRegistration(0, viewModelIsVideoUploadingVisibility);

            if (viewModelIsVideoUploadingVisibility != null) {
                viewModelIsVideoUploadingVisibilityViewVISIBLEViewGONE = viewModelIsVideoUploadingVisibility.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A change in the visibility field alone (bit 0x1) does not match 0xc. The bottom bar
            // is only given its view model again on a new view model or a full refresh.
            this.bottomView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.uploadProgress.setVisibility(viewModelIsVideoUploadingVisibilityViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work after this pass, so the bottom bar applies the
        // view model set just above in the same pass.
        executeBindingsOn(bottomView);
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ContentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.content_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_main, null, false), bindingComponent);
    }
    @NonNull
    public static ContentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings relies on the layout's tag markers. A view inflated from another layout
        // fails here with its tag in the message, instead of with a cast error later.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }

}
