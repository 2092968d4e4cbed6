/*
 * Shows strings as login-provider rows, each inflated from its binding and wrapped in a
 * ProviderViewHolder. Item storage, change notifications and click handling come from
 * CommonRecyclerAdapter.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvovex.app.databinding.RowLoginProviderBinding;
import com.selvovex.app.ui.recycler.viewholders.ProviderViewHolder;

import java.util.Collection;

public class AccountsRecyclerAdapter extends CommonRecyclerAdapter<String, ProviderViewHolder> {

    public AccountsRecyclerAdapter(@Nullable Collection<String> items) {
        super(items);
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowLoginProviderBinding binding = RowLoginProviderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProviderViewHolder(binding);
    }
}
