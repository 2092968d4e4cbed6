/*
 * Request body with one id, which Gson writes under the key "followingid"; it stays null until
 * setFollowingid is called.
 */
package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowingBody {

    @SerializedName("followingid")
    @Expose
    private String followingid;

    public String getFollowingid() {
        return followingid;
    }

    public void setFollowingid(String followingid) {
        this.followingid = followingid;
    }
}
