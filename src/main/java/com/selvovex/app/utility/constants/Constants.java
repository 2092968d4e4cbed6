/*
 * Collects the app's shared literal values: integer type codes for seed lists, user lists,
 * requests, documents, bio sections and notifications; string status and privacy labels; string
 * keys; and request codes. Codes in each group are compared by value only, so numbers must stay
 * unique within their group and strings must match exactly, including case. Four source-retained
 * annotation types and the nested RequestResultCodes class sit beside the plain constants.
 */
package com.selvovex.app.utility.constants;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Constants {

  public static final String APP_DESTINATION_FABRIC = "fabric";
  public static final String APP_DESTINATION_STORE = "play";

  /**
   * Seed list types are 1, 2 and 3; each value must stay distinct because callers compare by
   * value.
   */
  public static final int SEED_LIST_TYPE_TIMELINE = 1;

  public static final int SEED_LIST_TYPE_USER_SEEDS_ALL = 2;

  public static final int SEED_LIST_TYPE_USER_SEEDS_PUBLIC = 3;

  /**
   * Integer request statuses run 1 to 4; the string labels below number five, and "request" has no
   * integer counterpart here.
   */
  public static final int REQUEST_STATUS_NOTHING = 1;
  public static final int REQUEST_STATUS_PENDING = 2;
  public static final int REQUEST_STATUS_ACCEPTED = 3;
  public static final int REQUEST_STATUS_CANCELLED = 4;

  public static final String REQUEST_STATUS_NOTHING_STRING = "nothing";
  public static final String REQUEST_STATUS_REQUEST_STRING = "request";
  public static final String REQUEST_STATUS_PENDING_STRING = "pending";
  public static final String REQUEST_STATUS_FOLLOWING_STRING = "following";
  public static final String REQUEST_STATUS_CANCELLED_STRING = "cancelled";

  /**
   * "cancelled" equals REQUEST_STATUS_CANCELLED_STRING, so an invite and a request status can't be
   * told apart by value alone.
   */
  public static final String INVITES_STATUS_APPROVED_STRING = "approved";
  public static final String INVITES_STATUS_CANCELLED_STRING = "cancelled";
  public static final String INVITES_STATUS_REJECT_STRING = "rejected";
  public static final String INVITES_STATUS_JOINTED_STRING = "joined";

  public static final int DOCUMENT_TYPE_TERMS = 1;
  public static final int DOCUMENT_TYPE_PRIVACY = 2;

  /**
   * User list types run 1 to 6 in a numbering of their own, so 1 here and 1 for a seed or request
   * type are unrelated.
   */
  public static final int USER_LIST_TYPE_FOLLOWERS = 1;
  public static final int USER_LIST_TYPE_FRIENDS = 2;
  public static final int USER_LIST_TYPE_REQUESTS = 3;
  public static final int USER_LIST_TYPE_SEARCH = 4;
  public static final int USER_LIST_TYPE_GROUP = 5;
  public static final int USER_LIST_TYPE_INITIAL = 6;

  /**
   * Labels are case-sensitive; PRIVACY_TYPE_PUBLIC and GROUP_PRIVACY_PUBLIC share "Public", while
   * PRIVACY_TYPE_BIO is all capitals.
   */
  public static final String PRIVACY_TYPE_PUBLIC = "Public";
  public static final String PRIVACY_TYPE_PRIVATE = "Private";
  public static final String PRIVACY_TYPE_GROUP = "Group";
  public static final String PRIVACY_TYPE_BIO = "BIO";
  public static final String PRIVACY_TYPE_CHAT = "Chat";

  public static final String GROUP_PRIVACY_PUBLIC = "Public";
  public static final String GROUP_PRIVACY_CLOSED = "Closed";
  public static final String GROUP_PRIVACY_SECRET = "Secret";

  /**
   * Notification types form a contiguous range from 0 to 9, starting at zero unlike the other type
   * groups here.
   */
  public static final int NOTY_TYPE_CLIP = 0;

  public static final int NOTY_TYPE_TIMELINE = 1;

  public static final int NOTY_TYPE_REPLAYED = 2;

  public static final int NOTY_TYPE_LIKE = 3;

  public static final int NOTY_TYPE_REQUEST = 4;

  public static final int NOTY_TYPE_REQUEST_RESPONSE = 5;

  public static final int NOTY_TYPE_GROUP_INVITE = 6;

  public static final int NOTY_TYPE_GROUP_INVITE_ACCEPTED = 7;

  public static final int NOTY_TYPE_GROUP_TIMELINE = 8;

  public static final int NOTY_TYPE_CHAT = 9;
  /**
   * SEED_KEY and SEED both hold "seed", so either constant reads the same entry.
   */
  public static final String SEED_KEY = "seed";

  public static final String USER_LIST_KEY = "userListKey";
  public static final String USER_KEY = "user";
  public static final String USER_LIST_TYPE = "userListType";
  public static final String SEED_LIST_CATEGORIES = "seedListCategories";
  public static final String PLAY_ALL_FLAG = "playAllFlag";
  public static final String SEED_LIST_TYPE = "seedListType";
  public static final String SEED_PRIVACY = "seedPrivacy";
  public static final String BIO = "bio";
  public static final String GROUP = "group";
  public static final String SEED_HEIGHT = "seedHeight";
  public static final String SEED_DEPTH = "seedDepth";
  public static final String SEED_VIEW_HEIGHT = "seedViewHeight";
  public static final String SEED_REPLIES = "seedReplies";
  public static final String FILE_ID = "audioFileId";
  public static final String EXTRA_DOCUMENT_TYPE = "documentId";
  public static final String ID_KEY = "id";
  public static final String SEED_TITLE = "seedTitle";
  public static final String TYPE_KEY = "type";
  public static final String SOURCE = "source";
  public static final String PAGE = "page";
  public static final String USER_NAME = "userName";
  public static final String INTRO_WATCHED = "introWatched";
  public static final String CHAT_ID = "chatId";
  public static final String GROUP_KEY = "groupKey";
  public static final String SEED = "seed";
  public static final String CHAT = "chat";
  public static final String PROVIDERS = "providers";
  public static final String DB_KEY_NOTIFICATION_DATA = "data";
  public static final String PROFILE_IMAGE = "profileImage";
  public static final String BIO_TYPE = "bio_type";
  public static final String SEARCH_PHRASE = "searchPhrase";
  public static final String SEEN_NOTIFICATIONS = "seenNotifications";
  public static final String CHAT_RECORD_REQUEST = "chatRequest";
  public static final String GROUP_RECORD_REQUEST = "groupRequest";
  public static final String PARENT_SEED_KEY = "parentSeedKey";
  public static final String PARENT_SEED_AUTHOR_KEY = "parentAuthorSeedKey";
  public static final String PARENT_SEED_AUTHOR_NAME_KEY = "parentAuthorNameSeedKey";
  public static final String HIDE_DELETE_SEED = "hideDeleteSeed";

  public static final int USER_IMAGE_SIZE = 540;

  /**
   * Bio section codes run 1 to 5, a numbering separate from the other integer groups.
   */
  public static final int BIO_EXPERIENCE = 1;
  public static final int BIO_EDUCATION = 2;
  public static final int BIO_SKILLS = 3;
  public static final int BIO_INTERESTS = 4;
  public static final int BIO_CERTIFICATS = 5;

  /**
   * Copies of the framework's View visibility flags, so values compare equal to View.VISIBLE,
   * View.INVISIBLE and View.GONE.
   */
  public static final int VIEW_VISIBLE = View.VISIBLE;
  public static final int VIEW_INVISIBLE = View.INVISIBLE;
  public static final int VIEW_GONE = View.GONE;

  public static final int RC_SIGN_IN = 9001;

  public static final String FRAGMENT_PAGE_NUMBER = "fragmentPageNumber";

  /**
   * REQUEST_CAMERA is 12345 and REQUEST_EXTERNAL 12346; they must differ so a callback receiving a
   * code can tell them apart.
   */
  public static final int REQUEST_EXTERNAL = 12346;
  public static final int REQUEST_CAMERA = 12345;

  public static final int REQUEST_RETRY_NUMBER = 4;

  /**
   * Source retention drops these annotations at compile time, so none reach class files; all four
   * declare no members.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface BIOType {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface UserListType {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SeedListType {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface PrivacyType {
  }

  /**
   * Request codes run 100 to 104 and result codes 200 to 201, so the two ranges cannot overlap.
   * Though the class is a non-static inner class, its compile-time constants are still read
   * statically, as Constants.RequestResultCodes.TAKE_PICTURE.
   */
  public abstract class RequestResultCodes {
    public static final int REPLIES_OVERVIEW = 100;
    public static final int TAKE_PICTURE = 101;
    public static final int GET_PICTURE_FROM_GALLERY = 102;
    public static final int SEARCH_REQUEST = 103;
    public static final int REQUEST_GROUP_SELECTION = 104;

    public static final int SEARCH_RESULT_CODE = 200;
    public static final int RESULT_GROUP_SELECTED = 201;

  }
}
