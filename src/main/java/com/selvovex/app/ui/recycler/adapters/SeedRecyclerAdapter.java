/*
 * Binds timeline clip rows and fills each row's circular author avatar with Picasso before handing
 * the row to the base adapter's own bind. The avatar comes from a remote URL built from the clip's
 * author id and author image id, or from the bundled profile_color image when either id is
 * missing.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.recycler.viewholders.SeedViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Collection;

public class SeedRecyclerAdapter extends CommonRecyclerAdapter<Clip, SeedViewHolder> {


    public SeedRecyclerAdapter(Collection<Clip> data) {
        super(data);
    }

    @Override
    public SeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowTimelineSeedBinding binding = RowTimelineSeedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SeedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SeedViewHolder holder, int position) {
        try {
            // Both ids are needed to build the path, so an empty or null value for either one
            // falls back to the local profile image.
            if (TextUtils.isEmpty(getItem(position).getAuthorid()) || TextUtils.isEmpty(getItem(position).getAuthorimageid())) {
                // Cancelling first stops an earlier load started for this recycled view from
                // finishing later and replacing the new image.
                Picasso.with(((RowTimelineSeedBinding) holder.binding).circleimageviewUser.getContext()).cancelRequest(((RowTimelineSeedBinding) holder.binding).circleimageviewUser);
                Picasso.with(((RowTimelineSeedBinding) holder.binding).circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(((RowTimelineSeedBinding) holder.binding).circleimageviewUser);
            } else {
                // The path ends in image/, then the author id and the image id, joined by slashes.
                String authorImageUri = "https://storage.googleapis.com/YOUR_FIREBASE_BUCKET/image/"+getItem(position).getAuthorid()+"/"+getItem(position).getAuthorimageid();
                Picasso.with(((RowTimelineSeedBinding) holder.binding).circleimageviewUser.getContext()).cancelRequest(((RowTimelineSeedBinding) holder.binding).circleimageviewUser);
                Picasso.with(((RowTimelineSeedBinding) holder.binding).circleimageviewUser.getContext()).load(authorImageUri).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(((RowTimelineSeedBinding) holder.binding).circleimageviewUser);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        super.onBindViewHolder(holder, position);
    }

}
