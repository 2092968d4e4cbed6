/*
 * Backs the list of the user's groups, kept as a case-insensitive, name-sorted observable list.
 * The list is filled by a refresh request (getFromServer) and a paging request (loadMore), which
 * share the same retry and 403 token-refresh handling. Tapping a group fetches its full data
 * before opening its timeline. An inline panel, toggled by the add button, creates a new group
 * from the typed name. The constructor wires the request callbacks and calls initObservables,
 * which builds the list and the panel state and also sends a followings request.
 */
package com.selvovex.app.viewmodels.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupBody;
import com.selvovex.app.dataproviders.api.request.followers.APIGetFollowingsActions;
import com.selvovex.app.dataproviders.api.request.group.APICreateGroup;
import com.selvovex.app.dataproviders.api.request.group.APIMyGroupsActions;
import com.selvovex.app.dataproviders.api.request.group.APISingleGroupActions;
import com.selvovex.app.dataproviders.firebase.GroupTimelineDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.kotlin.repository.data.group.GroupT;
import com.selvovex.app.ui.fragments.GroupTimelineFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonArchViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class GroupsFragmentViewModel extends CommonArchViewModel {

    /**
     * Ordered by name ignoring case, so "alpha" comes before "Beta". Created in initObservables.
     */
    public ObservableSortedList<Group> groups;
    public ObservableField<String> groupName;
    /**
     * Holds View.GONE or View.VISIBLE for the create-group panel, and starts as GONE.
     */
    public ObservableInt createContentVisibility;
    /**
     * Set through setOnNameClear and null-checked before every use, so the view model also works
     * with no listener.
     */
    private OnNameChange onNameChange;
    /**
     * onCreateButtonClick calls setName before it reads groupName. onAddButtonClick calls clear
     * after it resets groupName.
     */
    public interface OnNameChange {
        public void setName();
        public void clear();
    }

    public GroupsFragmentViewModel(Activity context) {
        super(context);
        // loadMore and its callback are field initializers written lower in the class, but Java
        // runs them before this constructor body, so both are non-null here.
        this.loadMore.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);
        this.getFromServer = new APIMyGroupsActions();
        this.getFromServer.setApiReqestResponseStatusWithData(getFromServerReqestResponseStatus);
        initObservables();
    }

    private void initObservables() {
        // A group whose updatedat is null on either side is always treated as changed content.
        groups = new ObservableSortedList<>(Group.class, new ObservableSortedList.Callback<Group>() {
            @Override
            public int compare(Group o1, Group o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }

            @Override
            public boolean areItemsTheSame(Group item1, Group item2) {
                return item1.getId().equals(item2.getId());
            }

            @Override
            public boolean areContentsTheSame(Group oldItem, Group newItem) {
                return oldItem.getUpdatedat() != null && newItem.getUpdatedat() != null ?
                        oldItem.getUpdatedat().equals(newItem.getUpdatedat()) : false;
            }

            @Override
            public void onInserted(int position, int count) {

            }
        });
        groupName = new ObservableField<>("");
        createContentVisibility = new ObservableInt(View.GONE);

        // Sends a followings request for the current user with no response callback set in this
        // class.
        APIGetFollowingsActions getFollowings = new APIGetFollowingsActions(SelvoVexApp.getInstance().currentUser.user.getId());
        getFollowings.call();
    }

    /**
     * Positions at or past the end of the list are ignored. The group is fetched again by id, and
     * the timeline opens only with that fresh data, after connectCounterToFB. A failure shows a
     * toast and is not retried.
     */
    public void showGroupTimeline(int position) {
        if (position < groups.size()) {
            APISingleGroupActions singleGroupActions = new APISingleGroupActions();
            singleGroupActions.setParams(groups.get(position).getId());
            singleGroupActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<GroupT>() {
                @Override
                public void respons(boolean status, int code, GroupT responseData) {
                    if (status) {
                        Group group = Group.Companion.parser(responseData);
                        group.connectCounterToFB();
                        Fragment timelineFragment = GroupTimelineFragment.newInstance(group);
                        ChangeFragmentEvent event = new ChangeFragmentEvent(timelineFragment, true, "GroupTimeline");
                        EventBus.getDefault().post(event);
                    } else {
                        makeToast("Groups API error");
                    }
                }
            });


            singleGroupActions.call();
        }
    }

    public void synchroGroup(int position) {
        if (position < groups.size()) {
            // Puts the chosen group into the shared provider before synchronization starts, so the
            // sync works on that group.
            GroupTimelineDataProvider.getInstance().newInstance(groups.get(position));
            GroupTimelineDataProvider.getInstance().startSynchronization();
        }
    }

    /**
     * Paging request, separate from getFromServer so each has its own processing flag and call
     * counter.
     */
    APIMyGroupsActions loadMore = new APIMyGroupsActions();
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<GroupT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int code, List<GroupT> responseData) {
            if (status) {
                for (GroupT item:
                responseData) {
                    Group newItem = Group.Companion.parser(item);
                    // Each parsed group is connected to its counter before it is added to the
                    // list.
                    newItem.connectCounterToFB();
                    groups.add(newItem);
                }
                // Resets the counter after a page succeeds, so the next page's failures get the
                // full retry allowance.
                loadMore.resetCallCounter();
            } else {
                // Retries while the counter is under Constants.REQUEST_RETRY_NUMBER. A 403 retries
                // only after a successful token refresh. Past the limit, the code is logged and
                // shown in a toast.
                if (loadMore.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (code == 403) {
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    loadMore.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api), code));
                                }
                            }
                        }).getToken();
                    } else {
                        loadMore.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + code);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + code);
                    makeToast(String.format(context.getString(R.string.error_api), code));
                }

            }
        }
    };


    /**
     * Refresh request, created in the constructor. It always starts at offset 0.
     */
    APIMyGroupsActions getFromServer;
    APIReqestResponseStatusWithData getFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<GroupT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int code, List<GroupT> responseData) {
            if (status) {
                for (GroupT item :
                        responseData) {
                    Group newItem = Group.Companion.parser(item);
                    newItem.connectCounterToFB();
                    // The list is not emptied before a refresh adds to it, so what happens to
                    // groups already present is decided by the sorted list.
                    groups.add(newItem);
                }

                hideLoader();
            } else {
                if (getFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (code == 403) {
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    getFromServer.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    // Stops the spinner when the token refresh fails, because no
                                    // retry will reach the success branch.
                                    hideLoader();
                                    makeToast(String.format(context.getString(R.string.error_api), code));
                                }
                            }
                        }).getToken();
                    } else {
                        getFromServer.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + code);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + code);
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api), code));
                }

            }
        }
    };

    /**
     * Set by getFromServer and cleared by hideLoader's delayed task.
     */
    SwipeRefreshLayout srl;
    /**
     * Toggles the create panel between GONE and VISIBLE, and empties the name and the listener's
     * field each time.
     */
    public void onAddButtonClick(View view) {
        groupName.set("");
        if (this.onNameChange != null) {
            this.onNameChange.clear();
        }
        if (createContentVisibility.get() == View.GONE) {
            createContentVisibility.set(View.VISIBLE);
        } else {
            createContentVisibility.set(View.GONE);
        }
    }

    /**
     * Asks the listener for the name first, then stops with no request if the name is null or
     * empty. The create request is sent with no callback here, so this method does not change the
     * groups list. Afterwards it hides the keyboard through the base class listener, clears the
     * name and collapses the panel.
     */
    public void onCreateButtonClick(View view) {

        if (this.onNameChange != null) {
            this.onNameChange.setName();
        }

        if (TextUtils.isEmpty(groupName.get())) {
            return;
        }

        GroupBody groupBody = new GroupBody();
        groupBody.setName(groupName.get());
        APICreateGroup action = new APICreateGroup(groupBody);
        action.call();

        if (this.onKaybordAction != null) {
            this.onKaybordAction.hide();
        }

        groupName.set("");
        createContentVisibility.set(View.GONE);
    }

    public void setOnNameClear(OnNameChange _onNameChange) {
        this.onNameChange = _onNameChange;
    }

    /**
     * Uses the current group count as the offset, so 15 loaded groups gives setParams(15). Skipped
     * while a page is in flight.
     */
    public void loadMore() {
        if (groups != null && !this.loadMore.isProcessing()) {
            this.loadMore.setParams(groups.size());
            this.loadMore.call();
        }
    }

    /**
     * Keeps the layout even when the call is skipped because a refresh is already running.
     */
    public void getFromServer(SwipeRefreshLayout srl) {
        this.srl = srl;
        if (!this.getFromServer.isProcessing()) {
            this.getFromServer.setParams(0L);
            this.getFromServer.call();
        }
    }

    /**
     * After 500 ms, on the calling thread's Looper, it stops the spinner and drops the layout, so
     * another hideLoader before the next refresh does nothing.
     */
    private void hideLoader() {
        if (this.srl != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (srl != null) {
                        srl.setRefreshing(false);
                        srl = null;
                    }
                }
            }, 500);

        }
    }

    /**
     * Short toast shown with the Activity context held by the base class.
     */
    private void makeToast(String message) {
        Toast.makeText(context,
                message,
                Toast.LENGTH_SHORT).show();
    }
}
