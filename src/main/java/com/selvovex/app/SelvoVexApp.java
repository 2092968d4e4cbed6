/*
 * Sets up process-wide services when the app starts and holds session state that other classes
 * reach through getInstance(): the current user, saved profiles, the current chat, group and
 * fragment, and the device id. onCreate loads Firebase options, installs a crash handler, enables
 * offline database persistence, wires drawer images to Picasso, publishes the singleton and then
 * starts the Twitter, Crashlytics and Facebook SDKs. After sign-in, navigateToAuthorizedModule
 * fetches the user (and, in one variant, its companies) with retries before starting MainActivity.
 * logOut and the crash handler both drop the current profile and sign out of Firebase and
 * Facebook; logOut then returns to WelcomeActivity, while the crash handler ends the process.
 */
package com.selvovex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.selvovex.app.data.CustomProfileDrawerItem;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.dataproviders.ProviderManager;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.APIDeleteTokenActions;
import com.selvovex.app.dataproviders.api.request.APIGetCompaniesActions;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.api.request.bodyobjects.DeviceBody;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.data.Companie;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.kotlin.repository.data.user.UserLoginStatisticsData;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.activities.WelcomeActivity;
import com.selvovex.app.utility.SharedPrefsHelper;
import com.selvovex.app.utility.firebase.UpdateMapSerializer;
import com.selvovex.app.utility.general.Generators;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class SelvoVexApp extends Application {

    /**
     * Session markers that other screens read and write through the getters and setters below;
     * each starts as an empty string.
     */
    public String currentFrgment = "";
    public String currentChatId = "";
    public String currentGroupId = "";
    public String token = "";
    /**
     * Observable list, so listeners attached to it are notified when profiles are added or
     * removed; logout and the crash handler remove entries matching the current user.
     */
    public ObservableArrayList<CustomProfileDrawerItem> profiles;
    /**
     * Built in onCreate from the Firebase options; its user field is filled by the user fetch in
     * navigateToAuthorizedModule.
     */
    public CustomProfileDrawerItem currentUser;
    public FirebaseOptions options;
    /**
     * Assigned only near the end of onCreate, so getInstance() returns null for any code that runs
     * before that point.
     */
    private static SelvoVexApp instance;
    public TwitterAuthConfig authConfig;
    public Companie currentCompanie;
    private long lastImageCacheClearTimestamp;
    private String deviceId;
    private int measuredSeedViewHeight;

    public static synchronized SelvoVexApp getInstance() {
        return instance;
    }

    /**
     * Order matters: persistence must be enabled before any other database use, and the singleton
     * is published before the SDK setup and the seed-view measurement that follow it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        options = FirebaseOptions.fromResource(getApplicationContext());
        this.currentUser = new CustomProfileDrawerItem(getApplicationContext(), options);
        profiles = new ObservableArrayList<CustomProfileDrawerItem>();
        // Sends every uncaught exception, on any thread, to handleUncaughtException, which signs
        // the user out and exits the process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handleUncaughtException(thread, ex);
            }
        });
        // Firebase requires persistence to be switched on before the database instance is used for
        // anything else; moving this line later can make the call throw.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        // initialize and create the image loader logic
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                Picasso.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                Picasso.with(imageView.getContext()).cancelRequest(imageView);
            }

            @Override
            public Drawable placeholder(Context ctx) {
                return super.placeholder(ctx);
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                return super.placeholder(ctx, tag);
            }
        });


        instance = this;
        initTwitterSdkAnCrashlytics();
        initFacebookSdk();
        // Records the start time in milliseconds since the epoch.
        lastImageCacheClearTimestamp = Calendar.getInstance().getTimeInMillis();
        deviceId = Generators.deviceUnique();
        TokenProvider.generateToken();
        measureSeedViewAndStoreHeightValue();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Runs after sign-in: it logs the login, refreshes the token, fetches the user by Firebase
     * uid, then fetches companies, and only then opens MainActivity, passing the optional
     * notification along.
     */
    public void navigateToAuthorizedModule(final Activity context, final Notification currentNoty) {
        updateUserInfo(context);
        // Token refresh runs alongside the user fetch; the notification token is sent only when
        // the refresh reports success.
        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
            @Override
            public void withStatus(boolean status) {
                if (status) {
                    TokenProvider.sendNotificationTokenToServer();
                }
            }
        }).getToken();

        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        final APIGetUserByIdActions apiGetUserByIdActions = new APIGetUserByIdActions();
        final APIGetCompaniesActions apiGetCompaniesActions = new APIGetCompaniesActions();
        // Needs a signed-in Firebase user, because getCurrentUser() returns null otherwise and
        // this dereference would throw.
        apiGetUserByIdActions.setParams(firebaseAuth.getCurrentUser().getUid());
        apiGetUserByIdActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<User>() {
            @Override
            public void respons(boolean b, int errorCode, User user) {
                // On success the user is stored first, because the companies callback writes into
                // currentUser.user.
                if (b) {
                    currentUser.user = user;
                    apiGetCompaniesActions.call();
                } else {
                    // Retries while the call counter is below Constants.REQUEST_RETRY_NUMBER. A
                    // 403 refreshes the token before calling again, and any other error calls
                    // again at once. Once the limit is reached, the failure is only logged and
                    // navigation never happens.
                    if (apiGetUserByIdActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean status) {
                                    if (status) {
                                        apiGetUserByIdActions.call();
                                    } else {
                                        String text = "Error while generating tokken";
                                        Log.e("FIREBASE", text);
                                        Crashlytics.log("FIREBASE " + text);
                                    }
                                }
                            }).getToken();
                        } else {
                            apiGetUserByIdActions.call();
                        }
                    } else {
                        String errrorLog = "Error log with code:" + errorCode;
                        Log.e("REQUEST_ERROR", errrorLog);
                        Crashlytics.log("REQUEST_ERROR " + errrorLog);
                    }
                }

            }
        });
        apiGetCompaniesActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<List<Companie>>() {
            @Override
            public void respons(boolean b, int errorCode, List<Companie> companies) {
                if (b) {
                    System.out.println("Companies::" + companies);
                    // Empties the user's existing company list before setting the new one.
                    getInstance().currentUser.user.getCompanies().clear();
                    getInstance().currentUser.user.setCompanies(companies);
                    ProviderManager.startSynchronizationTimeline();
                    Intent _intent = new Intent(context, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh
                    // task, discarding the sign-in screens from the back stack.
                    _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The notification travels under the "noty" key only when one was given.
                    if (currentNoty != null)
                        _intent.putExtra("noty",currentNoty);
                    context.startActivity(_intent);
                    // Closes the calling task with finishAndRemoveTask on API 21 and above, and
                    // finishAffinity below that. Errors are logged rather than rethrown, so
                    // MainActivity stays started.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            context.finishAndRemoveTask();
                        } else {
                            context.finishAffinity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // Resets the companies request counter after a success so a later run starts
                    // counting from zero.
                    apiGetCompaniesActions.resetCallCounter();
                } else {
                    // A company failure restarts the chain from the user request, limited by the
                    // user request's counter, and follows the same 403 token-refresh rule as
                    // above.
                    if (apiGetUserByIdActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean status) {
                                    if (status) {
                                        apiGetUserByIdActions.call();
                                    } else {
                                        String text = "Error while generating tokken";
                                        Log.e("FIREBASE", text);
                                        Crashlytics.log("FIREBASE " + text);
                                    }
                                }
                            }).getToken();
                        } else {
                            apiGetUserByIdActions.call();
                        }
                    } else {
                        String errrorLog = "Error log with code:" + errorCode;
                        Log.e("REQUEST_ERROR", errrorLog);
                        Crashlytics.log("REQUEST_ERROR " + errrorLog);
                    }
                }

            }
        });
        apiGetUserByIdActions.call();
    }

    /**
     * @param context - activity requiest context
     */
    public void navigateToAuthorizedModule(final Activity context) {
        updateUserInfo(context);
        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
            @Override
            public void withStatus(boolean status) {
                if (status) {
                    TokenProvider.sendNotificationTokenToServer();
                }
            }
        }).getToken();

        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        final APIGetUserByIdActions apiGetUserByIdActions = new APIGetUserByIdActions();
        final APIGetCompaniesActions apiGetCompaniesActions = new APIGetCompaniesActions();
        apiGetUserByIdActions.setParams(firebaseAuth.getUid());
        apiGetUserByIdActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<User>() {
            @Override
            public void respons(boolean b, int errorCode, User user) {
                if (b) {
                    currentUser.user = user;
                    // Launches MainActivity straight from the user response, without going through
                    // the companies request.
                    launchMainActivity(context);
                } else {
                    if (apiGetUserByIdActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean status) {
                                    if (status) {
                                        apiGetUserByIdActions.call();
                                    } else {
                                        String text = "Error while generating tokken";
                                        Log.e("FIREBASE", text);
                                        Crashlytics.log("FIREBASE " + text);
                                    }
                                }
                            }).getToken();
                        } else {
                            apiGetUserByIdActions.call();
                        }
                    } else {
                        String errrorLog = "Error log with code:" + errorCode;
                        Log.e("REQUEST_ERROR", errrorLog);
                        Crashlytics.log("REQUEST_ERROR " + errrorLog);
                    }
                }

            }
        });
        // If this request runs and succeeds, it replaces the user's companies and launches
        // MainActivity. Failures retry from the user request under the same counter and 403 rules.
        apiGetCompaniesActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<List<Companie>>() {
            @Override
            public void respons(boolean b, int errorCode, List<Companie> companies) {
                if (b) {
                    System.out.println("Companies::" + companies);
                    getInstance().currentUser.user.getCompanies().clear();
                    getInstance().currentUser.user.setCompanies(companies);
                    launchMainActivity(context);
                    apiGetCompaniesActions.resetCallCounter();
                } else {
                    if (apiGetUserByIdActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean status) {
                                    if (status) {
                                        apiGetUserByIdActions.call();
                                    } else {
                                        String text = "Error while generating tokken";
                                        Log.e("FIREBASE", text);
                                        Crashlytics.log("FIREBASE " + text);
                                    }
                                }
                            }).getToken();
                        } else {
                            apiGetUserByIdActions.call();
                        }
                    } else {
                        String errrorLog = "Error log with code:" + errorCode;
                        Log.e("REQUEST_ERROR", errrorLog);
                        Crashlytics.log("REQUEST_ERROR " + errrorLog);
                    }
                }

            }
        });
        apiGetUserByIdActions.call();
    }

    /**
     * Starts timeline synchronization before opening MainActivity in a fresh task, then closes the
     * calling activity's task using the method that suits the API level. Errors while finishing
     * are logged, not thrown.
     */
    private void launchMainActivity(Activity context) {
        ProviderManager.startSynchronizationTimeline();
        Intent _intent = new Intent(context, MainActivity.class);
        _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(_intent);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.finishAndRemoveTask();
            } else {
                context.finishAffinity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Logs a login event to Answers only when a Firebase user exists with a non-null provider id,
     * recording the OS type, the version name and the provider in upper case.
     */
    private void updateUserInfo(Context context) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            if (FirebaseAuth.getInstance().getCurrentUser().getProviderId() != null)
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("Digits")
                        .putSuccess(true)
                        .putCustomAttribute("Platform", context.getString(R.string.osType))
                        .putCustomAttribute("Version", SelvoVexApp.getInstance().getVersion())
                        .putCustomAttribute("Provider", FirebaseAuth.getInstance().getCurrentUser().getProviderId().toUpperCase()));
        }
        // Turns a login-statistics record into a map through UpdateMapSerializer.
        // ServerValue.TIMESTAMP is a placeholder that the Firebase server replaces with its own
        // time.
        UpdateMapSerializer.getMapFromObject(new UserLoginStatisticsData(context.getString(R.string.osType), SelvoVexApp.getInstance().getVersion(), ServerValue.TIMESTAMP), UserLoginStatisticsData.class);
    }

    /**
     * Builds the Twitter auth config from string resources, then registers Twitter and Crashlytics
     * with Fabric. Crash reporting is off when DEBUG is true, and any setup exception is only
     * printed so app start continues.
     */
    private void initTwitterSdkAnCrashlytics() {
        authConfig = new TwitterAuthConfig(getString(R.string.twitter_sdk_app_id),
                getString(R.string.twitter_sdk_app_secret));
        try {
            final Crashlytics crashlyticsKit = new Crashlytics.Builder()
                    .core(new CrashlyticsCore.Builder()
                            .disabled(BuildConfig.DEBUG)
                            .build())
                    .build();
            Fabric.with(this, new TwitterCore(authConfig), crashlyticsKit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK is initialized before activateApp so that app-event logging has a ready SDK.
     */
    private void initFacebookSdk() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        // If you want to use AppEventsLogger to log events.
        AppEventsLogger.activateApp(this);
    }

    /**
     * Inflates one timeline seed row with no parent and measures it. Passing UNSPECIFIED as the
     * whole spec means size 0 with no limit, so the result is the row's natural height. That
     * height is cached in memory and saved under "seedViewHeight".
     */
    private void measureSeedViewAndStoreHeightValue() {
        RowTimelineSeedBinding tmp = RowTimelineSeedBinding.inflate(LayoutInflater.from(this), null, false);
        tmp.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        measuredSeedViewHeight = tmp.getRoot().getMeasuredHeight();
        SharedPrefsHelper.storeInt("seedViewHeight", measuredSeedViewHeight);
    }

    /**
     * Falls back to the saved preference when the cached value is 0, for example before the
     * measurement has run; the fallback is also 0 when nothing was saved.
     */
    public int getMeasuredSeedViewHeight() {
        if (measuredSeedViewHeight == 0)
            return SharedPrefsHelper.getInt("seedViewHeight",0);
        return measuredSeedViewHeight;
    }

    /**
     * Reads versionName for this package and returns an empty string if the package lookup throws
     * NameNotFoundException.
     */
    public String getVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getCurrentFrgment() {
        return currentFrgment;
    }

    public void setCurrentFrgment(String currentFrgment) {
        this.currentFrgment = currentFrgment;
    }

    public String getCurrentChatId() {
        return currentChatId;
    }

    public void setCurrentChatId(String chatId) {
        this.currentChatId = chatId;
    }

    public String getCurrentGroupId() {
        return currentGroupId;
    }

    public void setCurrentGroupId(String currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    /**
     * Returns the device id produced by Generators.deviceUnique() in onCreate, or null if onCreate
     * has not run yet.
     */
    public String getDeviceId_2() {
        return deviceId;
    }

    /**
     * Removes saved profiles whose user id matches the current user, reports the throwable to
     * Crashlytics, and clears the intro flag. It then deletes the Firebase instance id, signs out
     * of Firebase and the Facebook login, and exits with status 2. The sign-out steps catch their
     * own errors so the exit is still reached.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        if (profiles != null)
            if (profiles.size() > 0) {
                for (int i = 0; i < profiles.size(); i++) {
                    if (profiles.get(i).user.getId() == currentUser.user.getId()) {
                        profiles.remove(i);
                    }
                }
            }
        e.printStackTrace();
        Crashlytics.log(Log.ERROR, "AUTO-LOGOUT reason:", e.getMessage());
        Crashlytics.logException(e);
        SharedPrefsHelper.storeBoolean("introWatched", false);
        try {
            // deleteInstanceId is a blocking call that can throw IOException; it is only printed
            // so the remaining sign-out steps still run.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        LoginManager.getInstance().logOut();
        System.runFinalization();
        System.exit(2);
    }

    /**
     * Each sign-out step has its own try block so a failure in one does not skip the others.
     */
    public void logOut(Activity currentActivity) {
        if (profiles != null)
            if (profiles.size() > 0) {
                for (int i = 0; i < profiles.size(); i++) {
                    if (profiles.get(i).user.getId() == currentUser.user.getId()) {
                        profiles.remove(i);
                    }
                }
            }
        // The session token is read here, before deleteInstanceId below, so the server is asked to
        // drop the token that is still current.
        DeviceBody deviceBody = new DeviceBody();
        deviceBody.setSessiontoken(FirebaseInstanceId.getInstance().getToken());
        deviceBody.setSessionid(getInstance().getDeviceId_2());
        APIDeleteTokenActions apiDeleteTokenActions = new APIDeleteTokenActions();
        apiDeleteTokenActions.setParams(deviceBody);
        apiDeleteTokenActions.call();
        // Leaves for WelcomeActivity before the local sign-out steps finish; those steps continue
        // on this thread afterward.
        returnToWelcomeActivity(currentActivity);
        SharedPrefsHelper.storeBoolean("introWatched", false);
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops synchronization first so no timeline updates run after logout. It then finishes every
     * activity in the affinity and starts WelcomeActivity in a cleared task.
     */
    private void returnToWelcomeActivity(Activity currentActivity) {
        ProviderManager.stopSynchronization();
        Intent _intent = new Intent(currentActivity, WelcomeActivity.class);
        _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentActivity.finishAffinity();
        currentActivity.startActivity(_intent);
    }
}
