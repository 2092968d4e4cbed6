/*
 * Asks the backend to delete this device's notification token, described by a DeviceBody, and
 * reports through the base request's callback.
 */
package com.selvovex.app.dataproviders.api.request;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.DeviceBody;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

public class APIDeleteTokenActions extends APIBaseRequest {

    private DeviceBody device;

    /**
     * Resets the call counter so each new request starts from a fresh count.
     */
    public APIDeleteTokenActions() {
        this.resetCallCounter();
    }

    @Override
    public void call() {
        // The base call() runs first, then the request is enqueued. When a current company is set,
        // its id is passed to the company-aware overload; otherwise the overload without a company
        // is used.
        super.call();

        ((SelvoVexApp.getInstance().currentCompanie == null) ?
                        ApiUtils.getAPIService().deleteNotificationsToken(super.getToken(), this.device) :
                        ApiUtils.getAPIService().deleteNotificationsToken(super.getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), this.device))
                .enqueue(super.getBaseCallback());
    }

    /**
     * Setting new parameters also resets the counter, so reusing one instance starts a fresh
     * count.
     */
    public void setParams(DeviceBody device) {
        this.device = device;
        this.resetCallCounter();
    }
}
