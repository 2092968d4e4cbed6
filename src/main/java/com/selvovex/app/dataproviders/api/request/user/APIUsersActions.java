/*
 * Fetches one page of users, but the query is sent only from the completion callback of a
 * TokenProvider created in call(). When that callback reports success, the stored token is
 * replaced with the app's current one and the request goes out with or without the current
 * company's id. When it reports failure, nothing is enqueued. setParams sets the paging values and
 * must run first.
 */
package com.selvovex.app.dataproviders.api.request.user;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import retrofit2.Call;

public class APIUsersActions extends APIBaseRequest {

    private long offset;
    private int limit;
    /**
     * Page size used when only an offset is given, so setParams(0) asks for up to 10000 users from
     * the start.
     */
    private static final int DEFAULT_LIMIT = 10000;
    /**
     * Replaced by a new provider on every call(), so only the latest call's callback is held here.
     */
    TokenProvider tokenProvider;

    public APIUsersActions() {
        resetCallCounter();
    }


    public void call() {
        super.call();
        // The user list is only requested once the token has been refreshed successfully
        tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
            @Override
            public void withStatus(boolean b) {
                if (b) {
                    // Rebuilds the auth value as "Bearer " plus the app's token before getToken()
                    // is read below, so the query carries the token as it stands after the
                    // refresh.
                    setToken("Bearer " + SelvoVexApp.getInstance().token);

                    if (SelvoVexApp.getInstance().currentCompanie == null){
                        Call<Void> call = ApiUtils.getAPIService().getListOfUsers(getToken(), limit, offset);
                        call.enqueue(getBaseCallback());
                    } else {
                        Call<Void> call = ApiUtils.getAPIService().getListOfUsers(getToken(),SelvoVexApp.getInstance().currentCompanie.getId(), limit, offset);
                        call.enqueue(getBaseCallback());
                    }

                }
            }
        });

    }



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
