/*
 * Binds a following row by wrapping the User in a FollowingViewModel and setting it on the
 * RowFollowingBinding each time the row is bound.
 */
package com.selvovex.app.ui.recycler.viewholders;

import com.selvovex.app.databinding.RowFollowingBinding;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.viewmodels.viewholder.FollowingViewModel;

public class FollowingViewHolder extends CommonViewHolder<RowFollowingBinding, User>
{
    public FollowingViewHolder(RowFollowingBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(User user) {
        FollowingViewModel followingViewModel = new FollowingViewModel(user);
        binding.setViewModel(followingViewModel);
   }

}
