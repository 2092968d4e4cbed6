/*
 * Lists Chat items in rows with a round image, loading each chat's image with Picasso and falling
 * back to a bundled profile picture. Rows are created with their counter hidden. The image is set
 * before the shared base binding runs, and a failure while loading is logged so the row is still
 * bound.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowUserWithBadgeBinding;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.ui.recycler.viewholders.ChatViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Collection;

public class ChatsRecyclerAdapter extends CommonRecyclerAdapter<Chat, ChatViewHolder> {

        public ChatsRecyclerAdapter(@Nullable Collection<Chat> items) {
            super(items);
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowUserWithBadgeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_user_with_badge, parent, false);
            // Hidden once, at creation; nothing in this adapter shows the counter again when a row
            // is reused.
            binding.textviewCounter.setVisibility(View.GONE);
            return new ChatViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {
            try {
                // A null or empty image string takes the fallback branch; a null item throws here
                // and is caught below.
                if (!TextUtils.isEmpty(getItem(position).getChatImage())) {
                    String imageUrl = getItem(position).getChatImage();
                    // Rows are reused, so any pending load for this image view is cancelled first;
                    // otherwise an older request could finish later and put another chat's image
                    // here.
                    Picasso.with(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser.getContext()).cancelRequest(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser);// Image loading is done here using Picasso
                    Picasso.with(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser.getContext()).load(imageUrl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser);
                } else {
                    Picasso.with(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser.getContext()).cancelRequest(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser);// Image loading is done here using Picasso
                    Picasso.with(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(((RowUserWithBadgeBinding) holder.binding).circleimageviewUser);
                }
            }catch (Exception ex){
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }

            // Runs after the try block even when a caught exception stopped the image load, so
            // data binding and the click listener are still applied.
            super.onBindViewHolder(holder, position);
        }
}
