/*
 * Lists child key names for building Firebase database paths, from top-level nodes such as users
 * and feeds to nested keys such as children, members and counters.
 */
package com.selvovex.app.utility.constants;

public abstract class FirebasePaths {

  public static final String USERS_KEY = "users";
  public static final String MAIN_USER_KEY = "userData";
  public static final String DETAILS_KEY = "details";
  public static final String CLIPS_REPLIES_KEY = "clipsReplies";
  public static final String CLIPS_REPLIES_CHILDER_KEY = "children";
  public static final String FEEDS_KEY = "feeds";
  public static final String COUNTERS_KEY = "counters";
  /**
   * The three badge counters live under "badgeNumber", "chatsCount" and "groupsCount"; the
   * constant names do not repeat these values.
   */
  public static final String NOTIFICATIONS_BUDGY_KEY = "badgeNumber";
  public static final String CHAT_BUDGY_KEY = "chatsCount";
  public static final String GROUP_BUDGY_KEY = "groupsCount";
  public static final String FOLLOWINGS_KEY = "followings";
  public static final String FOLLOWERS_KEY = "followers";
  public static final String NOTIFICATIONS_KEY = "notifications";
  public static final String INVITES_KEY = "invites";
  public static final String CHATS_KEY = "chats";
  public static final String GROUPS_KEY = "groups";
  public static final String SEARCH_KEY = "searchResults";
  public static final String TIMELINE_KEY = "timeline";
  public static final String CLIPS_KEY = "clips";
  public static final String MEMBERS_KEY = "members";
  public static final String COMPANY_KEY = "company";
  public static final String AUDIOPROFILE_KEY = "audioprofile";
  /**
   * Category keys are the strings "1" to "5", not integers, so they serve directly as child keys.
   */
  public static final String CATEGORY_OFF_KEY = "1";
  public static final String CATEGORY_PREGNANCY_KEY = "2";
  public static final String CATEGORY_ALL_KEY = "3";
  public static final String CATEGORY_TODDLER_KEY = "4";
  public static final String CATEGORY_SCOOL_KEY = "5";

  /**
   * Unlike the other keys this one starts with a capital; database keys are case-sensitive.
   */
  public static final String GROUP_TIMELINE_NEW_COUNTER_KEY = "GroupsNewClipsCounter";

  /**
   * GROUP_KEY, ALL_KEY and PUBLIC_KEY are lowercase, distinct from the capitalised labels in
   * Constants.
   */
  public static final String GROUP_KEY = "group";
  public static final String ALL_KEY = "all";
  public static final String PUBLIC_KEY = "public";
}
