/*
 * Generic request callback that passes success, code and a typed payload.
 */
package com.selvovex.app.interfaces;

public interface APIReqestResponseStatusWithData<T> {

    void respons(boolean success, int code, T data);
}
