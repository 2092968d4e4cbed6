/*
 * Binds a group row, filling in a group with a blank name from the GroupNameDataProvider cache
 * before building its GroupViewModel.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.text.TextUtils;

import com.selvovex.app.databinding.RowGroupBinding;
import com.selvovex.app.dataproviders.firebase.GroupNameDataProvider;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.viewmodels.viewholder.GroupViewModel;

public class GroupViewHolder extends CommonViewHolder<RowGroupBinding, Group>
{
    public GroupViewHolder(RowGroupBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(Group group) {
        if (TextUtils.isEmpty(group.getName())) {
            // On a cache hit the cached group is merged in with updateObject; on a miss
            // getGroupName is called with the id and this bind goes on with the name still blank.
            if (GroupNameDataProvider.getInstance().groupsData.containsKey(group.getId())) {
                group.updateObject(GroupNameDataProvider.getInstance().groupsData.get(group.getId()));
            } else {
                GroupNameDataProvider.getInstance().getGroupName(group.getId());
            }
        }
        GroupViewModel groupViewModel = new GroupViewModel(group);
        binding.setViewModel(groupViewModel);
   }

}
