/*
 * Backs a reply row for the same Clip type, with a VoicePlayer listener, play-icon rule and static
 * image adapters like MessageViewModel's, plus a numeric playerState and author-name lookup. The
 * constructor copies the author's name from the AuthorsNamesDataProvider cache, or requests that
 * user and waits for the cache map to gain the author. initObservables then sets the icon and
 * registers the clip callback. playTrack sends clips that have a video id to the video event
 * instead of to audio playback.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableMap;
import android.support.annotation.NonNull;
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
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.events.OpenVideoActivityEvent;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.utility.general.DateHelper;
import com.selvovex.app.utility.media.AudioRecorderHelper;
import com.selvovex.app.utility.media.VoicePlayer;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class ReplySeedViewModel extends CommonItemViewModel<Clip> {

    private boolean isPlying = false;
    // 1 idle, 2 stopped, 3 error, 4 playing
    public int playerState = 1;
    public ObservableInt playButtonSrcId;
    public ObservableBoolean isImageVisibility;

    public VoicePlayer.PlayerListener playerListener = new VoicePlayer.PlayerListener() {
        @Override
        public void onPlayStart() {
            isPlying = true;
            playButtonSrcId.set(R.drawable.player_pause);
            // The flag, icon and state are set together, so any reader sees a consistent playing
            // row.
            playerState = 4;
        }

        @Override
        public void onPlayFinished() {
            isPlying = false;
            // Marks the clip as played, unlike the message row, and then sets the icon directly.
            item.setPlayedBoolean(true);
            playButtonSrcId.set(R.drawable.player_played);
            VoicePlayer.getInstance().removePlayerListener(this);
            playerState = 2;
        }

        @Override
        public void onPlayError() {
            isPlying = false;
            playButtonSrcId.set(item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play);
            VoicePlayer.getInstance().removePlayerListener(this);
            playerState = 3;
        }
    };

    public ReplySeedViewModel(Clip item) {
        super(item);
        // True when the clip has no image, for the inverted visibler adapter.
        isImageVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getImage()));

        // A cached author gets the name copied at once. Otherwise getUser is asked to fetch the
        // user, and a map callback checks on every map change for this author, not only for the
        // changed key. It sets the name and removes itself the first time the author appears.
        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(item.getAuthorid())) {
            item.setAuthorname(AuthorsNamesDataProvider.getInstance().usersData.get(item.getAuthorid()).getUsername());
        } else {
            AuthorsNamesDataProvider.getInstance().getUser(item.getAuthorid());
            AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                @Override
                public void onMapChanged(ObservableMap<String, User> sender, String key) {
                    if (sender.containsKey(item.getAuthorid())) {
                        item.setAuthorname(sender.get(item.getAuthorid()).getUsername());
                        AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                    }
                }
            });
        }
        // Runs after the synchronous setAuthorname, so the clip callback is not yet registered
        // when that name is set.
        initObservables();
    }


    /**
     * Inverts the flag: true makes the ImageView GONE and false makes it VISIBLE.
     */
    @BindingAdapter("bind:visibler") public static void visibler(ImageView img, boolean state) {
        img.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * Lets a layout bind an int drawable id, such as playButtonSrcId, to android:src.
     */
    @BindingAdapter({"android:src"}) public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * Cancels any pending Picasso load on the view, then shows the default profile drawable when
     * the author id or image id is empty. Otherwise it loads image/<authorId>/<imageId> with the
     * default drawable as placeholder and on error. Exceptions are logged to Crashlytics and
     * swallowed.
     */
    @BindingAdapter("bind:profileImageUrl")
    public static void profileImageUrl(ImageView imageView, Clip msg) {
        try {
            if (TextUtils.isEmpty(msg.getAuthorid()) || TextUtils.isEmpty(msg.getAuthorimageid())) {
                Picasso.with(imageView.getContext())
                        .cancelRequest(imageView);
                Picasso.with(imageView.getContext())
                        .load(R.mipmap.profile_color)
                        .into(imageView);
            } else {
                String authorID = msg.getAuthorid();
                String imageID = msg.getAuthorimageid();
                String url = "https://storage.googleapis.com/PROJECT_ID.appspot.com/image/" + authorID + "/" + imageID;
                Picasso.with(imageView.getContext())
                        .cancelRequest(imageView);
                Picasso.with(imageView.getContext())
                        .load(url)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(imageView);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    private void initObservables() {
        // isPlying is false when called from the constructor, so the icon starts as played or play
        // depending on the clip's flag.
        playButtonSrcId = !isPlying
                ? new ObservableInt(item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play)
                : new ObservableInt(R.drawable.player_pause);
        item.addOnPropertyChangedCallback(getItemChangedCallback());

    }

    /**
     * Same flow as the message row: it loads at once when a token is cached and the id is neither
     * null nor "null". It then always forces a token refresh, and on success it stores the token
     * and loads again. With no signed-in user it only logs.
     */
    @BindingAdapter("bind:audioImageUrl")
    public static void audioImageUrl(final ImageView imageView, final String id) {
        if (!TextUtils.isEmpty(SelvoVexApp.getInstance().token) && id != null && !id.equals("null")) {
            GlideUrl glideUrl = new GlideUrl("https://file-prod.example:7979/audioimage/" + id, new LazyHeaders.Builder()
                    .addHeader("Authorization", SelvoVexApp.getInstance().token)
                    .build());

            Glide.with(imageView.getContext())
                    .load(glideUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                // Later binds of any adapter that reads SelvoVexApp.token pick
                                // this value up.
                                SelvoVexApp.getInstance().token = idToken;
                                if (id != null && !id.equals("null")) {
                                    GlideUrl glideUrl = new GlideUrl("https://file-prod.example:7979/audioimage/" + id, new LazyHeaders.Builder()
                                            .addHeader("Authorization", SelvoVexApp.getInstance().token)
                                            .build());

                                    Glide.with(imageView.getContext())
                                            .load(glideUrl)
                                            .apply(RequestOptions.centerCropTransform())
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
            // No user is signed in
            Log.e("AUTH_ERROR", "Auth is null");
            Crashlytics.log("AUTH_ERROR: Auth is null in TokenProvider line 91");
        }
    }

    /**
     * Handles only property id 6, with the same rule as initObservables, keeping the pause icon
     * while this row plays.
     */
    private Observable.OnPropertyChangedCallback getItemChangedCallback() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable s, int i) {
                switch (i) {
                    // data binding property id
                    case 6:
                        if (!isPlying) {
                            playButtonSrcId.set(item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play);
                        } else {
                            playButtonSrcId.set(R.drawable.player_pause);
                        }
                        break;
                }
            }
        };
    }

    public String getTimeElapsedSinceCreated() {
        // Relative creation-time text, built with the application context.
        return DateHelper.getElapsedTimesinceTimestampString(SelvoVexApp.getInstance().getApplicationContext(), this.item.getCreatedTimeInMilis());
    }

    /**
     * The author id doubles as the profile image key.
     */
    public String getUserProfileImageKey() {
        return this.item.getAuthorid();
    }

    public void playTrack(){
        // A non-empty video id takes priority: the clip opens as video and the audio player is
        // left untouched, even while this row is playing.
        if(!TextUtils.isEmpty(this.item.getVideoid())){
            goToVideo(this.item.getVideoid());
        } else {
            if (!isPlying) {
                // Adds the listener before startPlaying, so the start callback can set isPlying
                // and playerState.
                VoicePlayer.getInstance().setData(AudioRecorderHelper.getAudioStreamUrl(item.getAudio()), item);
                VoicePlayer.getInstance().addPlayerListener(playerListener);
                VoicePlayer.getInstance().startPlaying();
            } else {
                // stopPlaying fires onPlayFinished before the listener is removed, which sets the
                // played icon and playerState.
                isPlying = false;
                VoicePlayer.getInstance().stopPlaying();
                VoicePlayer.getInstance().removePlayerListener(playerListener);
            }
        }

    }

    public void goToProfile() {

    }

    public void goToImage() {

    }

    /**
     * Appends the id to a fixed video bucket path and posts an OpenVideoActivityEvent for a
     * subscriber to open.
     */
    public void goToVideo(String videoID) {
        String url = "https://s3-eu-west-1.amazonaws.com/example-video-bucket/" + videoID;
        OpenVideoActivityEvent event = new OpenVideoActivityEvent(url);
        EventBus.getDefault().post(event);
    }
}
