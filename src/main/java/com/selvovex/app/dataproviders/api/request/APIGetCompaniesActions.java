/*
 * Fetches the signed-in user's companies from the backend, with no parameters beyond the token.
 */
package com.selvovex.app.dataproviders.api.request;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIGetCompaniesActions extends APIBaseRequest {


    public APIGetCompaniesActions() {
        this.resetCallCounter();
    }


    @Override
    public void call() {
        // When a current company exists, its id is sent along; otherwise the overload that takes
        // only the token is used. The reply goes to the base callback.
        super.call();
        ((SelvoVexApp.getInstance().currentCompanie == null) ?
                        ApiUtils.getAPIService().getUserCompanies(super.getToken()) :
                        ApiUtils.getAPIService().getUserCompanies(super.getToken(), SelvoVexApp.getInstance().currentCompanie.getId()))
                .enqueue(super.getBaseCallback());
    }




}
