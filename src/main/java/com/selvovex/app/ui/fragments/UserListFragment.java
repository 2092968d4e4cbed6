/*
 * Shows a sectioned list of users, with group invites in a second section, whose content depends
 * on an integer list type and a key from the arguments. onCreateView binds the layout, builds the
 * view model, reads the arguments, attaches data sources per type, and then builds the adapter
 * over the view model's lists. Types 2 and 3 observe the shared group-invite list until
 * onDestroyView; type 5 takes members from a matching group; type 6 shows check boxes whose state
 * getChoosenFollowers and getUnChoosenFollowers read back. Taps are found through a gesture
 * detector fed by an item touch listener: user rows open details and invite rows open a
 * three-button dialog.
 */
package com.selvovex.app.ui.fragments;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.databinding.FragmentUserListBinding;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody;
import com.selvovex.app.dataproviders.api.request.group.APIAnswerToInviteToGroup;
import com.selvovex.app.dataproviders.firebase.GroupMambersDataProvider;
import com.selvovex.app.dataproviders.firebase.InvitesToGroupDataProvider;
import com.selvovex.app.dataproviders.firebase.MyGroupsDataProvider;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.kotlin.repository.data.group.InviteToGroup;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.UserWithSectionsRecyclerAdapter;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.ThreeOptionDialogModel;
import com.selvovex.app.viewmodels.fragment.UserListFragmentViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class UserListFragment extends CommonFragment<UserListFragmentViewModel> {

    public final static String TAG = "UserListFragment";
    public final static String TAG_FRIENDS = "UserListFriends";
    public final static String TAG_REQUESTS = "UserListRequest";
    public final static String TAG_GROUP_MEMBERS = "UserListGroupMembers";
    public final static String TAG_SEARCH = "UserListSearch";

    /**
     * Set from the arguments only when both "userListType" and "userListKey" are present;
     * otherwise it stays null unless setKey is called.
     */
    String key;
    private FragmentUserListBinding binding;
    private int userListType;

    private GestureDetectorCompat gestureDetector;
    public User currentUser;
    /**
     * Set by a tap before the invite dialog is shown. onGroupInviDialogClick reads it when a
     * dialog button is pressed.
     */
    public InviteToGroup currentGroupInvite;

    /**
     * The key meaning depends on the type; for type 5 it is matched against group ids.
     */
    public static UserListFragment newInstance(int userListType, String key) {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putInt("userListType", userListType);
        args.putString("userListKey", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: bindData creates viewModel, getUserList may replace viewModel.userList or
        // groupInvites, and only afterwards does initRecycler hand those lists to the adapter.
        bindData(inflater, container);
        getType();
        getUserList();
        initRecycler();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Mirrors the callbacks added in getUserList for types 2 and 3, so the shared group-invite
        // list stops calling into this view model after the view is gone.
        if (viewModel != null && (userListType == 2 || userListType == 3)) {
            viewModel.userList.removeOnListChangedCallback(viewModel.onUserListChange);
            viewModel.groupInvites.removeOnListChangedCallback(viewModel.onGroupListChange);
        }
        super.onDestroyView();
    }

    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_list, container, false);
        viewModel = new UserListFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    /**
     * Leaves userListType at 0 and key at null when either argument is missing.
     */
    private void getType() {
        if (getArguments() != null && getArguments().containsKey("userListType") && getArguments().containsKey("userListKey")) {
            userListType = getArguments().getInt("userListType");
            key = getArguments().getString("userListKey");
        }
    }

    /**
     * Returns early without arguments, which leaves the view model's default lists in place.
     */
    private void getUserList() {
        if (getArguments() == null || !getArguments().containsKey("userListType") || !getArguments().containsKey("userListKey")) {
            return;
        }
        userListType = getArguments().getInt("userListType");
        String userListKey = getArguments().getString("userListKey");
        Log.e("TO_DO", "implement user screen data");
        switch (userListType) {
            case 2:
            // Requests (types 2 and 3) replace groupInvites with the provider's shared list, so
            // invites from that provider appear, and observe both lists. The header is turned on
            // for the sections.
            case 3:
                //request
                viewModel.groupInvites = InvitesToGroupDataProvider.getInstance().groupsData;
                viewModel.userList.addOnListChangedCallback(viewModel.onUserListChange);
                viewModel.groupInvites.addOnListChangedCallback(viewModel.onGroupListChange);
                viewModel.showHeader.set(true);
                break;
            case 4:
                break;
            // Asks the members provider to load this group, then uses the members list of the
            // first group in MyGroupsDataProvider whose id equals the key. Without a match the
            // view model's own userList stays in use.
            case 5:
                //groups
                GroupMambersDataProvider.getInstance().getGroupMembers(userListKey);
                for (Group group : MyGroupsDataProvider.getInstance().groups) {
                    if (group.getId().equals(userListKey)) {
                        viewModel.userList = group.getMembers();
                        break;
                    }
                }
                viewModel.showHeader.set(false);
                EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG_GROUP_MEMBERS));
                break;
            default:
                break;
        }
    }

    /**
     * Type 6 builds the adapter in mode 1 (check box rows) and every other type uses mode 0. Both
     * modes receive the same lists and header flag.
     */
    private void initRecycler() {

        // type 6 lists users with check boxes
        if (userListType != 6)
            viewModel.adapter = new UserWithSectionsRecyclerAdapter(viewModel.userList, viewModel.groupInvites, viewModel.showHeader, 0);
        else
            viewModel.adapter = new UserWithSectionsRecyclerAdapter(viewModel.userList, viewModel.groupInvites , viewModel.showHeader, 1);
        binding.recyclerviewUserList.setLayoutManager(new StickyHeaderLayoutManager());
        binding.recyclerviewUserList.setAdapter(viewModel.adapter);
        initGesture();
        setGesture();

    }

    /**
     * Single taps are resolved by hit-testing the RecyclerView at the tap point and then mapping
     * the adapter position to a section and an index within that section.
     */
    private void initGesture() {
        gestureDetector = new GestureDetectorCompat(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        View view = binding.recyclerviewUserList.findChildViewUnder(e.getX(), e.getY());
                        int position = binding.recyclerviewUserList.getChildAdapterPosition(view);
                        int position2;
                        // A negative position means no list item was found at the tap point, so
                        // the tap is ignored.
                        if (position >= 0) {
                            int section = viewModel.adapter.getSectionForAdapterPosition(position);
                            // Section 0 holds users. In mode 0 a tap opens the user's details, and
                            // any exception from the lookup is printed and swallowed.
                            if (section == 0) {
                                if(userListType != 6) {
                                    try {
                                        position2 = viewModel.adapter.getPositionOfItemInSection(section, position);
                                        currentUser = viewModel.adapter.userArrayList.get(position2);
                                        viewModel.showUserDetails(currentUser);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                else
                                {
                                    // In check mode the tap toggles the item's check state in the
                                    // adapter, then updates the row's check box from the new
                                    // value.
                                    position2 = viewModel.adapter.getPositionOfItemInSection(section, position);
                                    viewModel.adapter.setCheckStateChange(position2);
                                    ((UserWithSectionsRecyclerAdapter.UserItemCheckerViewHolder)binding.recyclerviewUserList.findViewHolderForLayoutPosition(position2)).setCheckBox(viewModel.adapter.isChecked.get(position2));
                                }
                            } else if (section == 1) {
                                try {
                                    ThreeOptionDialogModel dialogModel = new ThreeOptionDialogModel();

                                    // Section 1 holds group invites. The tapped invite is stored
                                    // before the dialog opens, because the button listener needs
                                    // it later.
                                    position2 = viewModel.adapter.getPositionOfItemInSection(section, position);
                                    currentGroupInvite = viewModel.adapter.groupInviteArrayList.get(position2);
                                    dialogModel.setTitle(getActivity().getString(R.string.group_invite));
                                    dialogModel.setMessage(getActivity().getString(R.string.group_invite_message, currentGroupInvite.getName()));
                                    dialogModel.setPositiveButtonText(getActivity().getString(R.string.invi_join));
                                    dialogModel.setNeutalButtonText(getActivity().getString(R.string.invi_reject));
                                    dialogModel.setNegativeButtonText(getActivity().getString(R.string.invi_cancel));
                                    dialogModel.setOnDialogButtonClick(onGroupInviDialogClick);
                                    DialogHelper.showThreeOptionsDialog(getActivity(), dialogModel);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // Returns the base listener's result; the touch listener ignores it either
                        // way.
                        return super.onSingleTapConfirmed(e);
                    }
                });
    }

    /**
     * Sends the current user's answer for currentGroupInvite. Join (positive) sends status 2 and
     * reject (neutral) sends status 3. Cancel (negative) and any other button send nothing.
     */
    private DialogInterface.OnClickListener onGroupInviDialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            GroupInviteBody groupInviteBody = new GroupInviteBody();
            groupInviteBody.setUserid(SelvoVexApp.getInstance().currentUser.user.getId());
            groupInviteBody.setGroupid(currentGroupInvite.getGroupid());
            if (which == DialogInterface.BUTTON_POSITIVE) {
                groupInviteBody.setStatusid(2L);
                new APIAnswerToInviteToGroup(groupInviteBody).call();
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                groupInviteBody.setStatusid(3L);
                new APIAnswerToInviteToGroup(groupInviteBody).call();
            }
        }
    };

    /**
     * Collects users whose index in the adapter's user list is checked; this relies on isChecked
     * being index-aligned with userArrayList. With no checks the result is an empty list.
     */
    public ArrayList<User> getChoosenFollowers() {
        ArrayList<User> choosen = new ArrayList<>();
        for (int i = 0; i < viewModel.adapter.userArrayList.size(); i++)
            if(viewModel.adapter.isChecked.get(i))
                choosen.add(viewModel.adapter.userArrayList.get(i));
        return choosen;
    }

    /**
     * Complement of getChoosenFollowers over the same indices, so together they cover every user
     * exactly once.
     */
    public ArrayList<User> getUnChoosenFollowers() {
        ArrayList<User> unchoosen = new ArrayList<>();
        for (int i = 0; i < viewModel.adapter.userArrayList.size(); i++)
            if(!viewModel.adapter.isChecked.get(i))
                unchoosen.add(viewModel.adapter.userArrayList.get(i));
        return unchoosen;
    }

    private void setGesture() {
        // The interceptor feeds every event to the gesture detector but returns false, so the
        // RecyclerView still scrolls and its children still receive touches.
        binding.recyclerviewUserList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getUserListType() {
        return userListType;
    }

    /**
     * Changes only the field; it does not reload data or rebuild the adapter once the view exists.
     */
    public void setUserListType(int userListType) {
        this.userListType = userListType;
    }

}
