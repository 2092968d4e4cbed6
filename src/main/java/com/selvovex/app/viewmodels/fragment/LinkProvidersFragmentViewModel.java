/*
 * Offers click handlers for Facebook, Google and Twitter buttons on top of the shared base view
 * model. Each handler has an empty body.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.view.View;

import com.selvovex.app.viewmodels.CommonViewModel;

public class LinkProvidersFragmentViewModel extends CommonViewModel {

    public LinkProvidersFragmentViewModel(Activity context) {
        super(context);
    }

    public void onFacebookLoginButtonClick(View view) {}
    public void onGoogleLoginButtonClick(View view) {}
    public void onTwitterLoginButtonClick(View view) {}
}
