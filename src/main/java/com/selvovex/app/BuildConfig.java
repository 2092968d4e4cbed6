package com.selvovex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.mobileapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brandProd";
  public static final int VERSION_CODE = 151;
  public static final String VERSION_NAME = "1.3.0";
  // Fields from product flavor
  public static final String API_VERSION = "v1/";
  public static final String HOST_AUDIO_DOWNLOAD = "https://audio-prod.app.example:7979/";
  public static final String HOST_IMAGES_DOWNLOAD = "https://file-prod.app.example:7979/";
  public static final String ENDPOINT_AUDIO_DOWNLOAD = "audio/";
  public static final String ENDPOINT_AUDIOIMAGE_DOWNLOAD = "audioimage/";
  public static final String ENDPOINT_THUMBNAIL_DOWNLOAD = "thumbnail/";
  public static final String ENDPOINT_AUDIOPROFILE_UPLOAD = "audioprofile/";
  public static final String ENDPOINT_IMAGES_DOWNLOAD = "https://storage.googleapis.com/your-project-id.appspot.com/image/";
  public static final String ENDPOINT_AUDIO_PUBLIC = "https://storage.googleapis.com/your-project-id.appspot.com/audio/clips/";
  public static final String ENDPOINT_AUDIO_GROUP_PUBLIC = "https://storage.googleapis.com/your-project-id.appspot.com/audio/groups/";
  public static final String ENDPOINT_AUDIO_CHATS_PUBLIC = "https://storage.googleapis.com/your-project-id.appspot.com/audio/chats/";
  public static final String API_URL = "https://api-prod.app.example";
  public static final String API_PORT = ":7878/";
  public static final String APP_DESTINATION = "play";
  public static final int IS_VIDEO = 0;
  public static final int NESTED_REPLAYS_SUPPORT = 0;
  public static final int COMAPNY_SUPPORT = 0;
  public static final int SOCIAL_LOGINS_SUPPORT = 8;
  public static final int FOLLOWERS_SUPPORT = 8;
  public static final int CATEGORIES_SUPPORT = 1;
}
