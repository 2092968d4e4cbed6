/*
 * Sends hideRequest with the stored id wrapped in an IdBody. The current company id is added when
 * present, and the reply goes to the base callback.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.IdBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIHideActions extends APIBaseRequest {

    /**
     * Null until setParams runs, so a call made before then sends a body carrying a null id.
     */
    String id;

    public APIHideActions() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().hideRequest(getToken(), new IdBody(id)).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().hideRequest(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), new IdBody(id)).enqueue(getBaseCallback());
        }
    }

    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
