/*
 * Sends one request to the API service that deletes the user's notifications. The request is
 * scoped to the current company when one is selected. The call is enqueued, so its outcome arrives
 * later through the base callback.
 */
package com.selvovex.app.dataproviders.api.request.notifications;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIDelleteAllNotificationActions extends APIBaseRequest {


    public APIDelleteAllNotificationActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        // A null currentCompanie picks the overload without a company id. Otherwise that company's
        // id is passed right after the token.
        if (SelvoVexApp.getInstance().currentCompanie == null){
            Call<Void> call = ApiUtils.getAPIService().deleteListOfNotificatios(getToken());
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().deleteListOfNotificatios(getToken(),SelvoVexApp.getInstance().currentCompanie.getId());
            call.enqueue(getBaseCallback());
        }

    }


    public void setParams() {
        resetCallCounter();
    }
}
