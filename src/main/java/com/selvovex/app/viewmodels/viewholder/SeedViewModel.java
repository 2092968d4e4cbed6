/*
 * Backs one clip item in a list for data binding. Observable fields drive the author name, play
 * button icon, link and corner button, and static binding adapters load the clip's audio image,
 * thumbnail and author avatar. Each constructor takes the author name from the shared
 * AuthorsNamesDataProvider map, or requests the user and waits for the map to change, then
 * initialises the observables and applies the privacy rule. Playback goes through the VoicePlayer
 * singleton, and playerListener and the isPlying flag keep the play icon in step. Likes use an
 * APILikeActions request that retries after a token refresh on a 403.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableMap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.api.request.clips.APILikeActions;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.events.OpenFullScreenActivityEvent;
import com.selvovex.app.events.OpenVideoActivityEvent;
import com.selvovex.app.events.SeedCornerButtonAction;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.general.DateHelper;
import com.selvovex.app.utility.media.AudioRecorderHelper;
import com.selvovex.app.utility.media.VoicePlayer;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class SeedViewModel extends CommonItemViewModel<Clip>{
    /**
     * Code given to the second constructor and forwarded in SeedCornerButtonAction. 1 shows the
     * open icon, 2 shows the close icon, and any other value leaves the corner button hidden.
     */
    private int cornerButtonAction;
    public ObservableField<String> name;
    /**
     * Drawable id for the play button: pause while playing, otherwise played or play depending on
     * the item's played flag.
     */
    public ObservableInt playButtonSrcId;
    /**
     * Starts true in initObservables and is set false for clips whose privacy is "Group".
     */
    public ObservableBoolean isEnable;
    public ObservableInt linkVisibility;
    public ObservableInt cornerButtonIconId;
    public ObservableInt cornerButtonVisibility;
    /**
     * True when the clip's image id is empty. The visibler adapter maps true to GONE, so a bound
     * view is hidden when there is no image.
     */
    public ObservableBoolean isImageVisibility;
    public ObservableBoolean isThumbnailVisibility;
    /**
     * One request per view model, so sendLike and all its retries share one call counter.
     */
    APILikeActions sendLikeAction;

    /**
     * A failure re-calls sendLikeAction while its call counter is below
     * Constants.REQUEST_RETRY_NUMBER. A 403 first refreshes the token through TokenProvider and
     * retries only if the refresh succeeds. Success resets the counter.
     */
    APIReqestResponseStatus asendLikeApiReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        public void respons(boolean ifRequestWasSuccesfull, int resposeCode) {
            if (!ifRequestWasSuccesfull){
                if (sendLikeAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (resposeCode == 403){
                        TokenProvider tokenProvider =new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean ifSucces) {
                                if (ifSucces){
                                    sendLikeAction.call();
                                }else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }

                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        sendLikeAction.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + resposeCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + resposeCode);
                }
            } else {
                sendLikeAction.resetCallCounter();
            }
        }
    };

    /**
     * Order matters here. name must exist before the provider lookup can overwrite it, and
     * initObservables must run before disableReplayIfNeeded, which writes to isEnable.
     */
    public SeedViewModel(Clip item) {
        super(item);
        name = new ObservableField<>(item.getAuthorname());
        isImageVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getImage()));
        isThumbnailVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getThumbnail()));
        sendLikeAction = new APILikeActions();
        sendLikeAction.setApiReqestResponseStatus(asendLikeApiReqestResponseStatus);
        // A cached author name wins over the name stored on the clip. Otherwise the clip's own
        // name stays until the provider fetch arrives.
        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(item.getAuthorid())){
            name.set( AuthorsNamesDataProvider.getInstance().usersData.get(item.getAuthorid()).getUsername());
        } else {
            // getUser starts the fetch. The callback below is told of every key change in the
            // shared map and updates name once this author's id is present.
            AuthorsNamesDataProvider.getInstance().getUser(item.getAuthorid());
            AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                @Override
                public void onMapChanged(ObservableMap<String, User> sender, String key) {
                    if (sender.containsKey(item.getAuthorid())){
                        name.set( sender.get(item.getAuthorid()).getUsername());
                        // The callback removes itself after the first match, so later changes to
                        // the singleton map no longer reach this view model.
                        AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                    }
                }
            });
        }
        initObservables();
        disableReplayIfNeeded(item);
    }

    /**
     * Same setup as the one-argument constructor, then configures the corner button. This must
     * follow initObservables, which creates cornerButtonIconId and cornerButtonVisibility with the
     * open icon and GONE.
     */
    public SeedViewModel(Clip item, int cornerButtonAction) {
        super(item);
        name = new ObservableField<>(item.getAuthorname());
        isImageVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getImage()));
        isThumbnailVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getThumbnail()));
        sendLikeAction = new APILikeActions();
        sendLikeAction.setApiReqestResponseStatus(asendLikeApiReqestResponseStatus);
        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(item.getAuthorid())){
            name.set( AuthorsNamesDataProvider.getInstance().usersData.get(item.getAuthorid()).getUsername());
        } else {
            AuthorsNamesDataProvider.getInstance().getUser(item.getAuthorid());
            AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                @Override
                public void onMapChanged(ObservableMap<String, User> sender, String key) {
                    if (sender.containsKey(item.getAuthorid())){
                        name.set( sender.get(item.getAuthorid()).getUsername());
                        AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                    }
                }
            });
        }
        initObservables();
        disableReplayIfNeeded(item);
        this.cornerButtonAction = cornerButtonAction;
        // Example: 2 sets the close icon and makes the button visible. A value such as 0 keeps the
        // GONE default, but doCornerButtonAction still forwards it.
        switch (cornerButtonAction){
            case 1: {
                cornerButtonIconId.set(R.drawable.ic_open);
                cornerButtonVisibility.set(View.VISIBLE);
            }
                break;
            case 2: {
                cornerButtonIconId.set(R.drawable.ic_close);
                cornerButtonVisibility.set(View.VISIBLE);
            }
                break;
        }
    }

    /**
     * Lets an int drawable id, such as playButtonSrcId, be bound to android:src.
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * With a cached token, the image loads with that token as the Authorization header. Without
     * one, the adapter first forces a fresh Firebase ID token, stores it in SelvoVexApp for later
     * binds, then loads. A null id or the string "null" loads nothing and leaves the view as it
     * was.
     */
    @BindingAdapter("bind:audioImageUrl")
    public static void audioImageUrl(ImageView imageView, String audioimageid) {
            if (!TextUtils.isEmpty(SelvoVexApp.getInstance().token)) {
                if (audioimageid != null && !audioimageid.equals("null")) {
                    String imageUrl = "https://files.example:7979/audioimage/" + audioimageid;

                    GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                            .addHeader("Authorization", SelvoVexApp.getInstance().token)
                            .build());

                    // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on
                    // disk, so a rebind of the same id can be served without a new download.
                    Glide.with(imageView.getContext())
                            .load(glideUrl)
                            .apply(RequestOptions.fitCenterTransform())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(imageView);
                }
            } else {
                FirebaseAuth auth  = FirebaseAuth.getInstance();
                FirebaseUser firebaseUser = auth.getCurrentUser();
                if (firebaseUser != null) {
                    // getToken(true) forces a refresh. The load runs only inside the completion
                    // listener, after the new token has been stored.
                    firebaseUser.getToken(true)
                            .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                public void onComplete(@NonNull Task<GetTokenResult> task) {
                                    if (task.isSuccessful()) {
                                        String idToken = task.getResult().getToken();
                                        SelvoVexApp.getInstance().token = idToken;
                                        if (audioimageid != null && !audioimageid.equals("null")) {
                                            String imageUrl = "https://files.example:7979/audioimage/" + audioimageid;

                                            GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                                                    .addHeader("Authorization", SelvoVexApp.getInstance().token)
                                                    .build());

                                            Glide.with(imageView.getContext())
                                                    .load(glideUrl)
                                                    .apply(RequestOptions.fitCenterTransform())
                                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                                    .into(imageView);
                                        }
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken", task.getException());
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                    }
                                }
                            });
                } else {
                    // With no signed-in user, nothing is loaded and the failure is only logged.
                    Log.e("AUTH_ERROR", "Auth is null");
                    Crashlytics.log("AUTH_ERROR: Auth is null in TokenProvider line 91");
                }
            }
    }

    /**
     * Same token handling as audioImageUrl, applied to the clip's thumbnail path.
     */
    @BindingAdapter("bind:thumbnailImageUrl")
    public static void thumbnailImageUrl(ImageView imageView, String thumbnailid) {
        if (!TextUtils.isEmpty(SelvoVexApp.getInstance().token)) {
            if (thumbnailid != null && !thumbnailid.equals("null")) {
                String imageUrl = "https://files.example:7979/thumbnail/" + thumbnailid;

                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                            .addHeader("Authorization", SelvoVexApp.getInstance().token)
                            .build());

                Glide.with(imageView.getContext())
                        .load(glideUrl)
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(imageView);
            }
        } else {
            FirebaseAuth mAuth  = FirebaseAuth.getInstance();
            FirebaseUser mCurrectUser = mAuth.getCurrentUser();
            if (mCurrectUser != null) {
                mCurrectUser.getToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    String idToken = task.getResult().getToken();
                                    SelvoVexApp.getInstance().token = idToken;
                                    if (thumbnailid != null && !thumbnailid.equals("null")) {
                                        String imageUrl = "https://files.example:7979/thumbnail/" + thumbnailid;

                                        GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                                                .addHeader("Authorization", SelvoVexApp.getInstance().token)
                                                .build());

                                        Glide.with(imageView.getContext())
                                                .load(glideUrl)
                                                .apply(RequestOptions.fitCenterTransform())
                                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                                .into(imageView);
                                    }
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken", task.getException());
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }
                            }
                        });
            } else {
                Log.e("AUTH_ERROR", "Auth is null");
                Crashlytics.log("AUTH_ERROR: Auth is null in TokenProvider line 91");
            }
        }
    }

    /**
     * Only the pair of author id and author image id is tried. Any other combination shows the
     * profile placeholder.
     */
    @BindingAdapter("bind:profileImageUrl")
    public static void profileImageUrl(ImageView imageView, Clip clip) {
        try {
            if ((!TextUtils.isEmpty(clip.getAuthorid()))  && (!TextUtils.isEmpty(clip.getAuthorimageid()))){
                String profileImageUrl =  "https://storage.example/image/" + clip.getAuthorid() + "/" + clip.getAuthorimageid();

                // Cancelling first stops a slow earlier load from overwriting this row after the
                // view has been recycled.
                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                Picasso.with(imageView.getContext()).load(profileImageUrl)
                    .placeholder(R.mipmap.profile_color)
                    .error(R.mipmap.profile_color)
                    .into(imageView);
            } else {

                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                Picasso.with(imageView.getContext()).load(R.mipmap.profile_color).into(imageView);
            }
        } catch (Exception e){
            // Exceptions, such as a null clip, are reported and swallowed so binding continues.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @BindingAdapter("bind:visibler")
    public static void visibler(ImageView imageView, boolean value) {
        // Inverse mapping: true hides the view and false shows it. This matches the two visibility
        // fields, which are true when the image or thumbnail id is empty.
        imageView.setVisibility( value ? View.GONE :  View.VISIBLE);
    }

    /**
     * Only a privacy value exactly equal to "Group" disables the control. Null or any other value,
     * including "group", leaves isEnable true.
     */
    public void disableReplayIfNeeded(Clip item){
        if (item.getPrivacy() != null){
            if (item.getPrivacy().equals("Group")){
                isEnable.set(false);
            }
        }
    }

    private void initObservables() {
        // isPlying is still false during construction, so a new model shows the played or play
        // icon according to the item's played flag.
        playButtonSrcId = !isPlying ? new ObservableInt( item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play) : new ObservableInt(R.drawable.player_pause);
        isEnable = new ObservableBoolean(true);
        linkVisibility = TextUtils.isEmpty(item.getLink()) ? new ObservableInt(View.INVISIBLE) : new ObservableInt(View.VISIBLE);
        cornerButtonIconId = new ObservableInt(R.drawable.ic_open);
        cornerButtonVisibility = new ObservableInt(View.GONE);
        // Subscribes to the item so that changes reported with property id 6 refresh the play
        // icon.
        item.addOnPropertyChangedCallback(getItemChangedCallback());
    }

    public String getTimeElapsedSinceCreated(){
        // Relative creation time, formatted by DateHelper with the application context so that no
        // activity is needed.
        return DateHelper.getElapsedTimesinceTimestampString(SelvoVexApp.getInstance().getApplicationContext(), item.getCreatedTimeInMilis());
    }

    private Observable.OnPropertyChangedCallback getItemChangedCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only property id 6 is handled; every other change notification is ignored.
                switch (propertyId) {
                    case 6:
                    {
                        if (!isPlying) {
                            playButtonSrcId.set( item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play);
                        } else {
                            playButtonSrcId.set(R.drawable.player_pause);
                        }
                    }
                        break;
                }
            }
        };
    }

    /**
     * Written by playerListener and playTrack. Read by initObservables and the item callback to
     * choose between the pause icon and the play icons.
     */
    private boolean isPlying = false;
    /**
     * Registered with the shared VoicePlayer in playTrack. Finish and error both unregister it, so
     * each new play registers it again.
     */
    public VoicePlayer.PlayerListener playerListener = new VoicePlayer.PlayerListener() {
        @Override
        public void onPlayStart() {
            isPlying = true;
            playButtonSrcId.set(R.drawable.player_pause);
        }

        @Override
        public void onPlayFinished() {
            isPlying = false;
            // Finishing marks the item played, so the played icon also appears when
            // initObservables runs for this item later.
            item.setPlayedBoolean(true);
            playButtonSrcId.set(R.drawable.player_played);
            VoicePlayer.getInstance().removePlayerListener(this);
        }

        @Override
        public void onPlayError() {
            isPlying = false;
            // An error restores the icon from the played flag without marking the item played.
            playButtonSrcId.set(item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play);
            VoicePlayer.getInstance().removePlayerListener(this);
        }
    };

    /**
     * A clip with a video id opens the video screen instead of playing audio. For audio, a tap
     * while playing stops the player, unregisters the listener and marks the clip played.
     */
    public void playTrack() {
        Log.e("TO_DO", "play track!!");
        if (TextUtils.isEmpty(item.getVideoid())){
            if (!isPlying) {
                // The stream URL is built from the clip's audio id, and the listener is registered
                // before playback is started.
                VoicePlayer.getInstance().setData(AudioRecorderHelper.getAudioStreamUrl(item.getAudio()), item);
                VoicePlayer.getInstance().addPlayerListener(playerListener);
                VoicePlayer.getInstance().startPlaying();
            } else {
                // isPlying is cleared directly here because this path ends playback without going
                // through onPlayFinished in this class.
                isPlying = false;
                VoicePlayer.getInstance().stopPlaying();
                VoicePlayer.getInstance().removePlayerListener(playerListener);
                item.setPlayedBoolean(true);
            }
        } else {
            goToVideo(item.getVideoid());
        }

    }

    /**
     * Passes the cached User when the author is in the provider map. Otherwise the profile opens
     * with null and a user fetch by id starts alongside it. The bottom-sheet close request is
     * posted before the fragment change event.
     */
    public void goToProfile() {
        Fragment fragment;
        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(item.getAuthorid())){
            fragment = ProfileFragment.newInstance(AuthorsNamesDataProvider.getInstance().usersData.get(item.getAuthorid()), item.getAuthorid());
        } else {
            fragment = ProfileFragment.newInstance(null, item.getAuthorid());
        APIGetUserByIdActions getUserActions = new APIGetUserByIdActions();
            getUserActions.setParams(item.getAuthorid());
        getUserActions.call();
        }
        ChangeFragmentEvent event = new ChangeFragmentEvent(fragment, true, "AnotherUserFragment");
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
        EventBus.getDefault().post(event);
    }

    /**
     * The clip id is set just before the call, so retries from the status listener reuse it.
     */
    public void sendLike(){
        sendLikeAction.setParams(item.getId());
        sendLikeAction.call();
    }

    public void goToLink(){
        Intent i;
        if (item.getLink().startsWith("http://") || item.getLink().startsWith("https://")) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SelvoVexApp.getInstance().startActivity(i);
        } else {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + item.getLink()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SelvoVexApp.getInstance().startActivity(i);
        }
    }

    public void goToImage(String imageUrl){
        // Builds the full-screen image URL from the image id and leaves opening the screen to the
        // EventBus subscriber.
        String url = "https://files.example:7979/audioimage/" + imageUrl;
        OpenFullScreenActivityEvent event = new OpenFullScreenActivityEvent(url);
        EventBus.getDefault().post(event);
    }

    public void goToVideo(String videoUrl){
        // Builds the video URL from the video id and leaves starting playback to the
        // OpenVideoActivityEvent subscriber.
        String url = "https://videos.example/" + videoUrl;
        OpenVideoActivityEvent event = new OpenVideoActivityEvent(url);
        EventBus.getDefault().post(event);
    }

    public void sendReply(){
        Log.e("TO_DO", "send replay");
    }

    public void showSeedSettings(){
        // Posts the Clip itself as the event, so subscribers registered for Clip receive it.
        EventBus.getDefault().post(item);
    }

    public void doCornerButtonAction(){
        // Forwards the corner code with the clip id as a string. The code is 0 when the
        // one-argument constructor was used.
        SeedCornerButtonAction action = new SeedCornerButtonAction(cornerButtonAction, String.valueOf(item.getId()));
        EventBus.getDefault().post(action);
    }

    public void shareSeed() {
        // Shares a text link built from the clip id. NEW_TASK is needed because the activity is
        // started from the application context.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, String.format("https://share.example/%1$s",item.getId()));
        SelvoVexApp.getInstance().startActivity(i);
    }
}
