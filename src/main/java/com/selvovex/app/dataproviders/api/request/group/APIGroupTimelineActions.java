/*
 * Fetches one page of clips from the timeline of the group given by id. The three setParams
 * overloads chain down to the three-argument one, which stores offset, limit and lastupdate. call
 * then picks one of four endpoint variants from two tests: whether a current company is set and
 * whether lastupdate is non-zero.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIGroupTimelineActions extends APIBaseRequest{

    private String id;

    /**
     * Zero means no last-update time, so the one- and two-argument overloads always select the
     * request without it.
     */
    private static final int DEFAULT_LASTUPDATE = 0;
    public static final int DEFAULT_LIMIT = 15;
    private long limit;
    private long offset;
    private long lastupdate;


    public APIGroupTimelineActions(String id) {
        this.id = id;
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            // A lastupdate of 0 drops the argument entirely instead of sending 0.
            if (lastupdate != 0) {
                ApiUtils.getAPIService().getGroupTimelineClips(getToken(), id,limit, offset, lastupdate).enqueue(getBaseCallback());
            } else {
                ApiUtils.getAPIService().getGroupTimelineClips(getToken(), id,limit, offset).enqueue(getBaseCallback());
            }
        } else {
            if (lastupdate != 0) {
                ApiUtils.getAPIService().getGroupTimelineClips(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id,limit, offset, lastupdate).enqueue(getBaseCallback());
            } else {
                ApiUtils.getAPIService().getGroupTimelineClips(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), id,limit, offset).enqueue(getBaseCallback());
            }
        }


    }

    /**
     * setParams(20) becomes setParams(20, 15, 0), giving offset 20, limit 15 and no last-update
     * filter.
     */
    public void setParams(long offset) {
        setParams(offset, DEFAULT_LIMIT);
    }

    public void setParams(long offset, int limit) {
        setParams(offset, limit, DEFAULT_LASTUPDATE);
    }

    public void setParams(long offset, long limit, long lastupdate) {
        this.offset = offset;
        this.limit = limit;
        this.lastupdate = lastupdate;
        resetCallCounter();
    }
}
