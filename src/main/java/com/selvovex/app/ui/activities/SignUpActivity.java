/*
 * Inflates the sign-up layout, binds a SignUpActivityViewModel to it, and passes the password
 * field to TextInputHelper to set its font and password transformation.
 */
package com.selvovex.app.ui.activities;

import android.databinding.DataBindingUtil;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ContentSignUpBinding;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.utility.general.TextInputHelper;
import com.selvovex.app.viewmodels.activity.SignUpActivityViewModel;

public class SignUpActivity extends CommonActivity<SignUpActivityViewModel> {

    private ContentSignUpBinding binding;

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.content_sign_up);
        viewModel = new SignUpActivityViewModel(this);

        binding.setViewModel(viewModel);

        TextInputHelper.setDefaultFontAndPasswordTransformationToEditText(binding.textviewPassword);
    }
}
