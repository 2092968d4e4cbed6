/*
 * Requests a page from getMyChats, using offset 0 and limit 25 until setParams changes them. The
 * current company id is included when one is set.
 */
package com.selvovex.app.dataproviders.api.request.chats;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIMyChatsActions extends APIBaseRequest {

    private long offset = 0;
    private long limit = 25;


    public APIMyChatsActions() {
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().getMyChats(getToken(), limit, offset).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().getMyChats(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), limit, offset).enqueue(getBaseCallback());
        }
    }

    /**
     * The one-argument form keeps a page size of 25, so setParams(50) asks for items from 50
     * onward, 25 at a time.
     */
    public void setParams(long offset) {
        setParams(offset, 25);
    }

    public void setParams(long offset, long limit) {
        this.offset = offset;
        this.limit = limit;
        resetCallCounter();
    }
}
