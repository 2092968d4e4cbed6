/*
 * Asks the API service to mark all notifications as read, sending an EmptyBody as the request
 * body. The current company's id is added when one is selected, and the result arrives
 * asynchronously through the base callback.
 */
package com.selvovex.app.dataproviders.api.request.notifications;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.EmptyBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIReadAllNotificationActions extends APIBaseRequest {


    public APIReadAllNotificationActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null){
            // A fresh EmptyBody is built for each call and carries no data from this class.
            Call<Void> call = ApiUtils.getAPIService().readAllNotifi(getToken(), new EmptyBody());
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().readAllNotifi(getToken(),SelvoVexApp.getInstance().currentCompanie.getId(), new EmptyBody());
            call.enqueue(getBaseCallback());
        }
    }


    public void setParams() {

        resetCallCounter();
    }
}
