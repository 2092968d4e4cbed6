/*
 * Resolves a binding for an inflated layout in two steps. getLayoutId turns the tag on a layout's
 * root into its R.layout id, returning 0 when the tag is null or unknown. getDataBinder turns that
 * id plus the root view, or an array of roots, into the matching binding object, returning null
 * when the id has no case. convertBrIdToString turns a BR variable id back into its name. The
 * class keeps no fields, so every method is a plain switch over constants and one instance can
 * serve any number of callers.
 */
package android.databinding;

import com.selvovex.app.BR;
import com.selvovex.app.R;

/**
 * Maps each binding layout of the app to its binding class, by layout id and by the
 * "layout/<name>_0" tag its root carries, and BR ids to their names. DataBindingUtil creates one
 * instance; ViewDataBinding reads TARGET_MIN_SDK (the app's minSdkVersion, 19).
 */
public class DataBinderMapper {
    /**
     * Being a static final int initialised with a literal, this is a compile-time constant, so
     * Java copies its value into each class that reads it; a change only takes effect in readers
     * that are compiled again.
     */
    public final static int TARGET_MIN_SDK = 19;

    /**
     * Nothing to initialise: the mapper keeps no state between calls, so a new instance behaves
     * exactly like any other.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class for layoutId and lets that class's static bind(view,
     * bindingComponent) build the object, so view must be the tagged root of that layout. The
     * shown bind methods check the tag before constructing. For
     * R.layout.activity_forgotten_password, the view's tag must equal
     * "layout/activity_forgotten_password_0", otherwise a RuntimeException naming the tag is
     * thrown. bindingComponent is handed through unchanged and may be null, which those bind
     * methods accept.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Case labels must be constant expressions in Java, so every R.layout field listed here
        // has to be a compile-time constant, and no two cases may share an id.
        switch(layoutId) {
                // Each case pairs a layout id with the binding class named after that layout in
                // CamelCase plus "Binding"; for example, activity_find_friends goes to
                // ActivityFindFriendsBinding. A binding layout needs both a case here and a
                // matching tag case in getLayoutId to be found and bound through this mapper.
                case R.layout.activity_facebook_friends:
                    return com.selvovex.app.databinding.ActivityFacebookFriendsBinding.bind(view, bindingComponent);
                case R.layout.activity_find_friends:
                    return com.selvovex.app.databinding.ActivityFindFriendsBinding.bind(view, bindingComponent);
                case R.layout.activity_forgotten_password:
                    return com.selvovex.app.databinding.ActivityForgottenPasswordBinding.bind(view, bindingComponent);
                case R.layout.activity_group_selection:
                    return com.selvovex.app.databinding.ActivityGroupSelectionBinding.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return com.selvovex.app.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return com.selvovex.app.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case R.layout.activity_record:
                    return com.selvovex.app.databinding.ActivityRecordBinding.bind(view, bindingComponent);
                case R.layout.activity_record_old:
                    return com.selvovex.app.databinding.ActivityRecordOldBinding.bind(view, bindingComponent);
                case R.layout.bottomsheet_add_provider:
                    return com.selvovex.app.databinding.BottomsheetAddProviderBinding.bind(view, bindingComponent);
                case R.layout.bottomsheet_login_actions:
                    return com.selvovex.app.databinding.BottomsheetLoginActionsBinding.bind(view, bindingComponent);
                case R.layout.bottomsheet_seed_actions:
                    return com.selvovex.app.databinding.BottomsheetSeedActionsBinding.bind(view, bindingComponent);
                case R.layout.bottomsheet_settings:
                    return com.selvovex.app.databinding.BottomsheetSettingsBinding.bind(view, bindingComponent);
                case R.layout.bottomsheet_user_image_settings:
                    return com.selvovex.app.databinding.BottomsheetUserImageSettingsBinding.bind(view, bindingComponent);
                case R.layout.content_facebook_friends:
                    return com.selvovex.app.databinding.ContentFacebookFriendsBinding.bind(view, bindingComponent);
                case R.layout.content_find_friends:
                    return com.selvovex.app.databinding.ContentFindFriendsBinding.bind(view, bindingComponent);
                case R.layout.content_group_selection:
                    return com.selvovex.app.databinding.ContentGroupSelectionBinding.bind(view, bindingComponent);
                case R.layout.content_login:
                    return com.selvovex.app.databinding.ContentLoginBinding.bind(view, bindingComponent);
                case R.layout.content_main:
                    return com.selvovex.app.databinding.ContentMainBinding.bind(view, bindingComponent);
                case R.layout.content_record_whole:
                    return com.selvovex.app.databinding.ContentRecordWholeBinding.bind(view, bindingComponent);
                case R.layout.content_sign_up:
                    return com.selvovex.app.databinding.ContentSignUpBinding.bind(view, bindingComponent);
                case R.layout.content_terms_and_privacy:
                    return com.selvovex.app.databinding.ContentTermsAndPrivacyBinding.bind(view, bindingComponent);
                case R.layout.content_welcome:
                    return com.selvovex.app.databinding.ContentWelcomeBinding.bind(view, bindingComponent);
                case R.layout.element_seed_reply:
                    return com.selvovex.app.databinding.ElementSeedReplyBinding.bind(view, bindingComponent);
                case R.layout.fragment_another_user:
                    return com.selvovex.app.databinding.FragmentAnotherUserBinding.bind(view, bindingComponent);
                case R.layout.fragment_bio:
                    return com.selvovex.app.databinding.FragmentBioBinding.bind(view, bindingComponent);
                case R.layout.fragment_categories_list:
                    return com.selvovex.app.databinding.FragmentCategoriesListBinding.bind(view, bindingComponent);
                case R.layout.fragment_change_password:
                    return com.selvovex.app.databinding.FragmentChangePasswordBinding.bind(view, bindingComponent);
                case R.layout.fragment_chat:
                    return com.selvovex.app.databinding.FragmentChatBinding.bind(view, bindingComponent);
                case R.layout.fragment_followers:
                    return com.selvovex.app.databinding.FragmentFollowersBinding.bind(view, bindingComponent);
                case R.layout.fragment_following:
                    return com.selvovex.app.databinding.FragmentFollowingBinding.bind(view, bindingComponent);
                case R.layout.fragment_group_add_member:
                    return com.selvovex.app.databinding.FragmentGroupAddMemberBinding.bind(view, bindingComponent);
                case R.layout.fragment_group_timeline:
                    return com.selvovex.app.databinding.FragmentGroupTimelineBinding.bind(view, bindingComponent);
                case R.layout.fragment_groups:
                    return com.selvovex.app.databinding.FragmentGroupsBinding.bind(view, bindingComponent);
                case R.layout.fragment_link_providors:
                    return com.selvovex.app.databinding.FragmentLinkProvidorsBinding.bind(view, bindingComponent);
                case R.layout.fragment_messages:
                    return com.selvovex.app.databinding.FragmentMessagesBinding.bind(view, bindingComponent);
                case R.layout.fragment_notifications:
                    return com.selvovex.app.databinding.FragmentNotificationsBinding.bind(view, bindingComponent);
                case R.layout.fragment_profile:
                    return com.selvovex.app.databinding.FragmentProfileBinding.bind(view, bindingComponent);
                case R.layout.fragment_profile_new:
                    return com.selvovex.app.databinding.FragmentProfileNewBinding.bind(view, bindingComponent);
                case R.layout.fragment_search:
                    return com.selvovex.app.databinding.FragmentSearchBinding.bind(view, bindingComponent);
                case R.layout.fragment_seed_details:
                    return com.selvovex.app.databinding.FragmentSeedDetailsBinding.bind(view, bindingComponent);
                case R.layout.fragment_timeline:
                    return com.selvovex.app.databinding.FragmentTimelineBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_list:
                    return com.selvovex.app.databinding.FragmentUserListBinding.bind(view, bindingComponent);
                case R.layout.row_chat:
                    return com.selvovex.app.databinding.RowChatBinding.bind(view, bindingComponent);
                case R.layout.row_follower:
                    return com.selvovex.app.databinding.RowFollowerBinding.bind(view, bindingComponent);
                case R.layout.row_follower_candidate:
                    return com.selvovex.app.databinding.RowFollowerCandidateBinding.bind(view, bindingComponent);
                case R.layout.row_following:
                    return com.selvovex.app.databinding.RowFollowingBinding.bind(view, bindingComponent);
                case R.layout.row_group:
                    return com.selvovex.app.databinding.RowGroupBinding.bind(view, bindingComponent);
                case R.layout.row_group_member_candidate:
                    return com.selvovex.app.databinding.RowGroupMemberCandidateBinding.bind(view, bindingComponent);
                case R.layout.row_login_provider:
                    return com.selvovex.app.databinding.RowLoginProviderBinding.bind(view, bindingComponent);
                case R.layout.row_message:
                    return com.selvovex.app.databinding.RowMessageBinding.bind(view, bindingComponent);
                case R.layout.row_notification:
                    return com.selvovex.app.databinding.RowNotificationBinding.bind(view, bindingComponent);
                case R.layout.row_search_result:
                    return com.selvovex.app.databinding.RowSearchResultBinding.bind(view, bindingComponent);
                case R.layout.row_timeline_seed:
                    return com.selvovex.app.databinding.RowTimelineSeedBinding.bind(view, bindingComponent);
                case R.layout.row_user_with_badge:
                    return com.selvovex.app.databinding.RowUserWithBadgeBinding.bind(view, bindingComponent);
                case R.layout.row_user_with_tick:
                    return com.selvovex.app.databinding.RowUserWithTickBinding.bind(view, bindingComponent);
                case R.layout.view_bottom_bar:
                    return com.selvovex.app.databinding.ViewBottomBarBinding.bind(view, bindingComponent);
                // Unlike the other cases, this one calls the binding's constructor directly, so no
                // tag check happens in this method before the binding is built.
                case R.layout.view_empty:
                    // merge layout: its single root is bound as a one-element array
                    return new com.selvovex.app.databinding.ViewEmptyBinding(bindingComponent, new android.view.View[] {view});
                case R.layout.view_rectangle_rounded_button:
                    return com.selvovex.app.databinding.ViewRectangleRoundedButtonBinding.bind(view, bindingComponent);
                case R.layout.view_sign_up_terms_and_privacy:
                    return com.selvovex.app.databinding.ViewSignUpTermsAndPrivacyBinding.bind(view, bindingComponent);
                case R.layout.view_social_button:
                    return com.selvovex.app.databinding.ViewSocialButtonBinding.bind(view, bindingComponent);
                case R.layout.view_tab_with_icon:
                    return com.selvovex.app.databinding.ViewTabWithIconBinding.bind(view, bindingComponent);
                case R.layout.view_terms_and_privacy:
                    return com.selvovex.app.databinding.ViewTermsAndPrivacyBinding.bind(view, bindingComponent);
                case R.layout.view_two_state_image:
                    return com.selvovex.app.databinding.ViewTwoStateImageBinding.bind(view, bindingComponent);
        }
        // Any id without a case ends here, including 0, the value getLayoutId gives for an
        // untagged or unknown root. Callers must treat null as "not a binding layout".
        return null;
    }

    /**
     * Handles layouts whose roots arrive as several views. Only view_empty has a case, and its
     * binding receives the array as given. Every other id returns null here, even ids that the
     * single-view overload does map, so a caller holding one root must use that overload.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
                // The only layout bound from several roots; the single-view path reaches the same
                // constructor with an array of one.
                case R.layout.view_empty:
                    return new com.selvovex.app.databinding.ViewEmptyBinding(bindingComponent, views);
        }
        // Reached for every layout except view_empty, including a layoutId of 0.
        return null;
    }

    /**
     * Maps a root's tag back to its layout id; every tag has the form "layout/" + layout name +
     * "_0". Example: "layout/row_chat_0" yields R.layout.row_chat, which getDataBinder then maps
     * to RowChatBinding.bind.
     */
    public int getLayoutId(String tag) {
        // This check must come first: a switch on a null String throws NullPointerException in
        // Java, so an untagged view would crash instead of returning 0.
        if (tag == null) {
            // 0 is the no-layout result, both here and for unmatched tags at the end; Android
            // never assigns 0 as a resource id, so it cannot clash with a real layout.
            return 0;
        }
        // A String switch compares with equals, so the match is exact and case-sensitive:
        // "layout/row_chat_1", "layout/row_chat" and "LAYOUT/row_chat_0" all fall through to 0.
        switch(tag) {
            // Each tag string matches the one the binding's own bind method checks; for example,
            // ActivityForgottenPasswordBinding.bind compares against
            // "layout/activity_forgotten_password_0". If the two differed, a view found here would
            // then fail that check with a RuntimeException.
            case "layout/activity_facebook_friends_0":
                return R.layout.activity_facebook_friends;
            case "layout/activity_find_friends_0":
                return R.layout.activity_find_friends;
            case "layout/activity_forgotten_password_0":
                return R.layout.activity_forgotten_password;
            case "layout/activity_group_selection_0":
                return R.layout.activity_group_selection;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_record_0":
                return R.layout.activity_record;
            case "layout/activity_record_old_0":
                return R.layout.activity_record_old;
            case "layout/bottomsheet_add_provider_0":
                return R.layout.bottomsheet_add_provider;
            case "layout/bottomsheet_login_actions_0":
                return R.layout.bottomsheet_login_actions;
            case "layout/bottomsheet_seed_actions_0":
                return R.layout.bottomsheet_seed_actions;
            case "layout/bottomsheet_settings_0":
                return R.layout.bottomsheet_settings;
            case "layout/bottomsheet_user_image_settings_0":
                return R.layout.bottomsheet_user_image_settings;
            case "layout/content_facebook_friends_0":
                return R.layout.content_facebook_friends;
            case "layout/content_find_friends_0":
                return R.layout.content_find_friends;
            case "layout/content_group_selection_0":
                return R.layout.content_group_selection;
            case "layout/content_login_0":
                return R.layout.content_login;
            case "layout/content_main_0":
                return R.layout.content_main;
            case "layout/content_record_whole_0":
                return R.layout.content_record_whole;
            case "layout/content_sign_up_0":
                return R.layout.content_sign_up;
            case "layout/content_terms_and_privacy_0":
                return R.layout.content_terms_and_privacy;
            case "layout/content_welcome_0":
                return R.layout.content_welcome;
            case "layout/element_seed_reply_0":
                return R.layout.element_seed_reply;
            case "layout/fragment_another_user_0":
                return R.layout.fragment_another_user;
            case "layout/fragment_bio_0":
                return R.layout.fragment_bio;
            case "layout/fragment_categories_list_0":
                return R.layout.fragment_categories_list;
            case "layout/fragment_change_password_0":
                return R.layout.fragment_change_password;
            case "layout/fragment_chat_0":
                return R.layout.fragment_chat;
            case "layout/fragment_followers_0":
                return R.layout.fragment_followers;
            case "layout/fragment_following_0":
                return R.layout.fragment_following;
            case "layout/fragment_group_add_member_0":
                return R.layout.fragment_group_add_member;
            case "layout/fragment_group_timeline_0":
                return R.layout.fragment_group_timeline;
            case "layout/fragment_groups_0":
                return R.layout.fragment_groups;
            case "layout/fragment_link_providors_0":
                return R.layout.fragment_link_providors;
            case "layout/fragment_messages_0":
                return R.layout.fragment_messages;
            case "layout/fragment_notifications_0":
                return R.layout.fragment_notifications;
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            case "layout/fragment_profile_new_0":
                return R.layout.fragment_profile_new;
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
            case "layout/fragment_seed_details_0":
                return R.layout.fragment_seed_details;
            case "layout/fragment_timeline_0":
                return R.layout.fragment_timeline;
            case "layout/fragment_user_list_0":
                return R.layout.fragment_user_list;
            case "layout/row_chat_0":
                return R.layout.row_chat;
            case "layout/row_follower_0":
                return R.layout.row_follower;
            case "layout/row_follower_candidate_0":
                return R.layout.row_follower_candidate;
            case "layout/row_following_0":
                return R.layout.row_following;
            case "layout/row_group_0":
                return R.layout.row_group;
            case "layout/row_group_member_candidate_0":
                return R.layout.row_group_member_candidate;
            case "layout/row_login_provider_0":
                return R.layout.row_login_provider;
            case "layout/row_message_0":
                return R.layout.row_message;
            case "layout/row_notification_0":
                return R.layout.row_notification;
            case "layout/row_search_result_0":
                return R.layout.row_search_result;
            case "layout/row_timeline_seed_0":
                return R.layout.row_timeline_seed;
            case "layout/row_user_with_badge_0":
                return R.layout.row_user_with_badge;
            case "layout/row_user_with_tick_0":
                return R.layout.row_user_with_tick;
            case "layout/view_bottom_bar_0":
                return R.layout.view_bottom_bar;
            // view_empty can also be found by tag; passing its root to the single-view
            // getDataBinder wraps it as a one-element array for ViewEmptyBinding.
            case "layout/view_empty_0":
                return R.layout.view_empty;
            case "layout/view_rectangle_rounded_button_0":
                return R.layout.view_rectangle_rounded_button;
            case "layout/view_sign_up_terms_and_privacy_0":
                return R.layout.view_sign_up_terms_and_privacy;
            case "layout/view_social_button_0":
                return R.layout.view_social_button;
            case "layout/view_tab_with_icon_0":
                return R.layout.view_tab_with_icon;
            case "layout/view_terms_and_privacy_0":
                return R.layout.view_terms_and_privacy;
            case "layout/view_two_state_image_0":
                return R.layout.view_two_state_image;
        }
        // Unknown tags, such as those on a layout that is not a binding layout, give 0 rather than
        // throwing.
        return 0;
    }

    /**
     * Turns a BR id back into the variable name it was declared with, by a switch over the eight
     * BR constants listed. The returned string is the same text as the BR field's name; for
     * example, BR.viewModel gives "viewModel".
     */
    public String convertBrIdToString(int id) {
        // BR constants are compile-time ints, so they can serve as case labels; two names sharing
        // an id would not compile, so each id maps to exactly one name.
        switch (id) {
            // _all is the id a binding receives when a whole observed value changes;
            // ActivityForgottenPasswordBinding marks its mail flag dirty only for this id.
            case BR._all:
                return "_all";
            case BR.buildConfig:
                return "buildConfig";
            case BR.controller:
                return "controller";
            case BR.isread:
                return "isread";
            case BR.memberCount:
                return "memberCount";
            case BR.newClipsCounter:
                return "newClipsCounter";
            case BR.played:
                return "played";
            // viewModel is the one variable that both shown binding classes accept in setVariable.
            case BR.viewModel:
                return "viewModel";
        }
        // Ids that are not among the listed BR constants give null, so a caller should not assume
        // every int has a name.
        return null;
    }
}
