package com.selvovex.app.utility.general;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Helper functionality for the Google API Services.
 */
public class GoogleApiHelper {

    /**
     * Request code handed to the error dialog for the activity's result.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users
     * to download the APK from the Google Play Store or enable it in the
     * device's system settings.
     */
    public static boolean checkPlayServices(final Activity activity) {
        // Returns true only on SUCCESS; every other path, including an exception, returns false.
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            try {
                // Only user-resolvable errors get a dialog; others just return false.
                if (googleAPI.isUserResolvableError(result)) {
                    // Shown via runOnUiThread so callers may invoke this from a background thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            googleAPI.getErrorDialog(activity, result,
                                    PLAY_SERVICES_RESOLUTION_REQUEST).show();
                        }
                    });
                }
                return false;
            }catch (Exception e){
                // Logged and swallowed; the caller still gets false.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

}
