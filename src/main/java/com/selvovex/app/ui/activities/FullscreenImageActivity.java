/*
 * Shows one image full screen in a zoomable PhotoView. Glide loads it from the URL in the "PATH"
 * extra and sends the app's token as an Authorization header.
 */
package com.selvovex.app.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;

import uk.co.senab.photoview.PhotoView;

public class FullscreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_image);


        // getExtras is used without a null check, so the starting Intent must carry extras. A
        // missing PATH key gives null.
        String path = getIntent().getExtras().getString("PATH");

        PhotoView photoView = (PhotoView) findViewById(R.id.image);

        // Both null and the literal text "null" skip loading, which leaves the view blank.
        if(path != null && !path.equals("null")) {
            // The token is read once, at the moment this URL object is built, and attached to the
            // request that Glide makes.
            GlideUrl fileUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Authorization", SelvoVexApp.getInstance().token)
                    .build());

            // fitCenter scales the whole image to fit inside the view. DiskCacheStrategy.ALL keeps
            // both the original and the transformed copy on disk.
            Glide.with(photoView.getContext())
                    .load(fileUrl)
                    .apply(RequestOptions.fitCenterTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(photoView);
        }
    }
}
