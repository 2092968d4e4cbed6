package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for marking a notification read; the notification id goes out as the number "id".
 */
public class NotifiBody {

    @SerializedName("id")
    @Expose
    private long id;

    public NotifiBody() {
    }

    public NotifiBody(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
