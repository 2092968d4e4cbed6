/*
 * Requests one page of notifications, set by a limit and an offset, from the API service, adding
 * the current company's id when one is selected. setParams must run before call(), because limit
 * is an int that stays 0 until a setter gives it a value.
 */
package com.selvovex.app.dataproviders.api.request.notifications;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIGetNotificationsActions extends APIBaseRequest {

    private long offset;
    private int limit;
    /**
     * Page size used when only an offset is given, e.g. setParams(30) sends limit 15 and offset
     * 30.
     */
    private static final int DEFAULT_LIMIT = 15;

    public APIGetNotificationsActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null){
            Call<Void> call = ApiUtils.getAPIService().getListOfNotificatios(getToken(), limit, offset);
            call.enqueue(getBaseCallback());
        } else {
            Call<Void> call = ApiUtils.getAPIService().getListOfNotificatios(getToken(),SelvoVexApp.getInstance().currentCompanie.getId(), limit, offset);
            call.enqueue(getBaseCallback());

        }
    }



    public void setParams(long offset) {
        this.offset = offset;
        setParams(offset, DEFAULT_LIMIT);
    }

    /**
     * Stores both paging values and resets the call counter, as every setter in these request
     * classes does before a new call.
     */
    public void setParams(long offset, int limit) {
        this.offset = offset;
        this.limit = limit;
        resetCallCounter();
    }
}
