/*
 * Fetches a single user by id from the backend and reports the reply through the base request's
 * callback.
 */
package com.selvovex.app.dataproviders.api.request;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIGetUserByIdActions extends APIBaseRequest {

    private String id;

    public APIGetUserByIdActions() {
        this.resetCallCounter();
    }

    @Override
    public void call() {
        // The id comes from setParams. If it was never set, a null id is passed to the service
        // call. The company id is added only when currentCompanie is non-null.
        super.call();

        ((SelvoVexApp.getInstance().currentCompanie == null) ?
                        ApiUtils.getAPIService().getUserById(super.getToken(), this.id) :
                        ApiUtils.getAPIService().getUserById(super.getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), this.id))
                .enqueue(super.getBaseCallback());
    }

    /**
     * Resets the counter along with the id, so each lookup starts with a fresh count.
     */
    public void setParams(String id) {
        this.id = id;
        this.resetCallCounter();
    }


}
