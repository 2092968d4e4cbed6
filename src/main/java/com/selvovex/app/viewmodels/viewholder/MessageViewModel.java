/*
 * Backs one chat-style clip row for data binding. The constructor fills observable fields from the
 * Clip (play icon, title, link and image visibility, which side the row sits on) and registers a
 * property callback, so later changes to the clip's played state refresh the icon. Playback goes
 * through the shared VoicePlayer singleton: playTrack attaches playerListener before starting, and
 * the listener detaches itself on finish or error. Static binding adapters load the author avatar
 * with Picasso, and audio images or thumbnails with Glide, sending SelvoVexApp.token as an
 * Authorization header and refreshing it through Firebase Auth. Navigation methods post events on
 * the default EventBus or start a browser activity.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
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
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.events.OpenVideoActivityEvent;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.general.DateHelper;
import com.selvovex.app.utility.media.AudioRecorderHelper;
import com.selvovex.app.utility.media.VoicePlayer;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class MessageViewModel extends CommonItemViewModel<Clip> {

    /**
     * Set true only by onPlayStart and cleared on finish, on error or when the user stops
     * playback. playTrack reads it to decide whether a tap starts or stops, and the icon rule
     * reads it to keep the pause icon while this row plays.
     */
    private boolean isPlying = false;

    /**
     * Drawable resource id for the play button. It holds pause while playing, and otherwise holds
     * played or play depending on the clip's played flag.
     */
    public ObservableInt playButtonSrcId;
    /**
     * isMe and isNotMe hold a View.VISIBLE/GONE pair set in the constructor, and exactly one of
     * them is VISIBLE. isNotMe is VISIBLE when the signed-in user wrote the clip, and isMe is
     * VISIBLE otherwise.
     */
    public ObservableInt isMe;
    public ObservableInt isNotMe;
    public ObservableBoolean isLeft;
    /**
     * Both image flags are true when the matching field is empty. That fits the visibler adapter
     * below, which hides a view when given true.
     */
    public ObservableBoolean isThumbnailVisibility;
    public ObservableBoolean isImageVisibility;
    public ObservableInt isTitleVisible;
    public ObservableInt isLinkVisible;

    /**
     * playTrack adds this listener to VoicePlayer. The finish and error callbacks remove it again,
     * so it does not stay attached once the track ends.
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
            // Writes 0 to the clip's played field. The icon is then set directly to the played
            // drawable instead of being derived from getPlayedBoolen.
            item.setPlayed(0);
            playButtonSrcId.set(R.drawable.player_played);
            VoicePlayer.getInstance().removePlayerListener(this);
        }

        @Override
        public void onPlayError() {
            isPlying = false;
            // The track did not complete, so the icon falls back to whatever the clip's played
            // flag already says.
            playButtonSrcId.set(item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play);
            VoicePlayer.getInstance().removePlayerListener(this);
        }
    };

    public MessageViewModel(Clip clip) {
        super(clip);
        initObservables();
        // Compares the signed-in user's id with the clip's author id. SelvoVexApp's currentUser
        // and its user must already be loaded before any row is built.
        if (SelvoVexApp.getInstance().currentUser.user.getId().equals(clip.getAuthorid())) {
            isMe.set(View.GONE);
            isNotMe.set(View.VISIBLE);
            isLeft.set(true);
        } else {
            isMe.set(View.VISIBLE);
            isNotMe.set(View.GONE);
            isLeft.set(false);
        }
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
     * Cancels any pending Picasso load on the view first, so a recycled row cannot later receive a
     * previous author's picture. With no author id or no image id it shows the default profile
     * drawable. Otherwise it builds the path image/<authorId>/<imageId> under the storage bucket
     * and uses the default drawable as placeholder and on error. Any exception, such as a null
     * msg, is logged to Crashlytics and swallowed.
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

    /**
     * An id that is null or the literal string "null" counts as missing. With a cached token and a
     * usable id, the image loads at once, centre-cropped and disk-cached. Whatever happened, the
     * method then forces a Firebase token refresh, and on success it stores the new token and
     * loads the image again with it. With no signed-in user it only logs.
     */
    @BindingAdapter("bind:audioImageUrl")
    public static void audioImageUrl(final ImageView imageView, final String id) {
        if (!TextUtils.isEmpty(SelvoVexApp.getInstance().token) && id != null && !id.equals("null")){
            GlideUrl glideUrl = new GlideUrl("https://file-prod.example:7979/audioimage/" + id, new LazyHeaders.Builder()
                    .addHeader("Authorization", SelvoVexApp.getInstance().token)
                    .build());

            Glide.with(imageView.getContext())
                    .load(glideUrl)
                    .apply(RequestOptions.centerCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
        // Runs on every call, including after an immediate load above, so each bind costs one
        // forced token refresh.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                // The shared token is what every adapter here reads first, so
                                // later binds can load without waiting for a refresh.
                                SelvoVexApp.getInstance().token = idToken;
                                if (id != null && !id.equals("null")){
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
                                // A failed refresh leaves the cached token unchanged and loads
                                // nothing further.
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
     * Unlike audioImageUrl, this refreshes the token only when none is cached, and it fits the
     * image to the centre instead of cropping. With a cached token and a missing id it does
     * nothing: no load and no refresh.
     */
    @BindingAdapter("bind:thumbnailImageUrl")
    public static void thumbnailImageUrl(final ImageView imageView, final String id) {
        if (!TextUtils.isEmpty(SelvoVexApp.getInstance().token)) {
            if (id != null && !id.equals("null")) {
                GlideUrl glideUrl = new GlideUrl("https://file-prod.example:7979/thumbnail/" + id, new LazyHeaders.Builder()
                        .addHeader("Authorization", SelvoVexApp.getInstance().token)
                        .build());

                Glide.with(imageView.getContext())
                        .load(glideUrl)
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(imageView);
            }
        } else {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                currentUser.getToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    String idToken = task.getResult().getToken();
                                    // Fills the empty cache, so later thumbnail binds take the
                                    // direct path above.
                                    SelvoVexApp.getInstance().token = idToken;
                                    if (id != null && !id.equals("null")){
                                        GlideUrl glideUrl = new GlideUrl("https://file-prod.example:7979/thumbnail/" + id, new LazyHeaders.Builder()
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
     * Runs from the constructor after super has set item. isPlying is still false here, so the
     * icon starts as played or play. isLeft, isMe and isNotMe get placeholders that the
     * constructor overwrites right after this call. Title and link visibility are computed once
     * and do not follow later changes to the clip.
     */
    private void initObservables() {
        playButtonSrcId = !isPlying
                ? new ObservableInt(item.getPlayedBoolen() ? R.drawable.player_played : R.drawable.player_play)
                : new ObservableInt(R.drawable.player_pause);
        isThumbnailVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getThumbnail()));
        isImageVisibility = new ObservableBoolean(TextUtils.isEmpty(item.getImage()));
        isLeft = new ObservableBoolean(true);
        isMe = new ObservableInt();
        isNotMe = new ObservableInt();
        isTitleVisible = TextUtils.isEmpty(item.getTitle()) ? new ObservableInt(View.GONE) : new ObservableInt(View.VISIBLE);
        isLinkVisible = TextUtils.isEmpty(item.getLink()) ? new ObservableInt(View.GONE) : new ObservableInt(View.VISIBLE);
        // The clip keeps this callback, and through it this view model, reachable. This class
        // never removes it.
        item.addOnPropertyChangedCallback(getItemChangedCallback());

    }

    /**
     * Only property id 6 is handled, and every other id is ignored. It applies the same icon rule
     * as initObservables, so a row that is playing keeps the pause icon even when the played flag
     * changes.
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
        // Builds relative time text from the clip's creation time. It uses the application
        // context, so it needs no activity.
        return DateHelper.getElapsedTimesinceTimestampString(SelvoVexApp.getInstance().getApplicationContext(), item.getCreatedTimeInMilis());
    }

    /**
     * Toggles playback. When not playing, it gives VoicePlayer the stream URL built from the
     * clip's audio id together with the clip, and adds the listener before startPlaying so start
     * callbacks reach this row. When playing, it clears isPlying, stops the player and detaches
     * the listener.
     */
    public void playTrack() {
        if (!isPlying) {
            VoicePlayer.getInstance().setData(AudioRecorderHelper.getAudioStreamUrl(item.getAudio()), item);
            VoicePlayer.getInstance().addPlayerListener(playerListener);
            VoicePlayer.getInstance().startPlaying();
        } else {
            // Cleared before stopPlaying, so any callback fired during the stop already sees the
            // row as not playing.
            isPlying = false;
            VoicePlayer.getInstance().stopPlaying();
            VoicePlayer.getInstance().removePlayerListener(playerListener);
        }
    }

    /**
     * If AuthorsNamesDataProvider already holds the author's user, it is passed to the fragment.
     * Otherwise the fragment gets null plus the author id, and a user-by-id API call is started.
     * The request to close the clip bottom sheet is posted before the fragment change.
     */
    public void goToProfile() {
        Fragment fr;
        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(this.item.getAuthorid())) {
            fr = ProfileFragment.newInstance(AuthorsNamesDataProvider.getInstance().usersData.get(this.item.getAuthorid()), this.item.getAuthorid());
        } else {
            fr = ProfileFragment.newInstance(null, this.item.getAuthorid());
            APIGetUserByIdActions action = new APIGetUserByIdActions();
            action.setParams(this.item.getAuthorid());
            action.call();
        }
        ChangeFragmentEvent changeEvent = new ChangeFragmentEvent(fr, true, "AnotherUserFragment");
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
        EventBus.getDefault().post(changeEvent);

    }


    public void goToLink() {
        Intent browserIntent = null;
        if (this.item.getLink().startsWith("http://") || this.item.getLink().startsWith("https://")) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.item.getLink()));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SelvoVexApp.getInstance().startActivity(browserIntent);
        } else {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" +this.item.getLink()));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SelvoVexApp.getInstance().startActivity(browserIntent);
        }

    }

    public void goToImage() {

    }

    /**
     * Appends the id to a fixed video bucket path and posts an OpenVideoActivityEvent; whoever
     * subscribes to that event opens the player.
     */
    public void goToVideo(String videoID) {
        String url = "https://s3-eu-west-1.amazonaws.com/example-video-bucket/" + videoID;
        OpenVideoActivityEvent event = new OpenVideoActivityEvent(url);
        EventBus.getDefault().post(event);
    }

}
