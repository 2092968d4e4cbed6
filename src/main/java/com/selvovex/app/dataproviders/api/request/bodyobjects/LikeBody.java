package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for liking a clip; Gson writes the clip id under the key "clipid".
 */
public class LikeBody {

    @SerializedName("clipid")
    @Expose
    private String clipid;

    public LikeBody() {
    }

    public LikeBody(String clipid) {
        this.clipid = clipid;
    }

    public String getClipid() {
        return clipid;
    }

    public void setClipid(String clipid) {
        this.clipid = clipid;
    }
}
