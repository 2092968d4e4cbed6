/*
 * Names Firebase database nodes, child keys, ordering fields and search paths as string constants.
 * Several names share a value and so address the same node: DB_TABLE_CLIPS and DB_TABLE_USERS are
 * both "users", and DB_TABLE_GROUPS and DB_TABLE_CHATS are both "chats". Keys are case-sensitive,
 * as in "userChats" and "chatMessages".
 */
package com.selvovex.app.utility.constants;

public abstract class FirebaseConstants {

  /** Firebase DB **/

  public static final String DB_KEY_CLIPS_REPLY = "parent";
  public static final String DB_COLUMN_KEY_PROVIDERS = "providers";

  public static final String DB_TABLE_CLIPS = "users";
  public static final String DB_KEY_SEED_DELETED = "deleted";
  public static final String DB_TABLE_USERS = "users";
  public static final String DB_TABLE_CHATS = "chats";
  public static final String DB_TABLE_USER_CHATS = "userChats";
  public static final String DB_TABLE_GROUPS = "chats";
  public static final String DB_TABLE_GROUP_TIMELINES = "groupTimelines";
  public static final String DB_TABLE_CHAT_MESSAGES = "chatMessages";
  public static final String DB_TABLE_REPORTS = "reports";
  public static final String DB_TABLE_FOLLOWERS = "followers";
  public static final String DB_TABLE_INITIAL_FOLLOWERS = "initialFollows";
  public static final String DB_TABLE_REQUESTS = "requests";
  public static final String DB_TABLE_NOTIFICATIONS = "notifications";
  public static final String DB_TABLE_NOTIFICATIONS_NEW = "userNotifications";
  public static final String DB_TABLE_TIMELINES = "timelines";
  public static final String DB_TABLE_AUDIO_PROFILE = "audioProfileItems";
  public static final String DB_TABLE_DEVICES = "devices";
  public static final String DB_TABLE_ACTION_PLAY = "userPlays";
  public static final String DB_TABLE_USER_SEEDS = "userSeeds";
  public static final String DB_TABLE_INVITES = "invites";
  public static final String DB_TABLE_LIKES = "likes";
  public static final String DB_TABLE_BADGE_GROUPS = "groupBadges";
  public static final String DB_TABLE_BADGE_CHATS = "chatBadges";

  public static final String DB_KEY_REQUEST_STATUS = "groupId";

  /**
   * The follow keys hold "followerId" and "followingId" as written; queries use these values, not
   * the constant names.
   */
  public static final String DB_KEY_SEARCH_FOLLOWING_KEY = "followerId";
  public static final String DB_KEY_SEARCH_FOLLOWERS_KEY = "followingId";
  /**
   * Both group invite keys are "userId", so searching and fetching invites use the same field.
   */
  public static final String DB_KEY_SEARCH_GROUP_INVI_KEY = "userId";
  public static final String DB_KEY_GET_GROUP_INVI_KEY = "userId";
  public static final String DB_KEY_STATUS = "status";
  /**
   * Timelines are ordered by the "created" field, and both user chat and group lists by "name".
   */
  public static final String DB_KEY_TIMELINES_ORDER = "created";
  public static final String DB_KEY_NOTIFICATIONS_FOR_USER = "user";
  public static final String DB_TABLE_USER_CHATS_ORDER_KEY = "name";
  public static final String DB_TABLE_USER_GROUPS_ORDER_KEY = "name";
  public static final String DB_TABLE_USER_GROUPS = "userGroups";

  /**
   * The slash makes each value a two-level child path, request and response under search.
   */
  public static final String SEARCH_REQUEST = "search/request";
  public static final String SEARCH_RESPONSE = "search/response";
  public static final String SEARCH_RESULTS_HITS = "hits";
}
