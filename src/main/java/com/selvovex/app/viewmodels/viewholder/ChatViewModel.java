/*
 * Row model for a chat item that holds the chat plus an observable user and an owner-visibility
 * flag for binding. It also supplies the binding adapter that loads profile pictures into image
 * views.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.squareup.picasso.Picasso;

public class ChatViewModel extends CommonItemViewModel<Chat> {
    public ObservableField<User> user = new ObservableField<>();
    public int isOwnerVisibility;

    public ChatViewModel(Chat data) {
        super(data);
    }

    /**
     * A null or empty url shows the default profile image. Any pending load on the view is
     * cancelled first, so a recycled row can't show the image a previous row asked for. Exceptions
     * are reported to Crashlytics and swallowed, so a bad image never breaks binding.
     */
    @BindingAdapter("bind:profileImageUrl")
    public static void profileImageUrl(ImageView view, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(view.getContext()).cancelRequest(view);
                Picasso.with(view.getContext()).load(url).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(view);
            } else {
                Picasso.with(view.getContext()).cancelRequest(view);
                Picasso.with(view.getContext()).load(R.mipmap.profile_color).into(view);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
