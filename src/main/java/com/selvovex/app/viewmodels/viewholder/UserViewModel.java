package com.selvovex.app.viewmodels.viewholder;

import com.selvovex.app.kotlin.repository.data.user.User;

/**
 * Row model for a user in the chat creation list. CreatChatViewHolder builds it with null and sets
 * the avatar itself.
 */
public class UserViewModel extends CommonItemViewModel<User> {

    public UserViewModel(User data) {
        super(data);
    }
}
