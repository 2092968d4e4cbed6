/*
 * Binds a follower-candidate row by wrapping the User in a FollowerViewModel and handing it to the
 * generated binding; a new view model is made on each bind.
 */
package com.selvovex.app.ui.recycler.viewholders;

import com.selvovex.app.databinding.RowFollowerCandidateBinding;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.viewmodels.viewholder.FollowerViewModel;

public class FollowerCandidateViewHolder extends CommonViewHolder<RowFollowerCandidateBinding, User>
{
    public FollowerCandidateViewHolder(RowFollowerCandidateBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(User user) {
        FollowerViewModel followerViewModel = new FollowerViewModel(user);
        binding.setViewModel(followerViewModel);
   }

}
