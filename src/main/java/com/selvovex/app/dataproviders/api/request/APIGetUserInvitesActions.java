/*
 * Fetches the invites addressed to the signed-in user, with no parameters beyond the token.
 */
package com.selvovex.app.dataproviders.api.request;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIGetUserInvitesActions extends APIBaseRequest {


    public APIGetUserInvitesActions() {
        this.resetCallCounter();
    }


    @Override
    public void call() {
        // The company-aware overload is chosen only when SelvoVexApp holds a current company; the
        // reply goes to the base callback.
        super.call();
        ((SelvoVexApp.getInstance().currentCompanie == null) ?
                        ApiUtils.getAPIService().getUserInvites(super.getToken()) :
                        ApiUtils.getAPIService().getUserInvites(super.getToken(), SelvoVexApp.getInstance().currentCompanie.getId()))
                .enqueue(super.getBaseCallback());
    }




}
