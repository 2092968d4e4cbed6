/*
 * Screen bound to a LinkProvidersFragmentViewModel that is built directly with the activity each
 * time the view is created. onCreateView binds the layout, turns on the options menu and posts a
 * fragment-change event with TAG. The home (up) item goes back.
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
import com.selvovex.app.databinding.FragmentLinkProvidorsBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.viewmodels.fragment.LinkProvidersFragmentViewModel;

import org.greenrobot.eventbus.EventBus;

public class LinkProvidorsFragment extends CommonFragment<LinkProvidersFragmentViewModel> {
    /**
     * This value is what ManageFragmentChangeEvent carries for this screen.
     */
    public static final String TAG = "ChangePasswordFragment";

    private FragmentLinkProvidorsBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindData(inflater, container);
        // Without this, onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true);
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        return binding.getRoot();
    }

    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_providors, container, false);
        viewModel = new LinkProvidersFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home triggers a back press, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
