/*
 * Holds the new name that Gson writes in this request body; the empty constructor leaves it null
 * until setUsername runs, and the other constructor sets it at once.
 */
package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for changing the user's name, sent as "username".
 */
public class UserNameBody {

    @SerializedName("username")
    @Expose
    private String username;

    public UserNameBody() {
    }

    public UserNameBody(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
