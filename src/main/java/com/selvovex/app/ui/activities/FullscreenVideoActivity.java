/*
 * Plays the video at the path in the "VIDEO" extra full screen, in a VideoView with a standard
 * MediaController, and starts playback as soon as the activity is created.
 */
package com.selvovex.app.ui.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.selvovex.app.R;

public class FullscreenVideoActivity extends AppCompatActivity {

    private VideoView video;
    private MediaController ctlr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_fullscreen_video);


        String path = getIntent().getStringExtra("VIDEO");
        video = (VideoView) findViewById(R.id.video);
        video.setVideoPath(path);

        // The controller and the view are linked both ways: the controller drives the VideoView as
        // its player, and the VideoView shows the controller when it is touched.
        ctlr = new MediaController(this);
        ctlr.setMediaPlayer(video);
        video.setMediaController(ctlr);

        // Focus lets key events reach the video and its controller. start needs no user input;
        // because preparation after setVideoPath is asynchronous, playback begins once the video
        // is prepared.
        video.requestFocus();
        video.start();
    }
}
