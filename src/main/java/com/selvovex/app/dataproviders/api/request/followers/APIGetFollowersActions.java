/*
 * Fetches one page of the followers of the account given by id, with the page window held in limit
 * and offset. Callers set the window through setParams before call, which adds the current
 * company's id to the request only when the app has one.
 */
package com.selvovex.app.dataproviders.api.request.followers;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIGetFollowersActions extends APIBaseRequest{

    private String id;

    private static final int DEFAULT_LIMIT = 15;
    /**
     * Stays 0 until a setParams overload runs, since Java defaults int fields to 0.
     */
    private int limit;
    private long offset;

    public APIGetFollowersActions(String id) {
        this.id = id;
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().getListOfFollowers(getToken(), id, limit, offset).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().getListOfFollowers(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id, limit, offset).enqueue(getBaseCallback());
        }


    }

    /**
     * Pages with the default size, so setParams(30) gives limit 15 and offset 30.
     */
    public void setParams(long offset) {
        this.offset = offset;
        setParams(offset, DEFAULT_LIMIT);
    }

    public void setParams(long offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        resetCallCounter();
    }
}
