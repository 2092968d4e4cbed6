/*
 * Lists Notification items in rows built from their generated binding and wrapped in a
 * NotificationViewHolder. The base adapter handles items, notifications and clicks.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.databinding.RowNotificationBinding;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.ui.recycler.viewholders.NotificationViewHolder;

import java.util.Collection;

public class NotificationsRecyclerAdapter extends CommonRecyclerAdapter<Notification, NotificationViewHolder> {

        public NotificationsRecyclerAdapter(@Nullable Collection<Notification> items) {
            super(items);
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Not attached to the parent here, because the RecyclerView adds the row view itself
            // once the holder is returned.
            RowNotificationBinding binding = RowNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NotificationViewHolder(binding);
        }

}
