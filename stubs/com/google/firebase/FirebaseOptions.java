// Stand-in for Firebase core options (not served): read from the app's string resources google_app_id,
// google_api_key, firebase_database_url, gcm_defaultSenderId, google_storage_bucket and project_id;
// a missing one is null.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {

    private final String applicationId;
    private final String apiKey;
    private final String databaseUrl;
    private final String gcmSenderId;
    private final String storageBucket;
    private final String projectId;

    private FirebaseOptions(Context context) {
        applicationId = read(context, "google_app_id");
        apiKey = read(context, "google_api_key");
        databaseUrl = read(context, "firebase_database_url");
        gcmSenderId = read(context, "gcm_defaultSenderId");
        storageBucket = read(context, "google_storage_bucket");
        projectId = read(context, "project_id");
    }

    /**
     * Always returns options, with null fields for missing resources; the real fromResource
     * returns null when google_app_id is absent.
     */
    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions(context);
    }

    private static String read(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }

    public String getProjectId() {
        return projectId;
    }
}
