/*
 * Lets the user pick one group from a list and returns it to the caller. bindData builds the
 * binding and SelectGroupActivityViewModel, then onCreate sets up the toolbar with an up arrow and
 * a RecyclerView over viewModel.groups. Tapping a row asks the view model for a result Intent for
 * that position, returns it with RESULT_GROUP_SELECTED and finishes. Leaving by Back or the up
 * arrow sets no result.
 */
package com.selvovex.app.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ActivityGroupSelectionBinding;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.ui.recycler.adapters.GroupsRecyclerAdapter;
import com.selvovex.app.viewmodels.activity.SelectGroupActivityViewModel;
import com.selvovex.app.utility.constants.Constants;

public class GroupSelectionActivity extends CommonActivity<SelectGroupActivityViewModel> {

    private ActivityGroupSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding exists only if bindData ran inside super.onCreate.
        setupToolbar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must come after super.onCreate, because the adapter reads viewModel.groups and viewModel
        // is created in bindData.
        setupRecycler();
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_selection);
        viewModel = new SelectGroupActivityViewModel(this);

        binding.setViewModel(viewModel);
    }

    private void setupRecycler() {
        GroupsRecyclerAdapter adapter = new GroupsRecyclerAdapter(viewModel.groups);
        // onGroupClick is already set here even though it is declared further down, because field
        // initialisers run when the activity is constructed.
        adapter.setOnRecyclerItemClick(onGroupClick);

        binding.content.recyclerviewGroups.setAdapter(adapter);
        binding.content.recyclerviewGroups.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reads viewModel only when a row is tapped, so it is harmless that this listener is built
     * before bindData runs. The position passed in indexes the list the view model resolves it
     * against.
     */
    private OnRecyclerItemClick onGroupClick= new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View v) {
            Intent data = viewModel.getSelectionResultAsIntent(position);
            setResult(Constants.RequestResultCodes.RESULT_GROUP_SELECTED, data);
            finish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The up arrow acts like Back and leaves without setting a selection result.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
