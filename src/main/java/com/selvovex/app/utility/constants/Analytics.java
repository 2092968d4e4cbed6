/*
 * Holds four analytics string constants; DB_TABLE_CLIPS holds "users", the same value as
 * FirebaseConstants.DB_TABLE_CLIPS.
 */
package com.selvovex.app.utility.constants;

public abstract class Analytics {

  public static final String DB_TABLE_CLIPS = "users";
  public static final String DB_KEY_PLAYS = "plays";

  public static final String DATA_CLIP_ID = "clipId";

  public static final String ACTION_PLAY_CLIP = "play_clip";
}
