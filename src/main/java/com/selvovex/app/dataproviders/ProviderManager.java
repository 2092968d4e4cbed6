/*
 * Starts and stops the app's data providers as one group, each reached through its getInstance()
 * singleton. startSynchronizationTimeline is the entry point: it starts eight providers directly,
 * then calls startSynchronizationUsers for followings and followers keyed by the current user's
 * id, then startSynchronizationBudges for the timeline invalidators and budgy providers.
 * stopSynchronization tears the set down in a single pass. The class keeps no state of its own;
 * all of it lives in the providers and in SelvoVexApp.
 */
package com.selvovex.app.dataproviders;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.dataproviders.firebase.ChatMainBudgyDataProvider;
import com.selvovex.app.dataproviders.firebase.CurrentUsersDataProvider;
import com.selvovex.app.dataproviders.firebase.FollowersDataProvider;
import com.selvovex.app.dataproviders.firebase.FollowingsDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupMambersDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupNameDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupTimelineDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupTimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupsMainBudgyDataProvider;
import com.selvovex.app.dataproviders.firebase.InvitesToGroupDataProvider;
import com.selvovex.app.dataproviders.firebase.MyChatsDataProvider;
import com.selvovex.app.dataproviders.firebase.MyGroupsDataProvider;
import com.selvovex.app.dataproviders.firebase.NotificationsDataProvider;
import com.selvovex.app.dataproviders.firebase.NotificationsMainBudgyDataProvider;
import com.selvovex.app.dataproviders.firebase.TimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.UsersDataProvider;
import com.selvovex.app.dataproviders.firebase.categories.AllThingsTimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.categories.OffTopicTimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.categories.PregnancyTimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.categories.SchoolTimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.categories.ToddlerTimelineInvalidatorDataProvider;

public class ProviderManager {

    /**
     * Must run after SelvoVexApp's currentUser and its user are set, because
     * startSynchronizationUsers reads the user's id.
     */
    public static void startSynchronizationTimeline(){
        // These eight are started before the users and budges steps, so they are already syncing
        // by the time the user-keyed providers are set up.
        AuthorsNamesDataProvider.getInstance().startSynchronization();
        CurrentUsersDataProvider.getInstance().startSynchronization();
        NotificationsDataProvider.getInstance().startSynchronization();
        MyGroupsDataProvider.getInstance().startSynchronization();
        GroupNameDataProvider.getInstance().startSynchronization();
        InvitesToGroupDataProvider.getInstance().startSynchronization();
        GroupMambersDataProvider.getInstance().startSynchronization();
        MyChatsDataProvider.getInstance().startSynchronization();

        // Followings and followers are keyed by user id, so they are set up in their own step
        // rather than alongside the providers above.
        startSynchronizationUsers();
        startSynchronizationBudges();

    }

    /**
     * Sets up followings and followers through newInstance with the current user's id rather than
     * startSynchronization. If currentUser or its user is null, the chained reads here throw a
     * NullPointerException before either provider is touched. It can also be called on its own to
     * rebuild both for the same user.
     */
    public static void startSynchronizationUsers(){
        // The id is read separately for each call, so both providers are built for the user set at
        // the moment of the call.
        FollowingsDataProvider.getInstance().newInstance(SelvoVexApp.getInstance().currentUser.user.getId());
        FollowersDataProvider.getInstance().newInstance(SelvoVexApp.getInstance().currentUser.user.getId());
    }

    /**
     * Starts the main timeline invalidator, then one invalidator per category and the groups'
     * one, then the chat, groups and notifications budgy providers.
     */
    public static void startSynchronizationBudges(){
        // The main invalidator is started before the category ones; the relative order only
        // matters if a category provider reads state from the main one.
        TimelineInvalidatorDataProvider.getInstance().startSynchronization();
        PregnancyTimelineInvalidatorDataProvider.getInstance().startSynchronization();
        AllThingsTimelineInvalidatorDataProvider.getInstance().startSynchronization();
        ToddlerTimelineInvalidatorDataProvider.getInstance().startSynchronization();
        SchoolTimelineInvalidatorDataProvider.getInstance().startSynchronization();
        OffTopicTimelineInvalidatorDataProvider.getInstance().startSynchronization();
        GroupTimelineInvalidatorDataProvider.getInstance().startSynchronization();

        // The budgy providers start last, after every invalidator is already running.
        ChatMainBudgyDataProvider.getInstance().startSynchronization();
        GroupsMainBudgyDataProvider.getInstance().startSynchronization();
        NotificationsMainBudgyDataProvider.getInstance().startSynchronization();
    }

    /**
     * Stops every provider started by this class. It also stops UsersDataProvider and
     * GroupTimelineDataProvider, which the start methods here do not start. Followings and followers are stopped with stopSynchronization even though
     * they were set up through newInstance.
     */
    public static void stopSynchronization(){
        // The stop order differs from the start order: the category invalidators go first, then
        // the data providers, then the budgy providers last.
        TimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        PregnancyTimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        AllThingsTimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        ToddlerTimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        SchoolTimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        OffTopicTimelineInvalidatorDataProvider.getInstance().stopSynchronization();

        // Stopping a provider that was never started here relies on that provider's
        // stopSynchronization tolerating the not-started case.
        UsersDataProvider.getInstance().stopSynchronization();
        FollowingsDataProvider.getInstance().stopSynchronization();
        FollowersDataProvider.getInstance().stopSynchronization();
        CurrentUsersDataProvider.getInstance().stopSynchronization();
        AuthorsNamesDataProvider.getInstance().stopSynchronization();
        NotificationsDataProvider.getInstance().stopSynchronization();
        MyGroupsDataProvider.getInstance().stopSynchronization();
        GroupNameDataProvider.getInstance().stopSynchronization();
        GroupTimelineDataProvider.getInstance().stopSynchronization();
        GroupTimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        InvitesToGroupDataProvider.getInstance().stopSynchronization();
        GroupMambersDataProvider.getInstance().stopSynchronization();
        GroupTimelineInvalidatorDataProvider.getInstance().stopSynchronization();
        MyChatsDataProvider.getInstance().stopSynchronization();


        // The budgy providers are stopped last, mirroring their place at the end of the start
        // sequence.
        ChatMainBudgyDataProvider.getInstance().stopSynchronization();
        GroupsMainBudgyDataProvider.getInstance().stopSynchronization();
        NotificationsMainBudgyDataProvider.getInstance().stopSynchronization();
    }

}
