/*
 * Fetches one page of a chat timeline by id. setParams stores the offset and page size, and call
 * picks the endpoint overload with or without the current company id.
 */
package com.selvovex.app.dataproviders.api.request.chats;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIChatTimelineActions extends APIBaseRequest {

    protected static final int DEFAULT_LIMIT = 30;
    private String id;
    private long offset;
    /**
     * The constructor sets neither offset nor limit, so calling before setParams sends offset 0
     * and limit 0.
     */
    private int limit;


    public APIChatTimelineActions(String id) {
        this.id = id;
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().getChatTimelineClips(getToken(), id, limit, offset).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().getChatTimelineClips(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id, limit, offset).enqueue(getBaseCallback());
        }
    }

    /**
     * Uses DEFAULT_LIMIT, so setParams(60) asks for 30 items starting at offset 60.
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
