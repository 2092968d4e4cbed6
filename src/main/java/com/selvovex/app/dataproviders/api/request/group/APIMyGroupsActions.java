/*
 * Fetches one page of the current user's groups; no group or user id is passed, only the token and
 * the page window. setParams sets the window, and call uses the company-scoped endpoint when a
 * current company exists.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIMyGroupsActions extends APIBaseRequest{

    private static final int DEFAULT_LIMIT = 15;
    /**
     * Zero until setParams runs.
     */
    private int limit;
    private long offset;

    public APIMyGroupsActions() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().getMyGroups(getToken(), limit, offset).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().getMyGroups(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), limit, offset).enqueue(getBaseCallback());
        }


    }

    /**
     * setParams(0) requests the first 15 groups.
     */
    public void setParams(long offset) {
        setParams(offset, DEFAULT_LIMIT);
    }

    public void setParams(long offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        resetCallCounter();
    }
}
