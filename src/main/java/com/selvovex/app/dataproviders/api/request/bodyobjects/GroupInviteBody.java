package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a group invite (POST) or the answer to one (PUT). statusid is only set on an
 * answer (2 join, 3 reject); while it is null Gson leaves the key out.
 */
public class GroupInviteBody {

    @SerializedName("groupid")
    @Expose
    private String groupid;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("statusid")
    @Expose
    private Long statusid;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getStatusid() {
        return statusid;
    }

    public void setStatusid(Long statusid) {
        this.statusid = statusid;
    }
}
