/*
 * Provides a user search screen in which a toolbar SearchView sends submitted queries to
 * SearchFragmentViewModel, whose results feed a RecyclerView, and a tapped row asks the view model
 * to open its details. onCreateView creates the binding and view model first, starts
 * SearchDataProvider synchronization, clears old results, starts the view model's search watcher,
 * wires up the recycler and posts a ManageFragmentChangeEvent. It also runs any phrase passed
 * through newInstance. When the options menu is built later, the same phrase is placed into the
 * SearchView without being submitted, so the field matches the search that already ran.
 */
package com.selvovex.app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentSearchBinding;
import com.selvovex.app.dataproviders.firebase.SearchDataProvider;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.SearchResultRecyclerAdapter;
import com.selvovex.app.utility.general.DrawableHelper;
import com.selvovex.app.viewmodels.fragment.SearchFragmentViewModel;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends CommonFragment<SearchFragmentViewModel> {

    public static final String TAG = "SearchFragment";

    private FragmentSearchBinding binding;
    private SearchView searchView;
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Set only from the "searchPhrase" argument. It is used twice: to search at once in
     * onCreateView and to prefill the SearchView in onCreateOptionsMenu.
     */
    private String pendingSearchPhrase;

    public static Fragment newInstance(String searchPhrase) {
        Fragment f = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("searchPhrase", searchPhrase);
        f.setArguments(args);
        return f;
    }

    private OnRecyclerItemClick onRecyclerItemClick = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View v) {
            // Only the adapter position is passed on; the view model decides what to open for it.
            viewModel.openDetailsView(position);
        }
    };

    private SearchView.OnQueryTextListener onSearchTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            viewModel.searchUsers(query);
            // Returning false leaves the SearchView's default submit handling in place after the
            // search has started.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Typing alone never searches; only a submit reaches searchUsers.
            return false;
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindData must come first because it creates viewModel, which every following step
        // dereferences.
        bindData(inflater,container);
        SearchDataProvider.getInstance().startSynchronization();
        // Results are cleared so that a previous search does not show in the new screen.
        SearchDataProvider.getInstance().clearResults();
        viewModel.initSearchWatcher();
        setupRecycler();

        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
        // Without this call onCreateOptionsMenu is not invoked and no SearchView is created.
        setHasOptionsMenu(true);
        checkForPendingSearchRequest();

        return binding.getRoot();
    }

    private void checkForPendingSearchRequest() {
        if(getArguments() != null) {
            if(getArguments().containsKey("searchPhrase")) {
                pendingSearchPhrase = getArguments().getString("searchPhrase");
                // The search runs before the menu exists; the phrase is kept so that
                // onCreateOptionsMenu can show it later.
                viewModel.searchUsers(pendingSearchPhrase);
            }
        }
    }


    private void setupRecycler() {
        // The adapter is stored on the view model and built from viewModel.results, so search
        // results reach the list through the view model.
        viewModel.adapter = new SearchResultRecyclerAdapter(viewModel.results, Glide.with(getActivity()));
        binding.recyclerviewSearchProfiles.setAdapter(viewModel.adapter);
        binding.recyclerviewSearchProfiles.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewModel.adapter.setOnRecyclerItemClick(onRecyclerItemClick);
    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_search, container, false);
        viewModel = new SearchFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }



    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The menu is cleared first so that only the items from menu_search remain.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if ( item != null ) {
            searchView = (SearchView) MenuItemCompat.getActionView(item);
        }

        if( searchView != null ) {

            try {
                setSearchViewStyle();
            }
            catch (Exception err ) {
                err.printStackTrace();
                Crashlytics.logException(err);
                // If styling throws, the error is logged and the screen is closed through a back
                // press, although the listener is still attached below.
                getActivity().onBackPressed();

            }
            if ( !TextUtils.isEmpty(pendingSearchPhrase) ) {
                // Passing false sets the text without submitting it, so the search already run in
                // onCreateView is not repeated.
                searchView.setQuery(pendingSearchPhrase,false);
            }
            searchView.setOnQueryTextListener(onSearchTextListener);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setSearchViewStyle() {
        // Expanding the view and then clearing focus shows the field open without giving it focus.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.search));
        searchView.clearFocus();
        // search_src_text is the SearchView's inner text field; the null check skips the custom
        // styling when that view is not found.
        EditText search_edit_text = (EditText) searchView.findViewById(R.id.search_src_text);
        if(search_edit_text != null) {
            search_edit_text.setHintTextColor(Color.GRAY);
            search_edit_text.setTextColor(Color.BLACK);
            search_edit_text.setBackgroundResource(R.drawable.search_bar_background);

            Drawable icon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_search);
            // The search icon is tinted black to match the text colour set above.
            DrawableHelper.setColorToDrawable(Color.BLACK, icon);
            search_edit_text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if ( id == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            getActivity().onBackPressed();
        }
        // Home/Up is treated as a back press, yet the call still falls through to super, and
        // super's return value is returned.
        return super.onOptionsItemSelected(item);
    }



}
