/*
 * Lists User items in rows with a tick, inflating each row's binding into a CreatChatViewHolder.
 * The holder's bindData fills the row, and the list, change notifications and clicks come from
 * CommonRecyclerAdapter.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.databinding.RowUserWithTickBinding;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.recycler.viewholders.CreatChatViewHolder;

import java.util.Collection;

public class CreatChatRecyclerAdapter extends CommonRecyclerAdapter<User, CreatChatViewHolder> {

        public CreatChatRecyclerAdapter(@Nullable Collection<User> items) {
            super(items);
        }

        @Override
        public CreatChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowUserWithTickBinding binding = RowUserWithTickBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CreatChatViewHolder(binding);
        }
}
