/*
 * Binds a reply clip row: it sets a ReplySeedViewModel, gives the profile container a transition
 * name unique to the row, and loads the author's avatar with Picasso from a storage URL.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.databinding.ElementSeedReplyBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel;
import com.squareup.picasso.Picasso;

public class ReplyViewHolder extends CommonViewHolder<ElementSeedReplyBinding, Clip>
{
    /**
     * Holds the view model of the most recent bind; each bindData replaces it.
     */
    private ReplySeedViewModel viewModel;

    public ReplyViewHolder(ElementSeedReplyBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(Clip clip) {
        this.viewModel = new ReplySeedViewModel(clip);
        binding.setViewModel(viewModel);

        // The adapter position makes the name unique per row: position 3 gives the reply
        // transition string followed by "3". Before the holder has a position this is -1, giving a
        // suffix of "-1".
        int pos = getAdapterPosition();
        String uniqueId = SelvoVexApp.getInstance().getApplicationContext()
                .getString(R.string.transition_name_reply) + Integer.toString(pos);
        ViewCompat.setTransitionName(binding.profileContainer, uniqueId);
        try {
            //if URL is present
            if (!TextUtils.isEmpty(clip.getAuthorid()) && !TextUtils.isEmpty(clip.getAuthorimageid())){
                String imageid = "https://storage.googleapis.com/YOUR_STORAGE_BUCKET/image/" + clip.getAuthorid() + "/" + clip.getAuthorimageid();
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext())
                        .load(imageid)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(binding.circleimageviewUser);
            } else {
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(binding.circleimageviewUser);
            }
            binding.executePendingBindings();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
