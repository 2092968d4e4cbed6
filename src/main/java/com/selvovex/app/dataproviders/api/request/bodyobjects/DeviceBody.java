/*
 * Request body carrying a session id and a session token, which Gson writes under the keys
 * "sessionid" and "sessiontoken".
 */
package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceBody {
    @SerializedName("sessionid")
    @Expose
    private String sessionid;
    @SerializedName("sessiontoken")
    @Expose
    private String sessiontoken;


    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessiontoken() {
        return sessiontoken;
    }

    public void setSessiontoken(String sessiontoken) {
        this.sessiontoken = sessiontoken;
    }

}
