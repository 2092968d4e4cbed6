/*
 * Connects the content_find_friends layout to a FindFriendsActivityViewModel: two text rows
 * forward clicks to it, and the second row's visibility is read from it, while the search EditText
 * is only exposed. setViewModel sets dirty bit 0x1L and requests a rebind. executeBindings then
 * copies the visibility into the row, and on a full rebind (bit 0x2L) also attaches the two click
 * listeners. Clicks pass through the OnClickListener wrappers into _internalCallbackOnClick, which
 * reads mViewModel at click time.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for content_find_friends, included by activity_find_friends: the search field,
 * found by id, and two invitation rows calling viewModel.inviteByMail and viewModel.inviteByFacebook.
 * The Facebook row takes its visibility from viewModel.getFacebookInvitationButtonVisibility().
 */
public class ContentFindFriendsBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The search field has no binding expression, so it is located by id. Its slot 3 follows
        // the tagged views 0 to 2, which gives the 4 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.edittext_search_people, 3);
    }
    // views
    @NonNull
    public final android.widget.EditText edittextSearchPeople;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel mViewModel;
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback161;
    @Nullable
    private final android.view.View.OnClickListener mCallback162;

    public ContentFindFriendsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Not cleared with setTag(null), since it was found by id rather than by a layout tag.
        this.edittextSearchPeople = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback161 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The wrappers with ids 1 and 2 forward clicks to _internalCallbackOnClick: 1 for the mail
        // row, 2 for the Facebook row.
        mCallback162 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L passes both the 0x2L and 0x3L tests in executeBindings, so a full rebind
                // sets the listeners and the visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit, from invalidateAll or setViewModel, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (com.selvovex.app.BR.viewModel == variableId) {
            setViewModel((com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ed in so that a pending full-rebind bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings.
        notifyPropertyChanged(com.selvovex.app.BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model go unseen; only
        // setViewModel or invalidateAll refresh the row's visibility.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0, which is View.VISIBLE, when there is no view model, so the Facebook row then
        // shows.
        int viewModelFacebookInvitationButtonVisibility = 0;
        com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel viewModel = mViewModel;

        // 0x3L is flag 0 or flag 1, so the value is read again when the view model changes or on a
        // full rebind.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFacebookInvitationButtonVisibility()
                    viewModelFacebookInvitationButtonVisibility = viewModel.getFacebookInvitationButtonVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind, because the callbacks look up mViewModel at click time
            // and a new view model needs no new listeners. Example: setViewModel alone gives
            // dirtyFlags 0x1L, which skips this block but passes the 0x3L test below.
            this.mboundView1.setOnClickListener(mCallback161);
            this.mboundView2.setOnClickListener(mCallback162);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int from the view model is passed unchanged to setVisibility.
            this.mboundView2.setVisibility(viewModelFacebookInvitationButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each wrapper in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no view model is set does nothing.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.inviteByMail()
                    viewModel.inviteByMail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null guard as case 1, here before inviteByFacebook.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.inviteByFacebook()
                    viewModel.inviteByFacebook();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ContentFindFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFindFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ContentFindFriendsBinding>inflate(inflater, com.selvovex.app.R.layout.content_find_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentFindFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFindFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.selvovex.app.R.layout.content_find_friends, null, false), bindingComponent);
    }
    @NonNull
    public static ContentFindFriendsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentFindFriendsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root already bound, whose tag was cleared, fails this check and throws, as does a view
        // from another layout.
        if (!"layout/content_find_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentFindFriendsBinding(bindingComponent, view);
    }
}
