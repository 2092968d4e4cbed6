package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying one clip id, sent as "id" (report, block, audio profile delete).
 */
public class IdBody {

    @SerializedName("id")
    @Expose
    private String id;

    public IdBody() {
    }

    public IdBody(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
