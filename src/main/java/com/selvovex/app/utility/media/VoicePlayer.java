/*
 * Plays one audio clip at a time through a single shared MediaPlayer and notifies registered
 * listeners of start, finish and error. Callers first call setData with a path and clip, then
 * startPlaying. A clip whose privacy is "Public" gets a Firebase Storage download URL. Any other
 * clip streams from the stored path, after a RedirectionResolver task has followed HTTP redirects
 * by hand. Both paths reset the same player, attach the shared Authorization headers, prepare
 * asynchronously and start once prepared. A generation counter lets a newer startPlaying make a
 * pending resolver give up.
 */
package com.selvovex.app.utility.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.kotlin.repository.data.Clip;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;

public class VoicePlayer {

    /**
     * Values for the PlayerState annotation; this class itself never stores or returns them.
     */
    public static final int READY_TO_PLAY = 1;
    public static final int FINISHED = 2;
    public static final int FAILED = 3;
    public static final int PLAYING = 4;
    /**
     * Created when the class loads. The constructor reads SelvoVexApp.getInstance().token, so
     * the app instance must be available before first use.
     */
    private static VoicePlayer instance = new VoicePlayer();
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({READY_TO_PLAY, FINISHED, FAILED, PLAYING})
    public @interface PlayerState{}
    /**
     * The one native player shared by both playback paths; each clip resets and reconfigures it
     * rather than creating a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts as Uri.EMPTY, so validateSettings rejects startPlaying until setData has been called.
     */
    private Uri path = Uri.EMPTY;
    /**
     * startPlaying reads its privacy, and for public clips its author id and audio name, so it has
     * to be set through setData(String, Clip) before playing.
     */
    private Clip seed = null;
    /**
     * Bumped by each startPlaying; a RedirectionResolver records the value when it is created and
     * drops its result if the value has moved on.
     */
    private int resolverGeneration = 0;
    private List<PlayerListener> playerListenerList = new ArrayList<>();
    /**
     * Sent with every stream request; the Authorization entry is rewritten from the app token
     * right before each setDataSource, so a token that changed after construction is still used.
     */
    HashMap<String, String> headers = new HashMap<>();

    public static VoicePlayer getInstance(){
        return instance;
    }

    private VoicePlayer(){
        headers.put("Authorization", SelvoVexApp.getInstance().token);
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Throws when path is null or was never set, which makes startPlaying fail before any network
     * work starts.
     */
    private void validateSettings() throws MissingFormatArgumentException{
        if(path == null || path.equals(Uri.EMPTY) || path.toString().isEmpty())
            throw new MissingFormatArgumentException("Before setup recorder, set file name");
    }

    /**
     * Stops the player only while it is playing, but fires onPlayFinished on every call, so
     * listeners also hear it when nothing was playing.
     */
    public void stopPlaying() {
        if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        if (playerListenerList != null)
            triggerPlayFinished();
    }

    public void startPlaying() {
        validateSettings();
        if (mediaPlayer.isPlaying())
            endPlaying();

        // A newer start supersedes a resolver still running, which then sets up nothing.
        resolverGeneration++;

        // Only an exact "Public" privacy goes to Firebase Storage, where the object path is
        // audio/clips/<author id>/<audio>.mp3 built from the clip, and the path given to setData
        // is not used. Any other value, including null privacy, streams from path.
        if(seed.getPrivacy() != null && seed.getPrivacy().equals("Public")) {
            StorageReference audioRef = FirebaseStorage.getInstance().getReference().child("audio/clips/" + seed.getAuthorid() + "/" + seed.getAudio() + ".mp3");
            audioRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    try {
                        // reset returns the player to the Idle state from whatever state the last
                        // clip left it in; setDataSource is only legal from Idle.
                        mediaPlayer.reset();
                        headers.put("Authorization", SelvoVexApp.getInstance().token);
                        mediaPlayer.setDataSource(SelvoVexApp.getInstance().getApplicationContext(), uri, headers);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                endPlaying();
                            }
                        });

                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                                return false;
                            }
                        });

                        // Returning false leaves the error unhandled, so MediaPlayer then calls
                        // the completion listener, which ends through endPlaying and
                        // onPlayFinished rather than onPlayError.
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                Log.e("ERROR", "Play prepare failed !! IN ERROR : " + i);
                                return false;
                            }
                        });

                        // start can only be called once preparation has finished, so playback and
                        // the onPlayStart notification both wait for this callback.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                if (playerListenerList != null)
                                    triggerPlayStart();
                            }
                        });
                        // Returns at once; the prepared or error listener set above continues the
                        // flow later.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        // Reached when setDataSource or the setup before prepareAsync throws;
                        // listeners get onPlayError and the exception is logged to Crashlytics.
                        if (playerListenerList != null) {
                            triggerPlayerError();
                        }
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // The download URL could not be fetched, so the player is left untouched and
                    // only onPlayError is fired.
                    if (playerListenerList != null) {
                        triggerPlayerError();
                    }
                }
            });
        } else {
            new RedirectionResolver().execute(path.toString());
        }
    }

    /**
     * Used by both completion listeners, so natural end of a clip goes through the same
     * stop-and-notify path as a manual stop.
     */
    private void endPlaying(){
        stopPlaying();
    }

    public String getPath() {
        return path.getPath();
    }

    /**
     * Only records the location; nothing is loaded until startPlaying.
     */
    public void setData(String data){
        TokenProvider.generateToken();
        this.path = Uri.parse(data);
    }

    public void setData(String data, Clip clip){
        setData(data);
        seed = clip;
    }


    /*****************************************************************************
     *
     * A control listener Structure
     *
     *      // A interface that will work as launch interface
     *      // To any player base implementation
     *
     *      // A simple list of listeners
     *      // With removing/adding Structure in it...
     *
     *      // A iterator on trigger method
     *      // With every iteration fire launch in any registered listener
     */

    public interface PlayerListener{

        void onPlayStart();

        void onPlayFinished();

        void onPlayError();
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice, and each
     * removePlayerListener call removes just one occurrence.
     */
    public void addPlayerListener(PlayerListener listener){
        playerListenerList.add(listener);
    }

    public void removePlayerListener(PlayerListener listener){
        playerListenerList.remove(listener);
    }


    /**
     * Private method used to trigger any listener
     * That is setup on the player
     */

    private void triggerPlayStart() {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without breaking the loop.
        for(PlayerListener listener:new ArrayList<>(playerListenerList)){
            listener.onPlayStart();
        }
    }

    public void triggerPlayFinished() {
        for (PlayerListener listener : new ArrayList<>(playerListenerList)) {
            listener.onPlayFinished();
        }
    }

    private void triggerPlayerError() {
        for (PlayerListener listener : new ArrayList<>(playerListenerList)) {
            listener.onPlayError();
        }
    }

    /**
     *  Release method
     *
     * The player should release everytime it win't
     * Be used again...
     * To don't keep the bond to the controller...
     */

    public void realase(){
        // Frees the native resources of the one shared player; the field keeps the released
        // object.
        mediaPlayer.release();
    }

    public boolean isPlaying() {
        if (mediaPlayer == null)
            return false;
        return mediaPlayer.isPlaying();
    }

    /**
     * Resolves one redirect hop per task off the main thread and, once the final URL is known,
     * configures the shared player in onPostExecute on the main thread.
     */
    private class RedirectionResolver extends AsyncTask<String, Void, String>{

        boolean isRedirected = false;
        /**
         * Captured on the thread that creates the task, so it holds the generation of the
         * startPlaying call (or redirect step) that created it.
         */
        private final int generation = resolverGeneration;

        @Override
        protected String doInBackground(String... strings) {
            String response = strings[0];
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(strings[0]).openConnection();
                // Automatic redirects are disabled so the Location header can be read and
                // rewritten before the next request.
                conn.setInstanceFollowRedirects(false);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                conn.connect();
                int statusCode = conn.getResponseCode();
                // Any 3xx status counts as a redirect: a 302 with a Location header returns that
                // header and sets isRedirected, while a 200, or a 3xx without Location, returns
                // the original URL unchanged.
                if (statusCode >= HttpURLConnection.HTTP_MULT_CHOICE &&
                        statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    response = conn.getHeaderField("Location");
                    if(response == null){
                        response = strings[0];
                        isRedirected = false;
                    } else {
                        System.out.println("redirected url: " + response);
                        isRedirected = true;
                    }
                } else {
                    isRedirected = false;
                }
            }catch (Exception e){
                e.printStackTrace();
                isRedirected = false;
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
            return response;
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // A startPlaying after this task was created has changed the counter, so this result
            // is stale and neither starts another hop nor touches the player.
            if (generation != resolverGeneration)
                return;
            if (isRedirected) {
                String correcturl = path.replace("storage.googleapis.com.",
                        "storage.googleapis.com");
                new RedirectionResolver().execute(correcturl);
            } else {
                try{
                    mediaPlayer.reset();
                    headers.put("Authorization", SelvoVexApp.getInstance().token);
                    // Below API level 14 the three-argument setDataSource overload with headers is
                    // looked up and invoked by reflection; on newer levels it is called directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        Method setDataSourceMethod = mediaPlayer.getClass().getMethod("setDataSource",
                                new Class[]{Context.class, Uri.class, Map.class});
                        setDataSourceMethod.invoke(mediaPlayer, new Object[]{SelvoVexApp
                                .getInstance().getApplicationContext(), Uri.parse(path), headers});
                    }
                    else
                        mediaPlayer.setDataSource(SelvoVexApp.getInstance().getApplicationContext(), Uri.parse(path), headers);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            endPlaying();
                        }
                    });

                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                            return false;
                        }
                    });

                    // As in the public path, returning false here makes MediaPlayer call the
                    // completion listener, so errors surface as onPlayFinished.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Log.e("ERROR", "Play prepare failed !! IN ERROR : " + what);
                            return false;
                        }
                    });

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            if (playerListenerList != null)
                                triggerPlayStart();
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    if (playerListenerList != null) {
                        triggerPlayerError();
                    }
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }
}
