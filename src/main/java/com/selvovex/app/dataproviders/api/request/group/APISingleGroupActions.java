/*
 * Fetches a single group by id. The constructor takes no id, so setParams must run first; until
 * then id is null and call passes null as the id. call adds the current company's id when one is
 * set.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APISingleGroupActions extends APIBaseRequest{

    private String id;

    public APISingleGroupActions() {
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().getGroupById(getToken(), id).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().getGroupById(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id).enqueue(getBaseCallback());
        }

    }

    public void setParams(String id) {
        this.id = id;
        resetCallCounter();
    }
}
