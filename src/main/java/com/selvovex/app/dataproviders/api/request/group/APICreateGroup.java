/*
 * Creates a group from a GroupBody supplied at construction or replaced through setParams. call
 * reads the body at send time and uses the company-scoped createGroup variant only while a current
 * company is set.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APICreateGroup extends APIBaseRequest {

    GroupBody groupBody;

    public APICreateGroup(GroupBody group) {
        this.groupBody = group;
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().createGroup(getToken(), groupBody).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().createGroup(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), groupBody).enqueue(getBaseCallback());
        }


    }

    /**
     * Swaps in a new group body, which takes effect on the next call.
     */
    public void setParams(GroupBody group) {
        this.groupBody = group;
        resetCallCounter();
    }
}
