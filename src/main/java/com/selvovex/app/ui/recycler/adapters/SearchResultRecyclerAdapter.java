/*
 * Lists SearchResult rows, handing each new view holder the Glide RequestManager and a flag for
 * showing its button. Both values are fixed per adapter at construction, and list handling comes
 * from CommonRecyclerAdapter.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.selvovex.app.databinding.RowSearchResultBinding;
import com.selvovex.app.kotlin.repository.data.SearchResult;
import com.selvovex.app.ui.recycler.viewholders.SearchResultViewHolder;

import java.util.Collection;

public class SearchResultRecyclerAdapter extends CommonRecyclerAdapter<SearchResult, SearchResultViewHolder> {
        /**
         * One instance is shared by every holder this adapter creates.
         */
        private final RequestManager glide;
        private final boolean isButtonShown;

        public SearchResultRecyclerAdapter(@Nullable Collection<SearchResult> items, RequestManager glide, boolean buttonSend) {
            super(items);
            this.glide = glide;
            this.isButtonShown = buttonSend;
        }
    /**
     * Sets the button flag to true, so callers that omit it get the same holders as passing true.
     */
    public SearchResultRecyclerAdapter(@Nullable Collection<SearchResult> items, RequestManager glide) {
        super(items);
        this.glide = glide;
        this.isButtonShown = true;
    }

        @Override
        public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowSearchResultBinding binding = RowSearchResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SearchResultViewHolder(binding, glide, isButtonShown);
        }
}
