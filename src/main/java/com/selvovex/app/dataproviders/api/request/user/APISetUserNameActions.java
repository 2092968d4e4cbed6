/*
 * Sends a new user name, stored by setParams, to the API service wrapped in a UserNameBody. The
 * current company's id is added when one is selected, and the result is reported through the base
 * callback.
 */
package com.selvovex.app.dataproviders.api.request.user;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.UserNameBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APISetUserNameActions extends APIBaseRequest {


    /**
     * Read only when call() runs, so the latest setParams before the call decides the name that is
     * sent.
     */
    String name;

    public APISetUserNameActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null){
            Call<Void> call = ApiUtils.getAPIService().setName(getToken(), new UserNameBody(name));
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().setName(getToken(),SelvoVexApp.getInstance().currentCompanie.getId(), new UserNameBody(name));
            call.enqueue(getBaseCallback());

        }


    }



    public void setParams(String name) {
        this.name = name;
        resetCallCounter();
    }
}
