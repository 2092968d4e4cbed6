/*
 * Fetches one page of a user's clips, going through the company-scoped service method when the app
 * singleton holds a currentCompanie. setParams stores user id, offset, limit and lastupdate, and
 * call() reads them when it runs. A lastupdate of 0 leaves it out of the request.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIUserClipsActions extends APIBaseRequest{
    /**
     * Limit used by the two shorter setParams forms.
     */
    private static final int DEFAULT_LIMIT = 15;
    /**
     * Sentinel for "no lastupdate". call() compares against it to choose the argument list.
     */
    private static final int DEFAULT_LASTUPDATE = 0;
    private long offset;
    private int limit;
    private long lastupdate;
    private String userId;

    public APIUserClipsActions() {
        this.resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        Call call;
        // For example, setParams("u", 30) stores limit 15 and lastupdate 0, so the four-argument
        // getUserClips without lastupdate is used.
        if(this.lastupdate != APIUserClipsActions.DEFAULT_LASTUPDATE) {
            if(SelvoVexApp.getInstance().currentCompanie == null) {
                call = ApiUtils.getAPIService().getUserClips(getToken(), this.userId, this.limit, this.offset, this.lastupdate);
            }else {
                call = ApiUtils.getAPIService().getUserClips(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), this.userId, this.limit, this.offset, this.lastupdate);
            }
        }else {
            if(SelvoVexApp.getInstance().currentCompanie == null) {
                call = ApiUtils.getAPIService().getUserClips(getToken(), this.userId, this.limit, this.offset);
            }else {
                call = ApiUtils.getAPIService().getUserClips(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), this.userId, this.limit, this.offset);
            }
        }

        call.enqueue(this.getBaseCallback());
    }

    /**
     * Shorter forms fill in the defaults and all end in the four-argument setParams.
     */
    public void setParams(final String userId, final long offset) {
        this.setParams(userId, offset, APIUserClipsActions.DEFAULT_LIMIT);
    }

    public void setParams(final String userId, final long offset, final int limit) {
        this.setParams(userId, offset, limit, APIUserClipsActions.DEFAULT_LASTUPDATE);
    }

    /**
     * Also resets the call counter, so a reused instance starts counting again with each new set
     * of parameters.
     */
    public void setParams(final String userId, final long offset, final int limit, final long lastupdate) {
        this.offset = offset;
        this.limit = limit;
        this.lastupdate = lastupdate;
        this.userId = userId;
        this.resetCallCounter();
    }
}
