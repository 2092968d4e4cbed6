/*
 * Drives a group's clip timeline screen. getDataFromArguments has to run first, because it creates
 * the group field from the "groupKey" argument that every other method reads. After that,
 * setupLists puts a sort-ordered clip list on the group, and initProviders builds the requests
 * that getClipsFromServer and loadMore send. Both request callbacks parse the returned ClipT items
 * into Clip objects and add them to that shared list. On failure, a callback repeats its own
 * request while the call counter is below Constants.REQUEST_RETRY_NUMBER, and gets a new token
 * first when the code is 403.
 */
package com.selvovex.app.viewmodels.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.group.APIGroupGetMembersActions;
import com.selvovex.app.dataproviders.api.request.group.APIGroupTimelineActions;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.SendSeedEvent;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.fragments.GroupAddMemberFragment;
import com.selvovex.app.ui.fragments.UserListFragment;
import com.selvovex.app.ui.recycler.adapters.SeedRecyclerAdapter;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.utility.listeners.BackActionTrigger;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class GroupTimelineFragmentViewModel extends CommonViewModel {

    /**
     * Stays null until getDataFromArguments creates it, so each method here that calls group.get()
     * depends on that call having run.
     */
    public ObservableField<Group> group;
    /**
     * Set by getClipsFromServer and read by hideLoader to stop the refresh spinner. Nothing here
     * clears it, so a later successful loadMore also schedules setRefreshing(false) on the same
     * layout.
     */
    SwipeRefreshLayout srl;

    /**
     * Paging request, kept apart from the refresh request so that each one has its own processing
     * flag and call counter.
     */
    APIGroupTimelineActions loadMoreTimelineAction;
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int code, List<ClipT> responseData) {
            if (status) {
                for (ClipT item:
                responseData) {
                    // Where a clip ends up is decided by the list's compare on sort, not by the
                    // order the server returned it.
                    group.get().getClips().add(Clip.Companion.clipParser(item));
                }
                hideLoader();
                // Resets the counter after a page succeeds, so the next page's failures get the
                // full retry allowance checked below.
                loadMoreTimelineAction.resetCallCounter();
            } else {
                // Retries while the counter is under the limit. A 403 retries only after the token
                // refresh reports success. Past the limit, the code is logged and shown in a
                // toast. This paging callback never calls hideLoader on failure.
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (code == 403) {
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    loadMoreTimelineAction.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api), code));
                                }
                            }
                        }).getToken();
                    } else {
                        loadMoreTimelineAction.call();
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
     * Refresh request, used by the swipe-to-refresh path in getClipsFromServer.
     */
    APIGroupTimelineActions getTimelineClipsFromServer;
    APIReqestResponseStatusWithData getClipsFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int code, List<ClipT> responseData) {
            if (status) {
                for (ClipT item:
                     responseData) {
                    group.get().getClips().add(Clip.Companion.clipParser(item));
                }
                hideLoader();
            } else {
                if (getTimelineClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (code == 403) {
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    getTimelineClipsFromServer.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    // Stops the spinner when the token refresh fails, because no
                                    // further retry will reach the success branch that would hide
                                    // it.
                                    hideLoader();
                                    makeToast(String.format(context.getString(R.string.error_api), code));
                                }
                            }
                        }).getToken();
                    } else {
                        getTimelineClipsFromServer.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + code);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + code);
                    // Stops the spinner once retries are used up, before the error toast is shown.
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api), code));
                }
            }

        }
    };
    /**
     * Created with the group id in initProviders. It is public and is not called anywhere in this
     * class.
     */
    public APIGroupGetMembersActions apiGroupGetMembersActions;

    private BackActionTrigger onBackActionTrigger;
    public SeedRecyclerAdapter adapter;

    public GroupTimelineFragmentViewModel(Activity context, BackActionTrigger onBackActionTrigger) {
        super(context);
        this.onBackActionTrigger = onBackActionTrigger;
    }

    /**
     * All three requests are tied to the given group's id, and both timeline requests get their
     * callbacks here. Must run before loadMore or getClipsFromServer, which dereference these
     * fields.
     */
    public void initProviders(Group group) {
        loadMoreTimelineAction = new APIGroupTimelineActions(group.getId());
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);
        getTimelineClipsFromServer = new APIGroupTimelineActions(group.getId());
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
        apiGroupGetMembersActions = new APIGroupGetMembersActions(group.getId());
    }

    public void getDataFromArguments(@Nullable Bundle arguments) {
        if (arguments == null || !arguments.containsKey("groupKey")) {
            // Logs the bundle's string form at priority 6, the value of Log.ERROR, before
            // throwing, so a crash report shows what arrived.
            Crashlytics.log(6 , "GroupTimelineFragmentViewModel, Bundle:", String.valueOf(arguments));
            throw new IllegalArgumentException("Empty fragment data");
        }

        // Reuses an existing observable on repeated calls, so views already bound to it see the
        // new group.
        if (group == null) {
            group = new ObservableField<>();
        }

        group.set(arguments.getParcelable("groupKey"));
        // Records the shown group's id as the app-wide current group.
        SelvoVexApp.getInstance().setCurrentGroupId(group.get().getId());
    }

    public void setupLists() {
        // Replaces the group's clip list with one ordered by ascending sort, so clips with sorts
        // -500 and -300 appear in that order. Two clips count as the same item when their ids
        // match, and as unchanged when their updatedat values are equal.
        group.get().setClips(new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
                @Override
                public int compare(Clip o1, Clip o2) {
                    return Long.valueOf(o1.getSort()).compareTo(Long.valueOf(o2.getSort()));
                }

                @Override
                public boolean areItemsTheSame(Clip item1, Clip item2) {
                    return item1.getId().equals(item2.getId());
                }

                @Override
                public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
                    return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
                }

                @Override
                public void onInserted(int position, int count) {
                }
            }));
    }

    public void showGroupMembers() {
        UserListFragment memberList = UserListFragment.newInstance(Constants.USER_LIST_TYPE_GROUP, group.get().getId());
        // Opens the member list as a UserListFragment by posting a fragment change tagged
        // "UserListGroupMembers" on the default EventBus.
        EventBus.getDefault().post(new ChangeFragmentEvent(memberList, true, "UserListGroupMembers"));
    }

    public void addGroupMembers() {
        // Only the group owner may open the add-member screen. Anyone else gets a short toast
        // instead.
        if (isOwner(this.group.get().getOwnerid())) {
            Fragment addGroupMember = GroupAddMemberFragment.newInstance(group.get());

            EventBus.getDefault().post(new ChangeFragmentEvent(addGroupMember, true, "UserListGroupMembers"));
        } else {
            Toast.makeText(context,
                    context.getResources().getText(R.string.only_owner_cen_invite),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only logs and navigates back through the trigger. No leave request is sent from this method.
     */
    public void leaveGroup() {
        Log.e("TO_DO", "Leave group");
        onBackActionTrigger.performOnBack();
    }

    public boolean isOwner(String ownerId) {
        // Compares the current user's id with ownerId. A null ownerId gives false.
        return SelvoVexApp.getInstance().currentUser.user.getId().equals(ownerId);
    }

    /**
     * Posts a group-level reply event. full sets the inline-reply flag, and the parent seed key is
     * null because the reply targets the group itself.
     */
    public void sendReply(boolean full) {
        SendSeedEvent event = new SendSeedEvent();
        event.setPrivacy("Group");
        event.setInlineReplay(full);
        event.setGroupRequest(true);
        event.setParentGroup(group.get());
        event.setParentSeedKey(null);

        EventBus.getDefault().post(event);
    }



    /**
     * Uses the current clip count as the paging offset, so 20 loaded clips gives setParams(20).
     * Does nothing while a page is in flight or the clip list is null.
     */
    public void loadMore() {
        if (group.get().getClips() != null && !this.loadMoreTimelineAction.isProcessing()) {
            this.loadMoreTimelineAction.setParams(group.get().getClips().size());
            this.loadMoreTimelineAction.call();
        }
    }

    /**
     * Keeps the layout for hideLoader even when the call is skipped because a refresh is in
     * flight. When there are pending new clips and the list is not empty, it asks for that many
     * with the negated sort of the first clip: a counter of 3 and a first sort of -500 gives
     * setParams(0, 3, 500). Otherwise it only sends offset 0.
     */
    public void getClipsFromServer(SwipeRefreshLayout srl) {
        this.srl = srl;
        if (!this.getTimelineClipsFromServer.isProcessing()) {
            if (group.get().getNewClipsCounterSize() != 0L && group.get().getClips().size() > 0) {


                if (group.get().getClips() != null && group.get().getClips().size() > 0) {
                    this.getTimelineClipsFromServer.setParams(0L, group.get().getNewClipsCounterSize(), group.get().getClips().get(0).getSort() * -1L);
                } else {
                    this.getTimelineClipsFromServer.setParams(0L, 10);
                }
                // Sets the pending counter to zero when the request is sent, not when it succeeds.
                group.get().setNewClipsCounterSize(0L);
            } else {
                this.getTimelineClipsFromServer.setParams(0L);
            }
            this.getTimelineClipsFromServer.call();
        }
    }

    private void hideLoader() {
        if (this.srl != null) {
            // new Handler() binds to the calling thread's Looper. The spinner is stopped 500 ms
            // later, not right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                }
            }, 500);

        }
    }

    private void makeToast(String message) {
        // Short toast shown with the Activity context held by the base class.
        Toast.makeText(context,
                message,
                Toast.LENGTH_SHORT).show();
    }
}
