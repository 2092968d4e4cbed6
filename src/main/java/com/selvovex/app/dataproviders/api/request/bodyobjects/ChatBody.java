/*
 * Request body holding a single user id, which Gson writes under the JSON key "userid2"; the
 * no-argument constructor leaves it null.
 */
package com.selvovex.app.dataproviders.api.request.bodyobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatBody {

    @SerializedName("userid2")
    @Expose
    private String userid2;


    public ChatBody() {
    }

    public ChatBody(String userid2) {
        this.userid2 = userid2;
    }


    public String getUserid2() {
        return userid2;
    }

    public void setUserid2(String userid2) {
        this.userid2 = userid2;
    }

}
