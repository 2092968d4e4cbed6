/*
 * Creates a chat on the server and reports the result to a listener instead of the base callback.
 * call posts the ChatBody, then parses the JSON reply into a Chat whose name is always an empty
 * string. Each outcome first ends processing, then notifies the listener if one is set. Success
 * passes true, the HTTP code and the Chat. A non-2xx reply, an unreadable or unparsable body, or a
 * network failure passes false and a null Chat. setParams replaces the body to send.
 */
package com.selvovex.app.dataproviders.api.request.chats;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.interfaces.APIChatCreatedReqestResponseStatus;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.Chat;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APICreateChat extends APIBaseRequest {

    ChatBody chatBody;
    /**
     * Optional listener. Every callback path checks it for null, so without a listener the results
     * are silently dropped.
     */
    APIChatCreatedReqestResponseStatus apiChatCreatedReqestResponseStatus;

    public APICreateChat(ChatBody chatBody) {
        this.chatBody = chatBody;
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        // The two branches differ only in whether the current company id is passed to createChat;
        // each branch has its own copy of the response handling.
        Call<ResponseBody> action = null;
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            action = ApiUtils.getAPIService().createChat(getToken(), chatBody);
            action.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Processing is cleared before anything else, so this happens on success, on
                    // an error status and on a parse failure alike.
                    setProcessing(false);
                    if (response.isSuccessful()) {
                        try {
                            // The raw body is read into a string and parsed whole into a
                            // JSONObject; only the three keys below are read from it.
                            JSONObject jsonObj = new JSONObject(response.body().string());
                            Chat chatG = new Chat();
                            // getString throws JSONException if id, userid1 or userid2 is missing,
                            // which reports a failure to the listener.
                            chatG.setId(jsonObj.getString("id"));
                            chatG.setUserid1(jsonObj.getString("userid1"));
                            chatG.setUserid2(jsonObj.getString("userid2"));
                            // The name is not read from the reply; it is always set to an empty
                            // string rather than left null.
                            chatG.setName("");
                            // The counter is reset only after a parsed success; error replies,
                            // parse failures and network failures do not reset it here.
                            resetCallCounter();
                            if (apiChatCreatedReqestResponseStatus != null) {
                                apiChatCreatedReqestResponseStatus.respons(true, response.code(), chatG);
                            }

                        } catch (IOException e) {
                            // A body that can't be read or parsed is logged and reported to the
                            // listener as a failure.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            if (apiChatCreatedReqestResponseStatus != null) {
                                apiChatCreatedReqestResponseStatus.respons(false, response.code(), null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            if (apiChatCreatedReqestResponseStatus != null) {
                                apiChatCreatedReqestResponseStatus.respons(false, response.code(), null);
                            }
                        }

                    } else {
                        if (apiChatCreatedReqestResponseStatus != null) {
                            apiChatCreatedReqestResponseStatus.respons(false, response.code(), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    setProcessing(false);
                    if (apiChatCreatedReqestResponseStatus != null) {
                        apiChatCreatedReqestResponseStatus.respons(false, -668, null);
                    }
                }
            });
        } else {
            // Same request with the current company id added; the callback below mirrors the one
            // in the first branch.
            action = ApiUtils.getAPIService().createChat(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), chatBody);
            action.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    setProcessing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObj = new JSONObject(response.body().string());
                            Chat chatG = new Chat();
                            chatG.setId(jsonObj.getString("id"));
                            chatG.setUserid1(jsonObj.getString("userid1"));
                            chatG.setUserid2(jsonObj.getString("userid2"));
                            chatG.setName("");
                            resetCallCounter();
                            if (apiChatCreatedReqestResponseStatus != null) {
                                apiChatCreatedReqestResponseStatus.respons(true, response.code(), chatG);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            if (apiChatCreatedReqestResponseStatus != null) {
                                apiChatCreatedReqestResponseStatus.respons(false, response.code(), null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            if (apiChatCreatedReqestResponseStatus != null) {
                                apiChatCreatedReqestResponseStatus.respons(false, response.code(), null);
                            }
                        }

                    } else {
                        if (apiChatCreatedReqestResponseStatus != null) {
                            apiChatCreatedReqestResponseStatus.respons(false, response.code(), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    setProcessing(false);
                    if (apiChatCreatedReqestResponseStatus != null) {
                        apiChatCreatedReqestResponseStatus.respons(false, -668, null);
                    }
                }
            });
        }
    }

    /**
     * Replaces the body for the next call; it does not start the request.
     */
    public void setParams(ChatBody chatBody) {
        this.chatBody = chatBody;
        resetCallCounter();
    }

    /**
     * Must be set before the reply arrives, because the callbacks read the field at that time and
     * not when call runs.
     */
    public void setApiChatCreatedReqestResponseStatus(APIChatCreatedReqestResponseStatus apiChatCreatedReqestResponseStatus) {
        this.apiChatCreatedReqestResponseStatus = apiChatCreatedReqestResponseStatus;
    }
}
