/*
 * Hosts the forgotten-password layout. bindData inflates it through data binding and attaches a
 * new ForgottenPasswordActivityViewModel, after which onCreate only installs the toolbar; the
 * activity adds no behaviour of its own.
 */
package com.selvovex.app.ui.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ActivityForgottenPasswordBinding;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.viewmodels.activity.ForgottenPasswordActivityViewModel;

public class ForgottenPasswordActivity extends CommonActivity<ForgottenPasswordActivityViewModel> {

    private ActivityForgottenPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on bindData having set binding during super.onCreate. Unlike the other screens
        // here, this toolbar gets no up arrow.
        setupToolbar(binding.toolbar);
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgotten_password);
        viewModel = new ForgottenPasswordActivityViewModel(this);

        binding.setViewModel(viewModel);
    }
}
