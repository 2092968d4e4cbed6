/*
 * Lists reply Clip items, binding each row through the base adapter first and then loading the
 * author's picture with Picasso. The picture address is built from the author id and the author
 * image id under a fixed storage path. The bundled profile picture is used when either id is
 * missing or the load fails. The row's root view carries its holder as a tag, and a failure while
 * loading is logged while the already bound row stays in place.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.ElementSeedReplyBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.recycler.viewholders.ReplyViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Collection;

public class RepliesRecyclerAdapter extends CommonRecyclerAdapter<Clip, ReplyViewHolder> {

    public RepliesRecyclerAdapter(@Nullable Collection<Clip> items) {
        super(items);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ElementSeedReplyBinding binding = ElementSeedReplyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReplyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        // Runs first, so the data and click listener are set even if the image code below throws.
        super.onBindViewHolder(holder, position);
        // Lets code that holds only the row view get back to its holder.
        holder.binding.getRoot().setTag(holder);
        try {
            // Both ids must be non-empty; for example, an author id with an empty image id takes
            // the fallback branch instead of building an address with a missing part.
            if (!TextUtils.isEmpty(getItem(position).getAuthorid()) && !TextUtils.isEmpty(getItem(position).getAuthorimageid())) {
                String imageUrl = "https://storage.googleapis.com/example-project.appspot.com/image/" + getItem(position).getAuthorid() + "/" + getItem(position).getAuthorimageid();
                // Cancels any pending load for this reused view first, so a late result for an
                // earlier reply cannot overwrite this row.
                Picasso.with(((ElementSeedReplyBinding) holder.binding).circleimageviewUser.getContext()).cancelRequest(((ElementSeedReplyBinding) holder.binding).circleimageviewUser);// Image loading is done here using Picasso
                Picasso.with(((ElementSeedReplyBinding) holder.binding).circleimageviewUser.getContext()).load(imageUrl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(((ElementSeedReplyBinding) holder.binding).circleimageviewUser);
            } else {
                Picasso.with(((ElementSeedReplyBinding) holder.binding).circleimageviewUser.getContext()).cancelRequest(((ElementSeedReplyBinding) holder.binding).circleimageviewUser);// Image loading is done here using Picasso
                Picasso.with(((ElementSeedReplyBinding) holder.binding).circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(((ElementSeedReplyBinding) holder.binding).circleimageviewUser);
            }
        }catch (Exception ex){
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }
}
