/*
 * Binds a notification row: each bind builds a fresh NotificationViewModel from the Notification
 * and sets it on the binding, which drives the row's views from it.
 */
package com.selvovex.app.ui.recycler.viewholders;

import com.selvovex.app.databinding.RowNotificationBinding;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.viewmodels.viewholder.NotificationViewModel;

public class NotificationViewHolder  extends CommonViewHolder<RowNotificationBinding, Notification>
{
    public NotificationViewHolder(RowNotificationBinding itemBinding)
    {
        super(itemBinding);
    }

    @Override
    public void bindData(Notification notification)
    {
        NotificationViewModel notificationViewModel = new NotificationViewModel(notification);
        binding.setViewModel(notificationViewModel);
   }

}
