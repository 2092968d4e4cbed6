/*
 * Lists Group items in rows whose counter is hidden when each row is created. The holder fills the
 * row, and CommonRecyclerAdapter supplies the list, change notifications and clicks.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.RowGroupBinding;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.recycler.viewholders.GroupViewHolder;

import java.util.Collection;

public class GroupsRecyclerAdapter extends CommonRecyclerAdapter<Group, GroupViewHolder> {

        public GroupsRecyclerAdapter(@Nullable Collection<Group> items) {
            super(items);
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_group, parent, false);
            // Hidden once, at creation; nothing in this adapter shows the counter again when the
            // row is reused.
            binding.textviewCounter.setVisibility(View.GONE);
            return new GroupViewHolder(binding);
        }
}
