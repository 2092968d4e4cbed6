/*
 * Lets the user search for users and invite them into the group passed in through the fragment
 * arguments. onCreateView first reads the group, then starts the shared SearchDataProvider and
 * clears its results. It then builds the binding and a view model holding that group, and wires up
 * the search box and the results list. Submitting a query calls viewModel.searchUsers, and tapping
 * a result row calls viewModel.sendInvitation with that row's position. The fragment also
 * announces its TAG on the EventBus so subscribers know it is now shown.
 */
package com.selvovex.app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentGroupAddMemberBinding;
import com.selvovex.app.dataproviders.firebase.SearchDataProvider;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.SearchResultRecyclerAdapter;
import com.selvovex.app.viewmodels.fragment.GroupAddMemberFragmentViewModel;

import org.greenrobot.eventbus.EventBus;

public class GroupAddMemberFragment extends CommonFragment<GroupAddMemberFragmentViewModel> {

  public static final String TAG = "GroupAddMember";
  private Group group;
  private FragmentGroupAddMemberBinding binding;

  /**
   * The adapter position goes straight to the view model, which owns the results list the adapter
   * displays, so the position indexes that same list.
   */
  private OnRecyclerItemClick onRecyclerItemClick = new OnRecyclerItemClick() {
    @Override public void onClick(int position, View v) {
      viewModel.sendInvitation(position);
    }
  };

  /**
   * Stores the group under "groupKey", the key getArgument reads back in onCreateView.
   */
  public static Fragment newInstance(final Group group) {
    Fragment fragment = new GroupAddMemberFragment();
    Bundle    bundle  = new Bundle();
    bundle.putParcelable("groupKey", group);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Must run before bindData, because the view model is constructed with the group field;
    // without a "groupKey" argument, group stays null and null is what the view model receives.
    getArgument();
    SearchDataProvider.getInstance().startSynchronization();
    // Runs before the recycler is attached to viewModel.results, so this happens before any
    // results are shown.
    SearchDataProvider.getInstance().clearResults();
    bindData(inflater, container);
    binding.searchView.setOnQueryTextListener(onSearchTextListener);
    // Called after the query listener is set, as the second search hook next to onQueryTextSubmit.
    viewModel.initSearchWatcher();
    setupRecycler();
    setHasOptionsMenu(true);
    EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
    return binding.getRoot();
  }

  private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_add_member, container, false);
    viewModel =  new GroupAddMemberFragmentViewModel(getActivity(), group);
    binding.setViewModel(viewModel);
    binding.executePendingBindings();
  }

  private void getArgument() {
    if (this.getArguments() != null && this.getArguments().containsKey("groupKey")) {
      group = this.getArguments().getParcelable("groupKey");
    }
  }

  private void setupRecycler() {
    // Needs the viewModel created in bindData; the adapter is built on viewModel.results and
    // stored back on the view model, and the false flag is passed through unchanged.
    viewModel.adapter  = new SearchResultRecyclerAdapter(viewModel.results, Glide.with(getActivity()), false);
    binding.recyclerviewSearchResults.setAdapter(viewModel.adapter);
    binding.recyclerviewSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));
    viewModel.adapter.setOnRecyclerItemClick(onRecyclerItemClick);
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    // Hides the first two items of the shared options menu, so the menu must hold at least two
    // items when this runs.
    menu.getItem(1).setVisible(false);
    menu.getItem(0).setVisible(false);
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The toolbar home arrow acts as a back press; the item still reaches super, whose result is
    // returned either way.
    if (item.getItemId() == android.R.id.home){
      getActivity().onBackPressed();
    }    return super.onOptionsItemSelected(item);
  }

  private SearchView.OnQueryTextListener onSearchTextListener = new SearchView.OnQueryTextListener() {
    // A search runs only on submit; returning false leaves the SearchView's default submit
    // handling in place.
    @Override public boolean onQueryTextSubmit(String query) {
      viewModel.searchUsers(query);
      return false;
    }

    // Typing alone does nothing here and is not consumed.
    @Override public boolean onQueryTextChange(String newText) {
      return false;
    }
  };
}
