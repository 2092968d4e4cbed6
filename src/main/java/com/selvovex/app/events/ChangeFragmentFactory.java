/*
 * Turns a string tag into a ChangeFragmentEvent holding a newly built fragment, and turns a tag
 * into a localized toolbar title. Three switch-based builders share the same tag-to-fragment table
 * and differ only in how they pass an extra argument to the new fragment. Three thin wrappers call
 * those builders with addToBackStack set to true. The tag is copied into the event unchanged, so
 * the same string can later be passed to getToolbarTitleByTag to title the screen. A tag missing
 * from the table yields an event whose fragment is null.
 */
package com.selvovex.app.events;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.fragments.CategoriesListFragment;
import com.selvovex.app.ui.fragments.ChatFragment;
import com.selvovex.app.ui.fragments.FollowersFragment;
import com.selvovex.app.ui.fragments.FollowingFragment;
import com.selvovex.app.ui.fragments.GroupsFragment;
import com.selvovex.app.ui.fragments.MassagesFragment;
import com.selvovex.app.ui.fragments.NotificationsFragment;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.SearchFragment;
import com.selvovex.app.ui.fragments.SeedListFragment;
import com.selvovex.app.ui.fragments.categories.AllThingsListFragment;
import com.selvovex.app.ui.fragments.categories.OffTopicListFragment;
import com.selvovex.app.ui.fragments.categories.PregnancyListFragment;
import com.selvovex.app.ui.fragments.categories.SchoolListFragment;
import com.selvovex.app.ui.fragments.categories.ToddlerListFragment;

/**
 * All members are static, and each builder case calls new, so two calls with the same tag never
 * share a fragment instance.
 */
public class ChangeFragmentFactory {

    /**
     * Create ChangeFragmentEvent by fragmentTag
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @return ChangeFragmentEvent based on fragmentTag
     */
    public static ChangeFragmentEvent getChangeFragmentEventByFragmentTag(String fragmentTag, boolean addToBackStack) {
        // Left null when the tag matches no case, and the event is still built with that null
        // fragment and the unmatched tag.
        Fragment fragment = null;
        // A null fragmentTag makes this String switch throw NullPointerException. Matching is
        // exact and case-sensitive, so "profilefragment" falls through to the null result.
        switch (fragmentTag) {
            // The tag text and the class built differ here: "SeedListFragment" yields a
            // CategoriesListFragment, while the SeedListFragment class is reached through the
            // "TimelineFragment" tag below.
            case "SeedListFragment":
                fragment = new CategoriesListFragment();
                break;
            case "NotificationsFragment":
                fragment = new NotificationsFragment();
                break;
            case "GroupsFragment":
                fragment = new GroupsFragment();
                break;
            case "ProfileFragment":
                fragment = new ProfileFragment();
                break;
            case "SearchFragment":
                fragment = new SearchFragment();
                break;
            case "MassagesFragment":
                fragment = new MassagesFragment();
                break;
            case "ChatFragment":
                fragment = new ChatFragment();
                break;
            case "FollowingFragment":
                fragment = new FollowingFragment();
                break;
            case "FollowersFragment":
                fragment = new FollowersFragment();
                break;
            // "TimelineFragment" is the tag that builds the SeedListFragment class.
            case "TimelineFragment":
                fragment = new SeedListFragment();
                break;
            case "PregnancyListFragment":
                fragment = new PregnancyListFragment();
                break;
            case "AllThingsListFragment":
                fragment = new AllThingsListFragment();
                break;
            case "ToddlerListFragment":
                fragment = new ToddlerListFragment();
                break;
            case "SchoolListFragment":
                fragment = new SchoolListFragment();
                break;
            case "OffTopicListFragment":
                fragment = new OffTopicListFragment();
                break;
        }

        // The tag is stored exactly as given, so a receiver can match the screen by the same
        // string the caller asked for.
        return new ChangeFragmentEvent(fragment, addToBackStack, fragmentTag);
    }

    /**
     * Create ChangeFragmentEvent by fragmentTag  with int as param
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @param param int param
     * @return ChangeFragmentEvent based on fragmentTag
     */
    public static ChangeFragmentEvent getChangeFragmentEventByFragmentTag(String fragmentTag, boolean addToBackStack, int param) {
        // Uses the same tag table as the builder above. Only the ProfileFragment case reads param,
        // and every other tag ignores it.
        Fragment fragment = null;
        switch (fragmentTag) {
            case "SeedListFragment":
                fragment = new CategoriesListFragment();
                break;
            case "NotificationsFragment":
                fragment = new NotificationsFragment();
                break;
            case "GroupsFragment":
                fragment = new GroupsFragment();
                break;
            case "ProfileFragment":
                // param goes to setPagerPosition before the fragment is wrapped. For example,
                // ("ProfileFragment", true, 1) yields a ProfileFragment set to pager position 1,
                // and no bounds check happens here.
                fragment = new ProfileFragment();
                ((ProfileFragment)fragment).setPagerPosition(param);
                break;
            case "SearchFragment":
                fragment = new SearchFragment();
                break;
            case "MassagesFragment":
                fragment = new MassagesFragment();
                break;
            case "ChatFragment":
                fragment = new ChatFragment();
                break;
            case "FollowingFragment":
                fragment = new FollowingFragment();
                break;
            case "FollowersFragment":
                fragment = new FollowersFragment();
                break;
            case "TimelineFragment":
                fragment = new SeedListFragment();
                break;
            case "PregnancyListFragment":
                fragment = new PregnancyListFragment();
                break;
            case "AllThingsListFragment":
                fragment = new AllThingsListFragment();
                break;
            case "ToddlerListFragment":
                fragment = new ToddlerListFragment();
                break;
            case "SchoolListFragment":
                fragment = new SchoolListFragment();
                break;
            case "OffTopicListFragment":
                fragment = new OffTopicListFragment();
                break;
        }

        return new ChangeFragmentEvent(fragment, addToBackStack, fragmentTag);
    }

    /**
     * Create ChangeFragmentEvent by fragmentTag  with String as param
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @param param String param
     * @return ChangeFragmentEvent based on fragmentTag
     */
    public static ChangeFragmentEvent getChangeFragmentEventByFragmentTag(String fragmentTag, boolean addToBackStack, String param) {
        // Uses the same table again. param is read only by the FollowingFragment and
        // FollowersFragment cases, and each passes it to setUserID.
        Fragment fragment = null;
        switch (fragmentTag) {
            case "SeedListFragment":
                fragment = new CategoriesListFragment();
                break;
            case "NotificationsFragment":
                fragment = new NotificationsFragment();
                break;
            case "GroupsFragment":
                fragment = new GroupsFragment();
                break;
            case "ProfileFragment":
                fragment = new ProfileFragment();
                break;
            case "SearchFragment":
                fragment = new SearchFragment();
                break;
            case "MassagesFragment":
                fragment = new MassagesFragment();
                break;
            case "ChatFragment":
                fragment = new ChatFragment();
                break;
            case "FollowingFragment":
                // The user ID is set before the fragment is wrapped. For example,
                // ("FollowingFragment", true, "abc") gives an event carrying a FollowingFragment
                // with user ID "abc".
                fragment = new FollowingFragment();
                ((FollowingFragment)fragment).setUserID(param);
                break;
            case "FollowersFragment":
                // Handled the same way as the following list: param becomes the followers
                // fragment's user ID.
                fragment = new FollowersFragment();
                ((FollowersFragment)fragment).setUserID(param);
                break;
            case "TimelineFragment":
                fragment = new SeedListFragment();
                break;
            case "PregnancyListFragment":
                fragment = new PregnancyListFragment();
                break;
            case "AllThingsListFragment":
                fragment = new AllThingsListFragment();
                break;
            case "ToddlerListFragment":
                fragment = new ToddlerListFragment();
                break;
            case "SchoolListFragment":
                fragment = new SchoolListFragment();
                break;
            case "OffTopicListFragment":
                fragment = new OffTopicListFragment();
                break;
        }

        return new ChangeFragmentEvent(fragment, addToBackStack, fragmentTag);
    }
    /**
     * Create ChangeFragmentEvent by fragmentTag
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @return ChangeFragmentEvent based on fragmentTag
     */
    public static ChangeFragmentEvent getChangeFragmentEventByFragmentTag(String fragmentTag) {
        // The one-argument ChangeFragmentEvent constructor defaults to no back-stack entry, but
        // every wrapper here sets addToBackStack to true.
        return getChangeFragmentEventByFragmentTag(fragmentTag, true);
    }

    /**
     * Create ChangeFragmentEvent by fragmentTag with int as param
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @param param int param
     * @return ChangeFragmentEvent based on fragmentTag
     */
    public static ChangeFragmentEvent getChangeFragmentEventByFragmentTagWithIntParam(String fragmentTag, int param) {
        // Resolves to the int overload, so param has an effect only for the "ProfileFragment" tag.
        return getChangeFragmentEventByFragmentTag(fragmentTag, true, param);
    }

    /**
     * Create ChangeFragmentEvent by fragmentTag with String as param
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @param param String param
     * @return ChangeFragmentEvent based on fragmentTag
     */
    public static ChangeFragmentEvent getChangeFragmentEventByFragmentTagWithStringParam(String fragmentTag, String param) {
        // Resolves to the String overload, so param is used only for the "FollowingFragment" and
        // "FollowersFragment" tags.
        return getChangeFragmentEventByFragmentTag(fragmentTag, true, param);
    }

    /**
     * Get Toolbar title by fragment tag
     * @param fragmentTag fragment tag to create ChangeFragmentEvent
     * @return toolbar title
     */
    public static String getToolbarTitleByTag(String fragmentTag) {
        // Strings are read from the application-wide Context returned by
        // SelvoVexApp.getInstance(), so no Activity is needed.
        Context context = SelvoVexApp.getInstance();
        // The prefix check runs before the switch, so any tag beginning with
        // "AnotherUserFragment", such as "AnotherUserFragment42", gets the profile title. A null
        // tag throws NullPointerException here.
        if (fragmentTag.startsWith("AnotherUserFragment")){
            return context.getString(R.string.profile);
        }
        // Covers tags beyond the factory's table, such as the user-list and group tags.
        // "SeedListFragment" and "TimelineFragment" have no case here.
        switch (fragmentTag) {
            case "NotificationsFragment":
                return context.getString(R.string.notifications);
            case "SearchFragment":
                return context.getString(R.string.search);
            case "ProfileFragment":
                return context.getString(R.string.my_profile);
            case "AnotherUserFragment":
                return context.getString(R.string.profile);
            case "UserListFriends":
                return context.getString(R.string.following);
            case "UserListRequest":
                return context.getString(R.string.requests);
            case "UserListSearch":
                return context.getString(R.string.search);
            case "UserListGroupMembers":
                return context.getString(R.string.group_members);
            case "ChangePasswordFragment":
                return context.getString(R.string.edit_profile);
            case "AccountSettingsFragment":
                return context.getString(R.string.settings_accounts);
            case "GroupsFragment":
                return context.getString(R.string.groups);
            case "GroupTimeline":
                return context.getString(R.string.group_timeline);
            case "GroupAddMember":
                return context.getString(R.string.group_add_member);
            case "MassagesFragment":
                return context.getString(R.string.messages);
            case "ChatFragment":
                return context.getString(R.string.chat);
            case "FollowingFragment":
                return context.getString(R.string.following);
            case "FollowersFragment":
                return context.getString(R.string.followers);
            case "PregnancyListFragment":
                return context.getString(R.string.category_pregnancy);
            case "AllThingsListFragment":
                return context.getString(R.string.category_all_things);
            case "ToddlerListFragment":
                return context.getString(R.string.category_toddler);
            case "SchoolListFragment":
                return context.getString(R.string.category_school);
            case "OffTopicListFragment":
                return context.getString(R.string.category_off_topic);
        }
        // Any unlisted tag, including those two, gets an empty title rather than null.
        return "";
    }
}
