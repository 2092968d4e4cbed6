/*
 * Binds a chat row: it builds a ChatViewModel, fills in a member without a username from the
 * AuthorsNamesDataProvider cache, and loads the chat image with Picasso into the circular image
 * view.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowUserWithBadgeBinding;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.viewmodels.viewholder.ChatViewModel;
import com.squareup.picasso.Picasso;

public class ChatViewHolder extends CommonViewHolder<RowUserWithBadgeBinding, Chat>
{
    public ChatViewHolder(RowUserWithBadgeBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(Chat chat) {
        ChatViewModel userViewModel = new ChatViewModel(chat);
        // A blank username marks a member not yet resolved; when the cache holds a user under the
        // member id, that user replaces both the chat's member and the view model's user.
        if (TextUtils.isEmpty(chat.getMember().get().getUsername())) {
            if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(chat.getMember().get().getId())) {
                chat.getMember().set(AuthorsNamesDataProvider.getInstance().usersData.get(chat.getMember().get().getId()));
                userViewModel.user.set(AuthorsNamesDataProvider.getInstance().usersData.get(chat.getMember().get().getId()));
            }
            // The image loads only when the member has a non-empty id.
            if (!TextUtils.isEmpty(chat.getMember().get().getId())) {
                try {
                    loadimage(chat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            userViewModel.user.set(chat.getMember().get());
            loadimage(chat);
        }
        binding.setViewModel(userViewModel);
   }

    private void loadimage(Chat chat) {
        try {
            //if URL is present
            if (!TextUtils.isEmpty(chat.getChatImage())){
                String imageid = chat.getChatImage();
                // Cancelling first stops an earlier request made for a recycled row from landing
                // on this view after the new one.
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
