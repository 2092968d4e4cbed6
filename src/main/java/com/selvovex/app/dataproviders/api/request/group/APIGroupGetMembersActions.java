/*
 * Fetches the members of the group given by id. The id can be replaced with setParams. call passes
 * the id along with the token, plus the current company's id when one is set.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIGroupGetMembersActions extends APIBaseRequest{

    private String id;

    public APIGroupGetMembersActions(String id) {
        this.id = id;
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().getGroupMembersById(getToken(), id).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().getGroupMembersById(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id).enqueue(getBaseCallback());
        }
    }

    /**
     * Points the same instance at another group before the next call.
     */
    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
