/*
 * Tells the API service that the user has accepted the privacy terms. It sends only the token and,
 * when one is selected, the current company's id; setParams only resets the call counter.
 */
package com.selvovex.app.dataproviders.api.request.user;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APISetAcceptedPrivacyActions extends APIBaseRequest {


    public APISetAcceptedPrivacyActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        // currentCompanie is read at the moment call() runs, so the company selected then decides
        // which overload and id are used.
        if (SelvoVexApp.getInstance().currentCompanie == null){
            Call<Void> call = ApiUtils.getAPIService().setAcceptedprivacy(getToken());
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().setAcceptedprivacy(getToken(),SelvoVexApp.getInstance().currentCompanie.getId());
            call.enqueue(getBaseCallback());

        }

    }


    public void setParams() {
        resetCallCounter();
    }
}
