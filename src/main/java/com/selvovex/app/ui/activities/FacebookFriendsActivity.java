package com.selvovex.app.ui.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ActivityFacebookFriendsBinding;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.viewmodels.activity.FacebookFriendsActivityViewModel;

/**
 * Friends from Facebook, opened by FindFriendsActivityViewModel.inviteByFacebook. The view model
 * asks the Graph API for them as soon as it is created.
 */
public class FacebookFriendsActivity extends CommonActivity<FacebookFriendsActivityViewModel> {

    private ActivityFacebookFriendsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is assigned in bindData, which ran inside super.onCreate.
        setupToolbar(binding.toolbar);
        // Home goes back to FindFriendsActivity through CommonActivity.onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_facebook_friends);
        viewModel = new FacebookFriendsActivityViewModel(this);

        binding.setViewModel(viewModel);
    }

}
