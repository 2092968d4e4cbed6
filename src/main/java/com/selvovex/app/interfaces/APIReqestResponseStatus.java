/*
 * Callback that receives a request's success flag and numeric code.
 */
package com.selvovex.app.interfaces;

public interface APIReqestResponseStatus {

    void respons(boolean success, int code);

}
