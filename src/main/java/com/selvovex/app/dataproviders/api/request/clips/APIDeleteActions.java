/*
 * Sends a clip delete request for the id given to setParams, passing the id directly rather than
 * in a body. The company id is added when one is current.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIDeleteActions extends APIBaseRequest {

    /**
     * Null until setParams runs, so calling first sends a null id.
     */
    String id;

    public APIDeleteActions() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().deleteClipRequest(getToken(), id).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().deleteClipRequest(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id).enqueue(getBaseCallback());
        }
    }

    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
