/*
 * Binds a user row for chat creation: it sets a UserViewModel built with null and loads the user's
 * avatar from a storage URL with Picasso.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowUserWithTickBinding;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.viewmodels.viewholder.UserViewModel;
import com.squareup.picasso.Picasso;

public class CreatChatViewHolder  extends CommonViewHolder<RowUserWithTickBinding, User>
{
    public CreatChatViewHolder(RowUserWithTickBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(User user) {
        UserViewModel userViewModel = new UserViewModel(null);
        binding.setViewModel(userViewModel);
        try {
            //if URL is present
            if (!TextUtils.isEmpty(user.getId()) && !TextUtils.isEmpty(user.getImageid())){
                String imageid = "https://storage.googleapis.com/YOUR_STORAGE_BUCKET/image/" + user.getId() + "/" + user.getImageid();
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext())
                        .load(imageid)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(binding.circleimageviewUser);
            } else {
                // With no image, any pending request is cancelled so a recycled row does not show
                // the previous user's avatar, and the default profile image is shown.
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
