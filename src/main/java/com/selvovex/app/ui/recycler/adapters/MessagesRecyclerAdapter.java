/*
 * Lists message Clip items in rows inflated by layout id through DataBindingUtil and wrapped in a
 * MessagesViewHolder. Binding and click handling come from CommonRecyclerAdapter.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.RowMessageBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.recycler.viewholders.MessagesViewHolder;

import java.util.Collection;

public class MessagesRecyclerAdapter extends CommonRecyclerAdapter<Clip, MessagesViewHolder> {

    public MessagesRecyclerAdapter(@Nullable Collection<Clip> items) {
        super(items);
    }

    @Override
    public MessagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id selects the row layout, and the cast binding type has to match it for the
        // holder to work.
        RowMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_message, parent, false);
        return new MessagesViewHolder(binding);
    }
}
