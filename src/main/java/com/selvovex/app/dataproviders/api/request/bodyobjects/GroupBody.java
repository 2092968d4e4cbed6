package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for creating a group, sent as "name"; it stays null until the setter runs.
 */
public class GroupBody {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
