/*
 * Fetches the video profile of one user whose id is stored by setParams. It sends that id with the
 * token and, when a company is selected, the current company's id; the response goes to the base
 * callback.
 */
package com.selvovex.app.dataproviders.api.request.video;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIGetVideoProfile extends APIBaseRequest {

    /**
     * Null until setParams runs; each later setParams replaces it and resets the call counter.
     */
    private String userID;

    public APIGetVideoProfile() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            Call<Void> call = ApiUtils.getAPIService().getVideoProfile(getToken(), userID);
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().getVideoProfile(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), userID);
            call.enqueue(getBaseCallback());

        }

    }


    public void setParams(String id) {
        userID = id;
        resetCallCounter();
    }
}
