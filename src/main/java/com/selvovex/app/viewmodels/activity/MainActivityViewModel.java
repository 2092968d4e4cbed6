/*
 * Backs the main activity screen. It keeps the toolbar in step with the fragment currently shown,
 * mirrors the badge counters held by shared data providers, runs hold-to-record voice capture, and
 * turns notification taps into fragment-change events posted on the EventBus. A recording starts
 * 500 ms after a press if the button is still held. Two handlers then poll every 40 ms for
 * amplitude and elapsed time until release or the time cap calls stopRecording, which opens
 * RecordActivity when the recorder reported success. actualFragmentTag and replyEvent are shared
 * state read by several of these paths, and initAllBaseData must run before goToClip.
 */
package com.selvovex.app.viewmodels.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.ProviderManager;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.api.request.APIGetUserInvitesActions;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.dataproviders.api.request.chats.APICreateChat;
import com.selvovex.app.dataproviders.api.request.clips.APIGetClipByID;
import com.selvovex.app.dataproviders.api.request.group.APISingleGroupActions;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.dataproviders.firebase.ChatMainBudgyDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupsMainBudgyDataProvider;
import com.selvovex.app.dataproviders.firebase.NotificationsMainBudgyDataProvider;
import com.selvovex.app.dataproviders.firebase.TimelineInvalidatorDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ChangeFragmentFactory;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.events.SendReplyRequestEvent;
import com.selvovex.app.events.SendSeedEvent;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.kotlin.repository.data.group.GroupT;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.activities.FindFriendsActivity;
import com.selvovex.app.ui.activities.RecordActivity;
import com.selvovex.app.ui.fragments.ChatFragment;
import com.selvovex.app.ui.fragments.GroupTimelineFragment;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.SeedDetailsFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.utility.listeners.CollectionSizeChangeListener;
import com.selvovex.app.utility.media.AudioRecorderHelper;
import com.selvovex.app.utility.media.VoiceRecorder;
import com.selvovex.app.viewmodels.CommonViewModel;

import io.codetail.animation.ViewAnimationUtils;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class MainActivityViewModel extends CommonViewModel {
    /**
     * Length in milliseconds of the circular reveal started in startRecordingAnimation.
     */
    public static final int SHOW_RECORD_ANIM_DURATION = 500;
    /**
     * Poll period in milliseconds for both the amplitude runnable and the elapsed-time runnable,
     * which gives about 25 updates a second.
     */
    private static final int VISUALISATION_INTERVAL = 40;
    /**
     * Hard cap on one recording: the elapsed-time runnable calls stopRecording once this many
     * milliseconds have passed.
     */
    private static final int MAX_RECORDING_TIME_MILLISECONDS = 20150;
    /**
     * 32767, the divisor that turns a raw recorder amplitude into a percentage in
     * refreshVisualisation.
     */
    private static final int MAX_AMPLITUDE = Short.MAX_VALUE;
    /**
     * Base added to every amplitude percentage, so the circle keeps a size of 20 even in silence.
     */
    private static final int VISUALISATION_STARTING_PERCENTAGE = 20;

    /**
     * Tag of the fragment on screen. Setting it reruns the toolbar callback, and several methods
     * call equals on its value, so it must hold a non-null tag before any recording or overlay
     * visibility change.
     */
    public ObservableField<String> actualFragmentTag;
    public ObservableInt toolbarContentInset;
    public ObservableInt toolbarLogoVisibility;
    public ObservableInt toolbarSearchBarVisibility;
    public ObservableField<String> toolbarTitle;


    APIGetUserInvitesActions apiGetUserInvitesActions;
    public ObservableInt requestsCounter;
    APIGetUserByIdActions apiGetUserByIdActions;
    public ObservableInt isVideoUploadingVisibility;
    public ObservableInt recordIconResId;
    public ObservableInt loaderVisibility;
    public ObservableField<String> notificationsCounter;
    public ObservableField<String> timelineBudgy;
    public ObservableField<String> chatBudgy;
    public ObservableField<String> groupBudgy;

    public ObservableBoolean recordedSuccessfully;
    /**
     * 2 while recording and 3 after a stop, as set by startRecording and stopRecording. Each
     * change recolours the record button through recorderStateChanged.
     */
    public ObservableInt recorderState;
    public ObservableInt recordButtonColor;

    //in percent 0-100
    public ObservableInt progressBarPercentage;
    public ObservableInt recordContentVisibility;
    public ObservableInt visualisationCirclePercentage;

    public ObservableInt playerState;

    /**
     * When null, the next recording counts as inline and goToPostScreen adds no reply extras. When
     * set, its parent seed, group, chat and bio values go to RecordActivity, and goToPostScreen
     * clears it again after each launch.
     */
    public SendSeedEvent replyEvent;

    /**
     * Renewed by setupVoiceRecorder before every recording, so each take gets its own file name.
     */
    private String audioFileId;
    /**
     * Stored 40 ms ahead of the real start because the first timer tick is posted 40 ms later, so
     * the first elapsed value is near zero.
     */
    private Long startRecordingTimestamp;
    private int normalButtonColor;
    private int actionButtonColor;

    private Handler visualisationRunnableHandler;
    private Handler recordProgressTimeHandler;
    private Runnable visualisationRunnable;
    private Runnable recordProgressTimeRunnable;
    private VoiceRecorder voiceRecorder;
    /**
     * Stub clip built by goToClip and read back by getClipByIDResponse once the lookup succeeds.
     */
    Clip clipToGo;
    APIGetClipByID getClipByID;
    /**
     * Callback for getClipByID. A failure retries while the call counter is below
     * Constants.REQUEST_RETRY_NUMBER, refreshing the token first on HTTP 403. Once the retries are
     * used up it hides the loader and logs the error code.
     */
    APIReqestResponseStatus getClipByIDResponse = new APIReqestResponseStatus() {
        @Override
        public void respons(boolean success, int errorCode) {
            if (!success) {
                if (getClipByID.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (errorCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean tokenSucces) {
                                if (tokenSucces) {
                                    getClipByID.call();
                                } else {
                                    // Token refresh failed, so the lookup ends here and the loader
                                    // shown by goToClip is hidden.
                                    hideLoader();
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        getClipByID.call();

                    }
                } else {
                    hideLoader();
                    Log.e("REQUEST_ERROR", "Error log with code:" + errorCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + errorCode);
                }
            } else {
                // The fragment gets the stub from goToClip, because this status callback carries
                // no clip data. The 2 is passed through as given.
                SeedDetailsFragment seedDetailsFragment = SeedDetailsFragment.newInstance(null, clipToGo, 2);
                ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(
                        seedDetailsFragment, true, "SeedDetailsFragment");
                EventBus.getDefault().post(changeFragmentEvent);
                hideLoader();
                // Resets the counter so the next notification's lookup has the full retry budget
                // again.
                getClipByID.resetCallCounter();
            }
        }
    };

    public MainActivityViewModel(Activity mContext) {
        super(mContext);

        // Timeline sync starts only for a user with an id; otherwise logOut runs, but the setup
        // below still continues.
        if (SelvoVexApp.getInstance().currentUser.user.getId()!=null){
            ProviderManager.startSynchronizationTimeline();
        }
        else{

            logOut();
        }
        // Observables are created first because the recorder and visualisation setup write into
        // them. setupVisualisations runs after setupTimer and replaces its timer handler and
        // runnable, so startRecording posts the version that also updates the progress bar.
        setupObservables();
        normalButtonColor = Color.WHITE;
        // These two colours are what recorderStateChanged switches between.
        actionButtonColor = ContextCompat.getColor(context, R.color.colorPrimary);
        setupVoiceRecorder();
        setupTimer();
        setupVisualisations();
    }

    private void setupObservables() {
        actualFragmentTag = new ObservableField<>();
        // The toolbar callback fires only on later sets, so the initial null tag triggers nothing.
        actualFragmentTag.addOnPropertyChangedCallback(fragmentTagChangeCallback());
        toolbarContentInset = new ObservableInt();
        toolbarLogoVisibility = new ObservableInt();
        toolbarSearchBarVisibility = new ObservableInt(View.GONE);
        toolbarTitle = new ObservableField<>();
        requestsCounter = new ObservableInt();
        isVideoUploadingVisibility = new ObservableInt(View.GONE);
        recordIconResId = new ObservableInt(R.drawable.ic_record);
        loaderVisibility = new ObservableInt(View.GONE);
        notificationsCounter = new ObservableField<>("");
        timelineBudgy = new ObservableField<>("");
        chatBudgy = new ObservableField<>("");
        groupBudgy = new ObservableField<>("");

        recordedSuccessfully = new ObservableBoolean(false);
        recorderState = new ObservableInt();
        // Attached before any state is set, so the first setRecorderState already recolours the
        // button.
        recorderState.addOnPropertyChangedCallback(recorderStateChanged());

        recordButtonColor = new ObservableInt(Color.WHITE);
        progressBarPercentage = new ObservableInt();
        recordContentVisibility = new ObservableInt(View.GONE);
        visualisationCirclePercentage = new ObservableInt();
        playerState = new ObservableInt();

        recordContentVisibility.addOnPropertyChangedCallback(onVisibilityChange);


        // Badge sync starts before the provider counters are read below.
        ProviderManager.startSynchronizationBudges();
        TimelineInvalidatorDataProvider.getInstance().newClipsCounter.addOnPropertyChangedCallback(onTimetableBadgeChange);
        // Replaces the empty field created above with the provider's shared instance, so views
        // bound here show the provider's counter directly. The same pattern is used for the chat,
        // group and notification badges.
        timelineBudgy = TimelineInvalidatorDataProvider.getInstance().newClipsCounter;
        ChatMainBudgyDataProvider.getInstance().newClipsCounter.addOnPropertyChangedCallback(onChatBadgeChange);
        chatBudgy = ChatMainBudgyDataProvider.getInstance().newClipsCounter;
        GroupsMainBudgyDataProvider.getInstance().newClipsCounter.addOnPropertyChangedCallback(onGroupBadgeChange);
        groupBudgy = GroupsMainBudgyDataProvider.getInstance().newClipsCounter;
        NotificationsMainBudgyDataProvider.getInstance().newClipsCounter.addOnPropertyChangedCallback(onNotificationsBadgeChange);
        notificationsCounter = NotificationsMainBudgyDataProvider.getInstance().newClipsCounter;
    }

    /**
     * Takes this view model's callbacks off the providers' shared badge fields, so the badges of a
     * destroyed activity are not kept and updated by them.
     */
    public void removeBadgeCallbacks() {
        // These fields are now the providers' own instances, which outlive this view model, so the
        // callbacks must come off them explicitly.
        timelineBudgy.removeOnPropertyChangedCallback(onTimetableBadgeChange);
        chatBudgy.removeOnPropertyChangedCallback(onChatBadgeChange);
        groupBudgy.removeOnPropertyChangedCallback(onGroupBadgeChange);
        notificationsCounter.removeOnPropertyChangedCallback(onNotificationsBadgeChange);
    }

    /**
     * Fetches the current user and their invites, then prepares getClipByID. goToClip relies on
     * this having run, because getClipByID stays null until here.
     */
    public void initAllBaseData() {
        apiGetUserByIdActions = new APIGetUserByIdActions();
        apiGetUserByIdActions.setApiReqestResponseStatus(new APIReqestResponseStatus() {
            @Override
            public void respons(boolean success, int errorCode) {
                if (!success) {
                    // Same retry rule as getClipByIDResponse: retry while under the limit and
                    // refresh the token first on 403. When the limit is reached or the token
                    // refresh fails, nothing else happens.
                    if (apiGetUserByIdActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean tokenSucces) {
                                    if (tokenSucces) {
                                        apiGetUserByIdActions.call();
                                    }
                                }
                            });
                            tokenProvider.getToken();
                        } else {
                            apiGetUserByIdActions.call();
                        }
                    }
                } else {
                    // Success resets the counter so later calls start with a full retry budget.
                    apiGetUserByIdActions.resetCallCounter();
                }
            }
        });
        apiGetUserByIdActions.setParams(SelvoVexApp.getInstance().currentUser.user.getId());
        apiGetUserByIdActions.call();

        apiGetUserInvitesActions = new APIGetUserInvitesActions();
        apiGetUserInvitesActions.setApiReqestResponseStatus(new APIReqestResponseStatus() {
            @Override
            public void respons(boolean success, int errorCode) {
                if (!success) {
                    if (apiGetUserInvitesActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean tokenSucces) {
                                    if (tokenSucces) {
                                        apiGetUserInvitesActions.call();
                                    }
                                }
                            });
                            tokenProvider.getToken();
                        } else {
                            apiGetUserInvitesActions.call();
                        }
                    }
                } else {
                    apiGetUserInvitesActions.resetCallCounter();
                }
            }
        });
        // No params are set for invites, unlike the user lookup above, which is keyed by the
        // current user's id.
        apiGetUserInvitesActions.call();
        getClipByID = new APIGetClipByID();
        getClipByID.setApiReqestResponseStatus(getClipByIDResponse);
    }

    public void showLoader() {
        loaderVisibility.set(View.VISIBLE);
    }

    public void hideLoader() {
        loaderVisibility.set(View.GONE);
    }

    private Observable.OnPropertyChangedCallback fragmentTagChangeCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (actualFragmentTag.get().equals("SeedListFragment")) {

                } else if (actualFragmentTag.get().equals("NotificationsFragment")) {

                } else if (actualFragmentTag.get().equals("ProfileFragment")) {

                }

                // Chosen below: a wider material inset when the logo shows, the default inset
                // otherwise.
                int toolbarInsetDimenResId;

                // Only the timeline, seed details and categories screens show the logo.
                if (actualFragmentTag.get().equals("SeedListFragment")
                        || actualFragmentTag.get().equals("SeedDetailsFragment")
                        || actualFragmentTag.get().equals("CategoriesFragment")) {
                    toolbarLogoVisibility.set(View.VISIBLE);
                    toolbarInsetDimenResId = R.dimen.material_toolbar_content_inset;
                } else {
                    toolbarLogoVisibility.set(View.GONE);
                    toolbarInsetDimenResId = R.dimen.default_toolbar_content_inset;
                }

                // In seed details the record button shows a plus; onVisibilityChange swaps it back
                // to the record icon while the record overlay is visible.
                if (actualFragmentTag.get().equals("SeedDetailsFragment")) {
                    recordIconResId.set(R.drawable.ic_plus);
                } else {
                    recordIconResId.set(R.drawable.ic_record);
                }

                toolbarSearchBarVisibility.set(actualFragmentTag.get().equals("SearchFragment") ? View.VISIBLE : View.GONE);

                // getDimension returns pixels as a float; the cast truncates the fraction.
                int toolbarContentInsetPixels = (int) context.getResources().getDimension(toolbarInsetDimenResId);
                toolbarContentInset.set(toolbarContentInsetPixels);

                // The title text comes from ChangeFragmentFactory by tag, so a tag it does not map
                // decides the title there.
                String toolbarTitleString = ChangeFragmentFactory.getToolbarTitleByTag(actualFragmentTag.get());
                toolbarTitle.set(toolbarTitleString);
            }
        };
    }

    /**
     * Maps a bottom-bar icon to a fragment tag and posts the change; an id outside the four cases
     * leaves the tag empty and nothing is posted.
     */
    public void onBottomBarIconClick(View callerView) {
        String tag = "";

        switch (callerView.getId()) {
            case R.id.timeline_icon:
                tag = "SeedListFragment";
                break;
            case R.id.groups_icon:
                tag = "GroupsFragment";
                break;
            case R.id.chat_icon:
                tag = "MassagesFragment";
                break;
            case R.id.profile_icon:
                tag = "ProfileFragment";
                break;
        }

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag(tag,
                true);
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void onAddUserOptionClick(Activity view) {
        Intent intent = new Intent(context, FindFriendsActivity.class);
        view.startActivityForResult(intent, Constants.RequestResultCodes.SEARCH_REQUEST);
    }

    /**
     * Press handler with a reveal animation. Recording starts only if the press is still held 500
     * ms later, because handleFinishRecording clears isTouched on release.
     */
    public void handleBeginInLineRecording(final View containerView, final View touchedView) {
        isTouched = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTouched) {
                    startRecordingAnimation(containerView, touchedView);
                    triggerRecordingBasedOnCurrentView();
                } else {
                    // The button was released within 500 ms, so no recording starts and the user
                    // is told to hold it instead.
                    Toast.makeText(context, context.getText(R.string.hold_button), Toast.LENGTH_SHORT).show();
                }
            }
        }, 500);
    }

    /**
     * Same 500 ms hold check as handleBeginInLineRecording, but with no reveal animation.
     */
    public void handleBeginRecording() {
        isTouched = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTouched) {

                    triggerRecordingBasedOnCurrentView();
                } else {
                    Toast.makeText(context, context.getText(R.string.hold_button), Toast.LENGTH_SHORT).show();
                }
            }
        }, 500);
    }

    /**
     * Set by both begin handlers and cleared only by handleFinishRecording; the delayed runnables
     * read it to tell a hold from a tap.
     */
    private boolean isTouched = false;

    private void triggerRecordingBasedOnCurrentView() {
        // A new recorder and file id for each attempt, so one take never writes over the previous
        // file.
        setupVoiceRecorder();
        if (isGroupOrSeedDetailsOrChatFragment()) {
            // On the reply-capable screens a reply request event goes out before capture starts;
            // the recording itself starts the same way in both branches.
            EventBus.getDefault().post(new SendReplyRequestEvent(true));
            startRecording();
        } else {
            startRecording();
        }
    }

    /**
     * Screens where a press counts as a reply. Throws if actualFragmentTag is still null.
     */
    private boolean isGroupOrSeedDetailsOrChatFragment() {
        return actualFragmentTag.get().equals("SeedDetailsFragment")
                || actualFragmentTag.get().equals("GroupTimeline")
                || actualFragmentTag.get().equals("ChatFragment");
    }

    public void handleFinishRecording() {
        isTouched = false;
        stopRecording();
    }

    private Observable.OnPropertyChangedCallback recorderStateChanged() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Action colour only while recording (state 2); every other state uses white.
                recordButtonColor.set(recorderState.get() == 2 ? actionButtonColor : normalButtonColor);
            }
        };
    }

    private void setupVoiceRecorder() {
        // The .heaac extension is added here, so the id in the RecordActivity extra includes it.
        audioFileId = AudioRecorderHelper.generateAudioId();
        audioFileId = audioFileId + ".heaac";
        voiceRecorder = new VoiceRecorder();
        voiceRecorder.setFileName(getFilePath());
        // Both outcomes stop the visualisation; only onRecordSucceed sets the flag that
        // stopRecording checks before opening the post screen.
        voiceRecorder.setRecorderListener(new VoiceRecorder.RecorderListener() {
            @Override
            public void onRecordFailed() {
                stopVisualisation();
                recordedSuccessfully.set(false);
            }

            @Override
            public void onRecordSucceed() {
                stopVisualisation();
                recordedSuccessfully.set(true);
            }
        });
    }

    private void setupTimer() {
        recordProgressTimeHandler = new Handler();
        recordProgressTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops once elapsed time reaches the cap; otherwise it schedules itself again
                // every 40 ms.
                if ((System.currentTimeMillis() - startRecordingTimestamp) >= MAX_RECORDING_TIME_MILLISECONDS) {
                    stopRecording();
                } else {
                    recordProgressTimeHandler.postDelayed(recordProgressTimeRunnable, VISUALISATION_INTERVAL);
                }
            }
        };
    }

    private void startRecording() {
        // Without RECORD_AUDIO the permission is requested and this press is dropped; the user has
        // to press again after granting it.
        if (!checkPermissions()) {
            requestPermissions();
            return;
        }
        // Cleared first, so a success flag left by an earlier take cannot send this take to the
        // post screen.
        recordedSuccessfully.set(false);
        voiceRecorder.startRecording();
        visualisationRunnableHandler.post(visualisationRunnable);
        // Timeline for one take: amplitude polling starts now, the timer ticks from 40 ms, and
        // elapsed time is measured from now + 40 ms. The cap therefore ends the take about 20.19 s
        // after start.
        startRecordingTimestamp = System.currentTimeMillis() + VISUALISATION_INTERVAL;
        recordProgressTimeHandler.postDelayed(recordProgressTimeRunnable, VISUALISATION_INTERVAL);
        setRecorderState(2);
    }

    private void stopRecording() {
        // Guard for a second stop. The time cap and the button release can both call this, and
        // only the first one acts while the recorder reports recording.
        if (!voiceRecorder.isRecording()) {
            return;
        }

        voiceRecorder.stopRecording();
        setRecorderState(3);
        recordProgressTimeHandler.removeCallbacks(recordProgressTimeRunnable);
        stopVisualisation();
        // The post screen opens only if the recorder listener has reported success by this point.
        if (recordedSuccessfully.get()) {
            goToPostScreen();
        }
    }

    private boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // Request code 0; the result reaches the activity's permission callback, not this view
        // model.
        ActivityCompat.requestPermissions(context, permissions, 0);
    }

    private String getFilePath() {
        // The file lives in the app's private files directory, e.g. <filesDir>/<id>.heaac.
        return String.format("%s/%s", context.getFilesDir().getAbsolutePath(), audioFileId);
    }

    public void setRecorderState(int state) {
        recorderState.set(state);
    }

    private void goToPostScreen() {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("audioFileId", audioFileId);

        // An inline recording (replyEvent null) sends only the audio id and source; a reply also
        // carries the reply event's parent seed, group, chat and bio data.
        if (!isInlineRecording()) {
            intent.putExtra("parentSeedKey", replyEvent.getParentSeedKey());
            if (!TextUtils.isEmpty(replyEvent.getTitle())) {
                intent.putExtra("seedTitle", replyEvent.getTitle());
            }
            intent.putExtra("seedPrivacy", replyEvent.getPrivacy());

            intent.putExtra("group", replyEvent.getParentGroup());
            intent.putExtra("groupRequest", replyEvent.isGroupRequest());

            intent.putExtra("chat", replyEvent.getParentChat());
            intent.putExtra("chatRequest", replyEvent.isChat());

            intent.putExtra("bio", replyEvent.isBIO());
            intent.putExtra("bio_type", replyEvent.getBioType());
            intent.putExtra("bio_type", replyEvent.getBioType());
        }
        // The current fragment tag goes along as the source in both cases.
        intent.putExtra("source", actualFragmentTag.get());
        // Cleared so the next recording counts as inline unless a new reply event is set.
        replyEvent = null;
        recordContentVisibility.set(View.GONE);

        context.startActivity(intent);
    }

    private boolean isInlineRecording() {
        return replyEvent == null;
    }

    /**
     * Reveals the record overlay from the touched view's centre. cx and cy come from the touched
     * view's bounds in its parent's coordinates. The radius is the distance to the farthest
     * container corner: in a 1080×1920 container with centre (540, 1800), hypot(540, 1800) ≈ 1879.
     */
    public void startRecordingAnimation(View containerView, View touchedView) {
        int cx = (touchedView.getLeft() + touchedView.getRight()) / 2;
        int cy = (touchedView.getTop() + touchedView.getBottom()) / 2;
        float maxRadius = (float) Math.hypot(Math.max(cx, containerView.getWidth() - cx), Math.max(cy, containerView.getHeight() - cy));

        Animator anim =
                ViewAnimationUtils.createCircularReveal(containerView, cx, cy, 0, maxRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(SHOW_RECORD_ANIM_DURATION);
        anim.start();

        // Making the overlay visible also fires onVisibilityChange, which updates the icon on the
        // seed details screen.
        recordContentVisibility.set(View.VISIBLE);
    }

    /**
     * Only the seed details screen reacts: the record icon while the overlay is visible, the plus
     * otherwise.
     */
    private Observable.OnPropertyChangedCallback onVisibilityChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (actualFragmentTag.get().equals("SeedDetailsFragment")) {
                recordIconResId.set(recordContentVisibility.get() == View.VISIBLE ? R.drawable.ic_record : R.drawable.ic_plus);
            }
        }
    };

    /**
     * Creates the two 40 ms polling loops used during recording and zeroes both indicators.
     */
    private void setupVisualisations() {
        visualisationRunnableHandler = new Handler();
        visualisationRunnable = new Runnable() {
            @Override
            public void run() {
                // Reschedules itself only while the recorder is running, so the loop ends on its
                // own once recording stops.
                if (voiceRecorder.isRecording()) {
                    int amplitude = voiceRecorder.getActualVoiceAmplitude();
                    refreshVisualisation(amplitude);
                    visualisationRunnableHandler.postDelayed(visualisationRunnable, VISUALISATION_INTERVAL);
                }
            }
        };

        recordProgressTimeHandler = new Handler();
        recordProgressTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Elapsed time since startRecordingTimestamp; it can be slightly negative on the
                // first tick, which yields a 0 percentage.
                long timeRecorded = System.currentTimeMillis() - startRecordingTimestamp;

                if (timeRecorded >= MAX_RECORDING_TIME_MILLISECONDS) {
                    stopRecording();
                } else {
                    // Below the cap the progress bar is updated and the next tick is posted.
                    refreshTimeVisualisation(timeRecorded);
                    recordProgressTimeHandler.postDelayed(recordProgressTimeRunnable, VISUALISATION_INTERVAL);
                }
            }
        };

        progressBarPercentage.set(0);
        visualisationCirclePercentage.set(0);
    }

    private void refreshTimeVisualisation(long currentMillis) {
        // Percentage of the 20150 ms cap: 10075 ms gives 1007500 / 20150 = 50. The multiplication
        // is done in long, so it cannot overflow.
        int progressPercent = (int) ((currentMillis * 100) / MAX_RECORDING_TIME_MILLISECONDS);
        progressBarPercentage.set(progressPercent);
    }

    private void refreshVisualisation(int amplitude) {
        // Maps amplitude 0..32767 onto 20..120. For example, 16384 gives 1638400 / 32767 = 50,
        // then 20 + 50 = 70.
        int visualisationAmplitude = VISUALISATION_STARTING_PERCENTAGE + ((amplitude * 100) / MAX_AMPLITUDE);
        visualisationCirclePercentage.set(visualisationAmplitude);
    }

    /**
     * Removes both pending runnables and zeroes both indicators; stopRecording and both recorder
     * outcomes call this.
     */
    private void stopVisualisation() {
        visualisationRunnableHandler.removeCallbacks(visualisationRunnable);
        recordProgressTimeHandler.removeCallbacks(recordProgressTimeRunnable);
        visualisationCirclePercentage.set(0);
        progressBarPercentage.set(0);
    }

    /**
     * Copies the value of the provider's badge field into groupBudgy. Since the assignment in
     * setupObservables, both refer to the same provider field.
     */
    private Observable.OnPropertyChangedCallback onGroupBadgeChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            groupBudgy.set(((ObservableField<String>) observable).get());

        }
    };
    private Observable.OnPropertyChangedCallback onChatBadgeChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            chatBudgy.set(((ObservableField<String>) observable).get());

        }
    };
    private Observable.OnPropertyChangedCallback onNotificationsBadgeChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            notificationsCounter.set(((ObservableField<String>) observable).get());

        }
    };
    private Observable.OnPropertyChangedCallback onTimetableBadgeChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {

            timelineBudgy.set(((ObservableField<String>) observable).get());
        }
    };

    /**
     * Opens another user's profile from a notification. The author id falls back to the object id
     * when empty. Name data cached in AuthorsNamesDataProvider is passed when present; otherwise
     * the fragment gets null and a user lookup is fired for that id.
     */
    public void goToUser(Notification not) {

        Fragment fragment;
        if (TextUtils.isEmpty(not.getAuthorid())) {
            not.setAuthorid(not.getObjectid());
        }
        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(not.getAuthorid())) {
            fragment =
                    ProfileFragment.newInstance(
                            AuthorsNamesDataProvider.getInstance().usersData.get(not.getAuthorid()), not.getAuthorid());

        } else {
            fragment =
                    ProfileFragment.newInstance(
                            null, not.getAuthorid());
            APIGetUserByIdActions userByIdActions = new APIGetUserByIdActions();
            userByIdActions.setParams(not.getAuthorid());
            userByIdActions.call();
        }
        ChangeFragmentEvent changeFragmentEvent =
                new ChangeFragmentEvent(fragment, true,
                        "AnotherUserFragment");
        // The seed bottom sheet is asked to close before the profile change is posted.
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
        EventBus.getDefault().post(changeFragmentEvent);
    }

    /**
     * Needs both an author and an object id, otherwise it shows the old-notification toast. It
     * builds a stub clip, shows the loader and starts the lookup; getClipByIDResponse navigates or
     * gives up.
     */
    public void goToClip(Notification notification) {
        if (!TextUtils.isEmpty(notification.getAuthorid()) && !TextUtils.isEmpty(notification.getObjectid())) {
            clipToGo = new Clip();
            clipToGo.setAuthorid(notification.getAuthorid());
            clipToGo.setId(notification.getObjectid());
            clipToGo.setTitle("");
            clipToGo.setChildrenNumber(0);
            clipToGo.setAudio("");

            // The object id set above is replaced by the clip id when the notification carries
            // one.
            clipToGo.setId(TextUtils.isEmpty(notification.getClipid()) ? notification.getObjectid() : notification.getClipid());
            clipToGo.setAuthorid(TextUtils.isEmpty(notification.getAuthorid()) ? "" : notification.getAuthorid());
            if (!TextUtils.isEmpty(notification.getGroupid()))
                clipToGo.setGroupid(notification.getGroupid());
            if (!TextUtils.isEmpty(notification.getParentid()))
                clipToGo.setParentid(notification.getParentid());
            if (!TextUtils.isEmpty(notification.getChatid()))
                clipToGo.setChatid(notification.getChatid());
            // getClipByID comes from initAllBaseData, which must have run first.
            getClipByID.setParams(clipToGo.getId());
            showLoader();
            getClipByID.call();
        } else {
            makeToast(context.getString(R.string.old_notification));
        }
    }

    /**
     * Fetches the group, then opens its timeline. Retries follow the same 403 token-refresh rule,
     * and failures are toasted.
     */
    public void goToGroupTimeline(String groupKey) {
        //we must get the group first
        APISingleGroupActions singleGroupActions = new APISingleGroupActions();
        singleGroupActions.setParams(groupKey);
        singleGroupActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<GroupT>() {
            @Override
            public void respons(boolean success, int errorCode, GroupT data) {
                if (!success) {
                    if (singleGroupActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (errorCode == 403) {
                            TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean tokenSucces) {
                                    if (tokenSucces) {
                                        singleGroupActions.call();
                                    } else {
                                        makeToast("Groups API error, Error while generating token");
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                    }
                                }
                            });
                            tokenProvider.getToken();
                        } else {
                            singleGroupActions.call();

                        }
                    } else {
                        makeToast("Groups API error, error code:" + errorCode);
                        Log.e("REQUEST_ERROR", "Error log with code:" + errorCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + errorCode);
                    }
                } else {
                    // The parsed group is linked to its counter before the timeline opens; the tag
                    // "GroupTimeline" matches the reply-screen check in
                    // isGroupOrSeedDetailsOrChatFragment.
                    Group g = Group.Companion.parser(data);
                    g.connectCounterToFB();
                    Fragment fragment = GroupTimelineFragment.newInstance(g);
                    ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(
                            fragment, true, "GroupTimeline");
                    EventBus.getDefault().post(changeFragmentEvent);
                }

            }
        });
        singleGroupActions.call();
    }

    private OnListSizeChanged onNotificationsSizeChanged = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int size) {

        }
    };
    private Observable.OnPropertyChangedCallback onSeenNotificatiionsChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {


        }
    };

    public void goToTimeline() {
        // Uses the factory's default for the second argument, unlike onBottomBarIconClick, which
        // passes true.
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("SeedListFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }


    public void goToRequest() {
        // Opens the profile screen with int parameter 1.
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTagWithIntParam("ProfileFragment", 1);
        EventBus.getDefault().post(changeFragmentEvent);
    }


    private CollectionSizeChangeListener<Integer> requestCollectionSizeChangeListener = new CollectionSizeChangeListener<Integer>() {
        @Override
        public void onNewSize(Integer size) {
            // Mirrors the listener's collection size into the requests badge.
            requestsCounter.set(size);
        }
    };

    /**
     * Opens a chat with the notification's author. The chat id falls back to the object id. A
     * create-chat call is fired without waiting for its result, and the fragment gets a stub chat
     * whose only member carries the author id.
     */
    public void goToChat(Notification not) {
        if (TextUtils.isEmpty(not.getChatid())) {
            not.setChatid(not.getObjectid());
        }
        APICreateChat apiCreateChat = new APICreateChat(new ChatBody(not.getAuthorid()));
        apiCreateChat.call();

        Chat chat = new Chat();
        chat.setId(not.getChatid());
        chat.setName("");

        User user = new User();
        user.setId(not.getAuthorid());
        user.setUsername("");
        // The member user has an empty username; only its id comes from the notification.
        chat.getMember().set(user);
        Fragment fragme = ChatFragment.newInstance(chat);
        ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(fragme, true, "ChatFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void makeToast(String msge) {
        Toast.makeText(context, msge, Toast.LENGTH_SHORT).show();
    }

}
