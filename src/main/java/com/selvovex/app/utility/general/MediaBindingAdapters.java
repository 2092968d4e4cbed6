package com.selvovex.app.utility.general;

import android.databinding.BindingAdapter;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.squareup.picasso.Picasso;

/**
 * Data Binding Adapters specific to displaying media in the app.
 */

public class MediaBindingAdapters {

    @BindingAdapter({"imageUrl"})
    public static void setImageUrl(ImageView view, String url){
        // Null or empty urls cancel any pending load and show the profile image.
        if(TextUtils.isEmpty(url)){
            // Nothing to load for an empty url.
            Picasso.with(view.getContext()).cancelRequest(view);
            view.setImageResource(R.mipmap.profile_color);
            return;
        }

        try {
            if (!TextUtils.isEmpty(url)) {
                // Cancelling first stops an older, slower load from overwriting this image in a
                // reused view.
                Picasso.with(view.getContext()).cancelRequest(view); // cancel old request from a reused view.
                // The profile image shows while loading and when the load fails.
                Picasso.with(view.getContext()).load(url).placeholder(R.mipmap.profile_color).
                        error(R.mipmap.profile_color).into(view);
            } else {
                Picasso.with(view.getContext()).cancelRequest(view);
                Picasso.with(view.getContext()).load(R.mipmap.profile_color).into(view);
            }
        }catch (Exception e){
            // Load errors are logged and swallowed so binding continues.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @BindingAdapter({"srcColor"})
    public static void setSrcColor(ImageView view, @ColorInt int color){
        // A view with no drawable is left unchanged.
        DrawableHelper.setColorToDrawable(color, view.getDrawable());
    }

}
