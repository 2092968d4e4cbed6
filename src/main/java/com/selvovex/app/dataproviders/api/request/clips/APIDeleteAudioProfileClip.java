/*
 * Sends deleteAudioProfile with the stored id wrapped in an IdBody, choosing the overload with the
 * current company id when one exists. The reply goes to the base callback.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.IdBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIDeleteAudioProfileClip extends APIBaseRequest {

    String id;

    public APIDeleteAudioProfileClip() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            // A new IdBody is built on every call, so a setParams between calls changes the id
            // sent next.
            ApiUtils.getAPIService().deleteAudioProfile(getToken(), new IdBody(id)).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().deleteAudioProfile(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), new IdBody(id)).enqueue(getBaseCallback());
        }
    }

    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
