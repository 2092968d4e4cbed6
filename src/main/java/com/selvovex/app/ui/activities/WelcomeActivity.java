package com.selvovex.app.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.selvovex.app.BuildConfig;
import com.selvovex.app.R;
import com.selvovex.app.databinding.ContentWelcomeBinding;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.viewmodels.activity.WelcomeActivityViewModel;

/**
 * Launcher screen. A signed-in user is sent on to the main screen; otherwise it offers sign up,
 * log in and the social logins. Results of the social login screens come back through
 * onActivityResult to the view model.
 */
public class WelcomeActivity extends CommonActivity<WelcomeActivityViewModel> {

    private ContentWelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.checkIfUserIsLogged(getNotification(getIntent()));
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.content_welcome);
        viewModel = new WelcomeActivityViewModel(this);

        binding.setBuildConfig(new BuildConfig());
        binding.setViewModel(viewModel);
    }

    /**
     * The notification comes either as the parsed "noty" extra or, on a cold start from a push,
     * as the push's own extras.
     */
    private Notification getNotification(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null)
            return null;
        if (extras.containsKey("noty"))
            return extras.getParcelable("noty");
        if (extras.containsKey("group") || extras.containsKey("type"))
            return new Notification().fromExtra(extras);
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
