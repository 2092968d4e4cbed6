/*
 * Hosts the login layout through data binding. bindData inflates it, gives the mail field
 * viewModel.userLogins as drop-down suggestions and prepares the password field. onCreate then
 * installs the toolbar and hands the view model a callback through which it can ask the activity
 * to hide the soft keyboard.
 */
package com.selvovex.app.ui.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ActivityLoginBinding;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.utility.general.TextInputHelper;
import com.selvovex.app.utility.listeners.OnKaybordAction;
import com.selvovex.app.viewmodels.activity.LoginActivityViewModel;

public class LoginActivity extends CommonActivity<LoginActivityViewModel> {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(binding.toolbar);
        // Needs viewModel, which bindData created during super.onCreate. Until this line runs, the
        // view model has no keyboard callback.
        viewModel.setOnKaybordAction(onKaybordAction);
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        viewModel = new LoginActivityViewModel(this);

        binding.setViewModel(viewModel);

        // Raw ArrayAdapter over the view model's login list, using the single_line_drop_down
        // layout for each suggestion row.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.single_line_drop_down, viewModel.userLogins);
        binding.content.textviewMail.setAdapter(adapter);

        TextInputHelper.setDefaultFontAndPasswordTransformationToEditText(binding.content.textviewPassword);
    }

    /**
     * hide forwards to hideKeyboard, which this activity inherits rather than defines.
     */
    OnKaybordAction onKaybordAction = new OnKaybordAction() {
        @Override
        public void hide() {
            hideKeyboard();
        }
    };
}
