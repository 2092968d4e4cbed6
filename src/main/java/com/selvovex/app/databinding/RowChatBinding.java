/*
 * Binds one chat row to a ChatViewModel: the chat image, a counter text that is hidden when empty,
 * and the member's username. Changes reach the views through a long of dirty bits. setViewModel,
 * invalidateAll and observer callbacks from the Chat, its member ObservableField and the User
 * inside that field each set their own bit and request a rebind. executeBindings takes and clears
 * those bits, re-reads only the values whose masks they touch, re-registers observers on the
 * objects it just read, and pushes the results to the views. The static inflate and bind methods
 * create instances after checking the root view's layout tag.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;

public class RowChatBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id. The arrow in slot 4 is
     * the only one, and it has no bound value, so the constructor does not clear its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageview_arrow, 4);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleimageviewGroup;
    @NonNull
    public final android.widget.ImageView imageviewArrow;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textviewCounter;
    @NonNull
    public final android.widget.TextView textviewGroupName;
    // variables
    @Nullable
    private com.selvovex.app.viewmodels.viewholder.ChatViewModel mViewModel;

    /**
     * Fills the view fields from a bindings array of five slots. The 3 passed to super is the
     * number of observable slots, which matches localFieldIds 0 to 2 in onFieldChange.
     */
    public RowChatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleimageviewGroup = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        // Each bound view has the tag that mapBindings used to find it cleared here.
        this.circleimageviewGroup.setTag(null);
        this.imageviewArrow = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewCounter = (android.widget.TextView) bindings[1];
        this.textviewCounter.setTag(null);
        this.textviewGroupName = (android.widget.TextView) bindings[3];
        this.textviewGroupName.setTag(null);
        setRootTag(root);
        // The field initializer leaves mDirtyFlags as all ones. This call replaces that with bit
        // 0x20, so the first executeBindings refreshes every view, because every view mask
        // includes 0x20.
        invalidateAll();
    }

    /**
     * Bit 0x20 means a full refresh. It is set on its own and drops any other pending bits, which
     * loses nothing because every mask in executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings to consume it.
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
     * Only variable id 7 is accepted, and its value is cast to ChatViewModel. Any other id returns
     * false and changes nothing. A value of the wrong type for id 7 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.selvovex.app.viewmodels.viewholder.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then marks bit 0x8, which every view mask contains, so a new or null model
     * rebinds all three views. With null, every read is skipped: the views get null text and a
     * null image URL, and the counter is set to GONE.
     */
    public void setViewModel(@Nullable com.selvovex.app.viewmodels.viewholder.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.viewmodels.viewholder.ChatViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes observer callbacks by slot: 0 is the member's User, 1 is the Chat item, and 2 is the
     * member ObservableField, matching the updateRegistration ids in executeBindings. Returning
     * true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemMemberGet((com.selvovex.app.kotlin.repository.data.user.User) object, fieldId);
            case 1 :
                return onChangeViewModelItem((com.selvovex.app.kotlin.repository.data.Chat) object, fieldId);
            case 2 :
                return onChangeViewModelItemMember((android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change of the User (fieldId 0) sets bit 0x1, which only the username mask
     * 0x2f contains.
     */
    private boolean onChangeViewModelItemMemberGet(com.selvovex.app.kotlin.repository.data.user.User ViewModelItemMemberGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole Chat as changed (bit 0x2). fieldId 5 sets bit 0x10, which only the
     * counter mask 0x3a contains. Other field ids are ignored.
     */
    private boolean onChangeViewModelItem(com.selvovex.app.kotlin.repository.data.Chat ViewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value in the member field sets bit 0x4, which is only in the username mask 0x2f.
     */
    private boolean onChangeViewModelItemMember(android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> ViewModelItemMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The masks are 0x3a for counter text and visibility, 0x2a for the image, 0x2f for the
     * username, and 0x3f for reading the item at all. Example: a Chat change with fieldId 5 sets
     * 0x10. Since 0x10 & 0x3a is nonzero, the counter updates, while 0x10 & 0x2a and 0x10 & 0x2f
     * are zero, so the image and name are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvovex.app.kotlin.repository.data.Chat viewModelItem = null;
        com.selvovex.app.kotlin.repository.data.user.User viewModelItemMemberGet = null;
        int textUtilsIsEmptyViewModelItemNewClipsCounterViewGONEViewVISIBLE = 0;
        java.lang.String viewModelItemMemberGetUsername = null;
        // The model is read once into a local so the whole pass works with one value.
        com.selvovex.app.viewmodels.viewholder.ChatViewModel viewModel = mViewModel;
        java.lang.String viewModelItemNewClipsCounter = null;
        java.lang.String viewModelItemChatImage = null;
        android.databinding.ObservableField<com.selvovex.app.kotlin.repository.data.user.User> viewModelItemMember = null;
        boolean textUtilsIsEmptyViewModelItemNewClipsCounter = false;

        if ((dirtyFlags & 0x3fL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                    }
                    // Moves the slot 1 observer to the current item, or drops it when the item is
                    // null, so a replaced Chat stops reporting into this row.
                    updateRegistration(1, viewModelItem);

            if ((dirtyFlags & 0x3aL) != 0) {


                    if (viewModelItem != null) {
                        // read viewModel.item.newClipsCounter
                        viewModelItemNewClipsCounter = viewModelItem.getNewClipsCounter();
                    }


                    // read TextUtils.isEmpty(viewModel.item.newClipsCounter)
                    textUtilsIsEmptyViewModelItemNewClipsCounter = TextUtils.isEmpty(viewModelItemNewClipsCounter);
                if((dirtyFlags & 0x3aL) != 0) {
                    if(textUtilsIsEmptyViewModelItemNewClipsCounter) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.item.newClipsCounter) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyViewModelItemNewClipsCounterViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelItemNewClipsCounter) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x2aL) != 0) {



                    if (viewModelItem != null) {
                        // read viewModel.item.chatImage
                        viewModelItemChatImage = viewModelItem.getChatImage();
                    }
            }
            // In the member chain, each observer slot is re-pointed right after its value is read.
            // That way, a new User in the field (slot 2) and a change inside that User (slot 0)
            // both reach onFieldChange.
            if ((dirtyFlags & 0x2fL) != 0) {


                    if (viewModelItem != null) {
                        // read viewModel.item.member
                        viewModelItemMember = viewModelItem.getMember();
                    }
                    updateRegistration(2, viewModelItemMember);


                    if (viewModelItemMember != null) {
                        // read viewModel.item.member.get
                        viewModelItemMemberGet = viewModelItemMember.get();
                    }
                    updateRegistration(0, viewModelItemMemberGet);


                    if (viewModelItemMemberGet != null) {
                        // read viewModel.item.member.get.username
                        viewModelItemMemberGetUsername = viewModelItemMemberGet.getUsername();
                    }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Image loading is handed to MediaBindingAdapters.setImageUrl, which also receives
            // null when there is no item.
            com.selvovex.app.utility.general.MediaBindingAdapters.setImageUrl(this.circleimageviewGroup, viewModelItemChatImage);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewCounter, viewModelItemNewClipsCounter);
            // An empty or null counter gives GONE and any other text gives VISIBLE; both are
            // computed under the same mask as the text.
            this.textviewCounter.setVisibility(textUtilsIsEmptyViewModelItemNewClipsCounterViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewGroupName, viewModelItemMemberGetUsername);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowChatBinding) DataBindingUtil.inflate(inflater, R.layout.row_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the root through
        // bind.
        return bind(inflater.inflate(R.layout.row_chat, null, false), bindingComponent);
    }
    @NonNull
    public static RowChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowChatBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the row_chat layout tag. A view from another layout, or one with no
        // tag, throws a RuntimeException that names the tag it found.
        if (!"layout/row_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowChatBinding(bindingComponent, view);
    }
}
