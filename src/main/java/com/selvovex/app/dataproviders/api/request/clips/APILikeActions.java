/*
 * Sends likeRequest with the stored id wrapped in a LikeBody, picking the company-scoped overload
 * when a current company is set. The reply goes to the base callback.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.LikeBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APILikeActions extends APIBaseRequest {

    /**
     * The constructor takes no id, so this stays null until setParams runs.
     */
    String id;

    public APILikeActions() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().likeRequest(getToken(), new LikeBody(id)).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().likeRequest(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), new LikeBody(id)).enqueue(getBaseCallback());
        }
    }

    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
