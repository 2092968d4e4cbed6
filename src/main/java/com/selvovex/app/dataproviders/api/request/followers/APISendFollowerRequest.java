/*
 * Sends a follow request carrying the given FollowingBody. The body is fixed at construction,
 * since there is no setter. call uses the company-scoped endpoint variant when the app has a
 * current company, and the plain one otherwise.
 */
package com.selvovex.app.dataproviders.api.request.followers;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APISendFollowerRequest extends APIBaseRequest {

    FollowingBody followingBody;

    public APISendFollowerRequest(FollowingBody followingBody) {
        this.followingBody = followingBody;
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();

        // The company check runs on every call, so switching company between calls changes which
        // endpoint is used.
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().followerRequest(getToken(), followingBody).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().followerRequest(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), followingBody).enqueue(getBaseCallback());
        }


    }
}
