/*
 * Request callback that also carries a Chat; implementers must also supply the inherited
 * two-argument respons.
 */
package com.selvovex.app.interfaces;

import com.selvovex.app.kotlin.repository.data.Chat;

public interface APIChatCreatedReqestResponseStatus extends APIReqestResponseStatus{

    void respons(boolean success, int code, Chat chat);
}
