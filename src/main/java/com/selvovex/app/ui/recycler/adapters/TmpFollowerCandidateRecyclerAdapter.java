/*
 * Adapter for follower-candidate rows. It adds only holder creation and leaves storage, item
 * lookup and binding to CommonRecyclerAdapter, which receives the possibly null collection
 * unchanged.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.databinding.RowFollowerCandidateBinding;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.recycler.viewholders.FollowerCandidateViewHolder;

import java.util.Collection;

public class TmpFollowerCandidateRecyclerAdapter extends CommonRecyclerAdapter<User, FollowerCandidateViewHolder> {

    public TmpFollowerCandidateRecyclerAdapter(@Nullable Collection<User> data) {
        super(data);
    }

    @Override
    public FollowerCandidateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated unattached (false) because the RecyclerView attaches the row
        // itself.
        RowFollowerCandidateBinding binding = RowFollowerCandidateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FollowerCandidateViewHolder(binding);
    }
}
