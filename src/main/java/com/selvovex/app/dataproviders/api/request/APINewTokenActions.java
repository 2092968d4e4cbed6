/*
 * Sends this device's notification token to the backend;
 * TokenProvider.sendNotificationTokenToServer builds and calls it.
 */
package com.selvovex.app.dataproviders.api.request;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.DeviceBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APINewTokenActions extends APIBaseRequest {

    private DeviceBody device;

    /**
     * Resets the counter so a freshly built request starts from a fresh count.
     */
    public APINewTokenActions() {
        this.resetCallCounter();
    }

    @Override
    public void call() {
        // The base call() runs before enqueueing. The device body must be set through setParams
        // first, and the current company id is added only when one is set.
        super.call();

        ((SelvoVexApp.getInstance().currentCompanie == null) ?
                        ApiUtils.getAPIService().sendNewNotificationsToken(super.getToken(), this.device) :
                        ApiUtils.getAPIService().sendNewNotificationsToken(super.getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), this.device))
                .enqueue(super.getBaseCallback());
    }

    /**
     * Storing a new device body also resets the counter, so the same instance can be sent again
     * for a new token.
     */
    public void setParams(DeviceBody device) {
        this.device = device;
        this.resetCallCounter();
    }
}
