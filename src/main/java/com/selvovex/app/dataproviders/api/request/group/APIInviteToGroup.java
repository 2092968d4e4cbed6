/*
 * Sends an invitation to a group, described by a GroupInviteBody. The body is set at construction
 * and can be replaced with setParams. call adds the current company's id to the request when the
 * app has a current company.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIInviteToGroup extends APIBaseRequest{

    GroupInviteBody groupBody;

    public APIInviteToGroup(GroupInviteBody groupInfo) {
        this.groupBody = groupInfo;
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().inviteToGroup(getToken(), groupBody).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().inviteToGroup(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), groupBody).enqueue(getBaseCallback());
        }


    }

    /**
     * Replaces the invitation so the instance can send another one on its next call.
     */
    public void setParams(GroupInviteBody groupInfo) {
        this.groupBody = groupInfo;
        resetCallCounter();
    }
}
