/*
 * Requests a single clip by the id from setParams, adding the current company id when one is set.
 * The reply goes to the base callback.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIGetClipByID extends APIBaseRequest {

    private static final int DEFAULT_LIMIT = 15;
    private String id;


    public APIGetClipByID() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        // Declared with Void, so the Retrofit call yields no typed body of its own; both branches
        // enqueue the same base callback.
        Call<Void> action;
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            action = ApiUtils.getAPIService().getClipById(getToken(), id);
            action.enqueue(getBaseCallback());
        } else {
            action = ApiUtils.getAPIService().getClipById(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id);
            action.enqueue(getBaseCallback());
        }
    }

    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
