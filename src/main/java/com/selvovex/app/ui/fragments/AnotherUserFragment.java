/*
 * Screen for another user. onCreateView inflates the layout, creates the view model and binds it,
 * then copies the "user" key and the shared-text extra from the arguments into the view model's
 * observable fields. It then enables the options menu and posts a fragment-change event on the
 * default EventBus. The home button hands off to the activity's back handling.
 */
package com.selvovex.app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentAnotherUserBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.viewmodels.fragment.AnotherUserFragmentViewModel;

import org.greenrobot.eventbus.EventBus;

public class AnotherUserFragment extends CommonFragment<AnotherUserFragmentViewModel>{

    public final static String TAG = "AnotherUserFragment";
    private FragmentAnotherUserBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        bindData(inflater,container);
        // Must run after bindData, since it writes into the view model that bindData creates.
        getExtras();
        setHasOptionsMenu(true);
        EventBus.getDefault().post(new ManageFragmentChangeEvent("AnotherUserFragment"));
        return binding.getRoot();
    }

    private void getExtras() {
        // Arguments are optional and each key is read only if present, so a missing key leaves
        // that field as it was.
        if(getArguments() != null ) {
            if (getArguments().containsKey("user")) {
                String key = getArguments().getString("user");
                this.viewModel.userKey.set(key);
            }

            if (getArguments().containsKey("android.intent.extra.TEXT")) {
                String key = getArguments().getString("android.intent.extra.TEXT");
                this.viewModel.userName.set(key);
            }
        }
    }

    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_another_user, container, false);
        viewModel = new AnotherUserFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // There is no early return, so the event also reaches the superclass and its result is
            // returned.
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
