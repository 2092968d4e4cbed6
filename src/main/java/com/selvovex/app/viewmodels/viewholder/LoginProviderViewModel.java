/*
 * Row model that wraps a login provider with no state or behaviour of its own.
 */
package com.selvovex.app.viewmodels.viewholder;

import com.selvovex.app.kotlin.repository.data.user.LoginProvider;

public class LoginProviderViewModel extends CommonItemViewModel<LoginProvider> {

    public LoginProviderViewModel(LoginProvider data) {
        super(data);
    }
}
