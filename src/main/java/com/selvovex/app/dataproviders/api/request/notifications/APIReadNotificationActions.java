/*
 * Marks one notification as read. setParams stores its id, and call() sends that id twice: once as
 * a string argument and once inside a NotifiBody. The current company's id is added when one is
 * selected.
 */
package com.selvovex.app.dataproviders.api.request.notifications;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.NotifiBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIReadNotificationActions extends APIBaseRequest {


    /**
     * Notification id, which stays 0 until setParams runs, so setParams should come before call().
     */
    long id;

    public APIReadNotificationActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null){
            // String.valueOf turns the long id into its decimal text, e.g. 42 becomes "42", for
            // the string argument.
            Call<Void> call = ApiUtils.getAPIService().readNotifi(getToken(), String.valueOf(id), new NotifiBody(id));
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().readNotifi(getToken(),SelvoVexApp.getInstance().currentCompanie.getId(),String.valueOf(id), new NotifiBody(id));
            call.enqueue(getBaseCallback());
        }

    }


    public void setParams(long id) {
        this.id = id;
        resetCallCounter();
    }
}
