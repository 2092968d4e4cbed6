/*
 * Adapter for rows of followed users that relies on CommonRecyclerAdapter for storage and binding
 * and adds only holder creation.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.databinding.RowFollowingBinding;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.recycler.viewholders.FollowingViewHolder;

import java.util.Collection;

public class TmpFollowingRecyclerAdapter extends CommonRecyclerAdapter<User, FollowingViewHolder> {

    public TmpFollowingRecyclerAdapter(@Nullable Collection<User> data) {
        super(data);
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, which needs the row to have no
        // parent when the holder is returned.
        RowFollowingBinding binding = RowFollowingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FollowingViewHolder(binding);
    }

}
