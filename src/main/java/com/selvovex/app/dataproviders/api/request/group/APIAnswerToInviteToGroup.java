/*
 * Sends the user's answer to a group invitation, carried in a GroupInviteBody. The body comes from
 * the constructor or a later setParams. call sends whichever body was set last, adding the current
 * company's id when the app has one.
 */
package com.selvovex.app.dataproviders.api.request.group;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIAnswerToInviteToGroup extends APIBaseRequest{

    GroupInviteBody groupBody;

    public APIAnswerToInviteToGroup(GroupInviteBody groupBody) {
        this.groupBody = groupBody;
        resetCallCounter();
    }

    @Override
    public void call() {

        super.call();

        if (SelvoVexApp.getInstance().currentCompanie == null) {
            ApiUtils.getAPIService().respToInviteToGroup(getToken(), groupBody).enqueue(getBaseCallback());
        } else {
            ApiUtils.getAPIService().respToInviteToGroup(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), groupBody).enqueue(getBaseCallback());
        }


    }

    /**
     * Lets one instance be reused for another answer; the new body replaces the old one before the
     * next call.
     */
    public void setParams(GroupInviteBody groupBody) {
        this.groupBody = groupBody;
        resetCallCounter();
    }
}
