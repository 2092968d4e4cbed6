/*
 * Holds the users and group invites shown by a sectioned user list, and opens a user's profile by
 * posting a fragment-change event on the default EventBus. Whenever either list reports a size
 * change, every section of the adapter is notified. So adapter must be assigned before either list
 * changes; otherwise the callback throws NullPointerException.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.support.v4.app.Fragment;

import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.kotlin.repository.data.group.InviteToGroup;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.recycler.adapters.UserWithSectionsRecyclerAdapter;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class UserListFragmentViewModel extends CommonViewModel {

    public ObservableList<User> userList;
    public ObservableList<InviteToGroup> groupInvites;

    public ObservableBoolean showHeader;

    public UserWithSectionsRecyclerAdapter adapter;

    public UserListFragmentViewModel(Activity context) {
        super(context);
        userList = new ObservableArrayList<>();
        // The callbacks are already assigned because field initializers run before this
        // constructor body.
        userList.addOnListChangedCallback(onUserListChange);
        groupInvites = new ObservableArrayList<>();
        groupInvites.addOnListChangedCallback(onGroupListChange);
        showHeader = new ObservableBoolean();


    }

    public void showUserDetails(User user) {
        // The profile fragment gets both the user and its id; the event carries the tag
        // "AnotherUserFragment".
        Fragment fr = ProfileFragment.newInstance(user, user.getId());
        ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(fr, true, "AnotherUserFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    /**
     * Refreshes all sections, not only the users' one; the invites callback below does the same.
     */
    public ObservableList.OnListChangedCallback onUserListChange = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int collectionSize) {
            adapter.notifyAllSectionsDataSetChanged();
        }
    };

    public ObservableList.OnListChangedCallback onGroupListChange = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int collectionSize) {
            adapter.notifyAllSectionsDataSetChanged();
        }
    };
}
