/*
 * Static helpers for audio ids and URLs: generateAudioId joins the current user's id and the
 * millisecond clock with a hyphen, and each URL getter appends an id to its own fixed base path.
 */
package com.selvovex.app.utility.media;

import android.util.Log;

import com.selvovex.app.SelvoVexApp;

import java.util.Calendar;

public class AudioRecorderHelper {

    public static String generateAudioId(){
        String audioId;
        // Audio id is built from the current user's id and the current time
        Log.e("TO_DO","generate clip name");
        // Example: user u1 at 1700 ms yields u1-1700, so two calls in the same millisecond repeat
        // the id.
        audioId= SelvoVexApp.getInstance().currentUser.user.getId()+"-"+
                        Calendar.getInstance().getTimeInMillis();
        return audioId;
    }

    public static String getAudioStreamUrl(String audioId) {
        return "https://audio-prod.media-host.example:7979/audio/"+audioId;
    }

    public static String getAudioProfileStreamUrl(String audioId) {
        return "https://audio-prod.media-host.example:7979/audioprofile/"+audioId;
    }
}
