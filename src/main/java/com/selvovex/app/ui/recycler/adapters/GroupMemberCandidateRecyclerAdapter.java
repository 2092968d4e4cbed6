/*
 * Lists GroupMemberCandidate items as rows built from their generated binding and wrapped in a
 * GroupMemberCandidateViewHolder. Filling each row is left to the holder's bindData, and list
 * handling to CommonRecyclerAdapter.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.databinding.RowGroupMemberCandidateBinding;
import com.selvovex.app.kotlin.repository.data.group.GroupMemberCandidate;
import com.selvovex.app.ui.recycler.viewholders.GroupMemberCandidateViewHolder;

import java.util.Collection;

public class GroupMemberCandidateRecyclerAdapter extends CommonRecyclerAdapter<GroupMemberCandidate, GroupMemberCandidateViewHolder> {

        public GroupMemberCandidateRecyclerAdapter(@Nullable Collection<GroupMemberCandidate> items) {
            super(items);
        }

        @Override
        public GroupMemberCandidateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it; the RecyclerView attaches the row itself later.
            RowGroupMemberCandidateBinding binding = RowGroupMemberCandidateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new GroupMemberCandidateViewHolder(binding);
        }
}
