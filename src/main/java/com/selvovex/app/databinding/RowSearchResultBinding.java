/*
 * Binds one search-result row layout to a SearchResultViewModel: it loads the avatar from the view
 * model's item, sets the message text, and shows or hides a button whose click goes to the view
 * model's followUser. Shared state is mDirtyFlags, a bit mask guarded by this object's lock: bit 1
 * means the item changed, bit 2 the button visibility changed, bit 4 a new view model, and bit 8 a
 * full rebind. Setters and change callbacks only set bits and request a rebind, and
 * executeBindings later reads and clears the mask and updates just the views tied to those bits.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.SearchResult;
import com.selvovex.app.viewmodels.viewholder.SearchResultViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowSearchResultBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView circleimageviewUser;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button statusText;
    @NonNull
    public final TextView textviewNotificationMessage;
    /**
     * Built once in the constructor with callback id 1, so every click on statusText reaches
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    /**
     * Bits 1, 2, 4 and 8 as in the overview; read and written only inside synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private SearchResultViewModel mViewModel;

    public RowSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed fields, matching local ids 0 (the item) and 1
        // (isButtonShown) in onFieldChange.
        super(bindingComponent, root, 2);
        // Overwritten by invalidateAll at the end of the constructor, so the first pass runs with
        // bit 8 only.
        this.mDirtyFlags = -1L;
        // Finds the four tagged views of the row; the indexes below follow that layout order.
        Object bindings[] = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        circleimageviewUser = (CircleImageView) bindings[1];
        circleimageviewUser.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        statusText = (Button) bindings[2];
        statusText.setTag(null);
        textviewNotificationMessage = (TextView) bindings[3];
        textviewNotificationMessage.setTag(null);
        setRootTag(root);
        mCallback58 = new OnClickListener(this, 1);
        // Sets bit 8, so the first executeBindings fills every view.
        invalidateAll();
    }

    @NonNull
    public static RowSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingcomponent) {
        // The root must carry this layout tag; any other view, or one without a tag, throws a
        // RuntimeException instead of binding.
        if (!"layout/row_search_result_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new RowSearchResultBinding(bindingcomponent, view);
        }
    }

    @NonNull
    public static RowSearchResultBinding inflate(@NonNull LayoutInflater layoutinflater) {
        return inflate(layoutinflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSearchResultBinding inflate(@NonNull LayoutInflater layoutinflater, @Nullable DataBindingComponent bindingcomponent) {
        // Inflates with no parent, so the row has no layout params until it is attached.
        return bind(layoutinflater.inflate(R.layout.row_search_result, null, false), bindingcomponent);
    }

    @NonNull
    public static RowSearchResultBinding inflate(@NonNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, boolean flag) {
        return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSearchResultBinding inflate(@NonNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, boolean flag, @Nullable DataBindingComponent bindingcomponent) {
        return (RowSearchResultBinding) DataBindingUtil.inflate(layoutinflater, R.layout.row_search_result, viewgroup, flag, bindingcomponent);
    }

    /**
     * The callback id i is ignored because this binding has only one click callback.
     */
    public final void _internalCallbackOnClick(int i, View view) {
        SearchResultViewModel searchresultviewmodel = mViewModel;
        boolean flag;
        if (searchresultviewmodel != null) {
            flag = true;
        } else {
            flag = false;
        }
        // With no view model set, clicks on the button do nothing.
        if (flag) {
            searchresultviewmodel.followUser(view);
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        SearchResult searchresult;
        int i;
        String s;
        SearchResultViewModel searchresultviewmodel;
        ObservableInt observableint;
        // Copying and clearing the mask under the lock lets changes that arrive during this pass
        // set new bits and start another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        searchresult = null;
        searchresultviewmodel = mViewModel;
        i = 0;
        s = null;
        observableint = null;
        // Each mask below includes bit 8, so a full rebind refreshes everything. For example,
        // setViewModel sets 4, which matches 0xD, 0xC and 0xE but not the listener-only 8, so the
        // item, text and visibility refresh while the listener is left as is.
        if ((0xFL & dirtyFlags) != 0L) {
            if ((0xDL & dirtyFlags) != 0L) {
                SearchResult searchresult1;
                if (searchresultviewmodel != null) {
                    searchresult1 = searchresultviewmodel.getItem();
                } else {
                    searchresult1 = null;
                }
                // Re-registers on the current item so its later changes come back as field 0 and
                // set bit 1.
                updateRegistration(0, searchresult1);
                searchresult = searchresult1;
            }
            if ((0xCL & dirtyFlags) != 0L && searchresultviewmodel != null) {
                s = searchresultviewmodel.getSearchResultTitle();
            }
            if ((0xEL & dirtyFlags) != 0L) {
                if (searchresultviewmodel != null) {
                    observableint = searchresultviewmodel.isButtonShown;
                }
                // Watching the observable means a change to its value sets bit 2, which later
                // refreshes only the visibility.
                updateRegistration(1, observableint);
                if (observableint != null) {
                    // With no view model, i stays 0, which is View.VISIBLE, so the button is
                    // shown.
                    i = observableint.get();
                }
            }
        }
        if ((0xDL & dirtyFlags) != 0L) {
            SearchResultViewModel.profileImageUrl(circleimageviewUser, searchresult);
        }
        // Only a full rebind sets the listener, because mCallback58 never changes.
        if ((dirtyFlags & 8L) != 0L) {
            statusText.setOnClickListener(mCallback58);
        }
        if ((0xEL & dirtyFlags) != 0L) {
            statusText.setVisibility(i);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            TextViewBindingAdapter.setText(textviewNotificationMessage, s);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // A full rebind needs only bit 8, since every test in executeBindings includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            case 0:
                return onChangeViewModelItem((SearchResult) obj, j);
            case 1:
                return onChangeViewModelIsButtonShown((ObservableInt) obj, j);
        }
        return false;
    }

    /**
     * Only property id 0 marks the item dirty; any other id returns false and leaves the mask
     * unchanged.
     */
    private boolean onChangeViewModelItem(SearchResult observable, int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 1L | mDirtyFlags;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsButtonShown(ObservableInt observableint, int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 2L | mDirtyFlags;
                }
                return true;
        }
        return false;
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        boolean flag = true;
        // Only variable id 7 is accepted; any other id returns false and nothing is stored.
        if (7 != i) {
            flag = false;
        } else {
            setViewModel((SearchResultViewModel) obj);
        }
        return flag;
    }

    public void setViewModel(@Nullable SearchResultViewModel searchresultviewmodel) {
        // The field is set before the bit, so the next executeBindings reads the new view model.
        mViewModel = searchresultviewmodel;
        synchronized (this) {
            mDirtyFlags = 4L | mDirtyFlags;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public SearchResultViewModel getViewModel() {
        return mViewModel;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
