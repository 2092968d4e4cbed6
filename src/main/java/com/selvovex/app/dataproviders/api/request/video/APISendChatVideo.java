/*
 * Uploads a video's thumbnail image and its metadata for a chat as one multipart request. The
 * constructor takes the Video whose getters fill the text parts and the thumbnail file, so call()
 * needs no setParams. Each call builds the parts again and sends them through the chatVideo
 * overload, with or without the current company's id.
 */
package com.selvovex.app.dataproviders.api.request.video;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.Video;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class APISendChatVideo extends APIBaseRequest {


    File file  ;
    /**
     * Source of every text part and of the thumbnail part's file name; its getters are read when
     * call() runs, not in the constructor.
     */
    Video clip;

    public APISendChatVideo(Video v, File f) {
        this.clip = v;
        this.file = f;
        resetCallCounter();
    }

    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            RequestBody fileToUpload = RequestBody.create(MediaType.parse("image/*"), file);
            // The thumbnail part is named "thumbnail" and uses the video id as its file name, so
            // the id is sent both here and in the video id text part.
            MultipartBody.Part p = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), fileToUpload);

            // Text parts are passed by position in the order title, video id, privacy, thumbnail
            // checksum, chat id, so this order has to match the service method's parameters.
            Call<Void> call = ApiUtils.getAPIService().chatVideo(getToken(),p, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()), RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()), RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()), RequestBody.create(MediaType.parse("text/plain"), clip.getChatid()));
            call.enqueue(getBaseCallback());
        } else {
            RequestBody fileToUpload = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part p = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), fileToUpload);

            // Same parts as the branch above, with the company id placed right after the token.
            Call<Void> call = ApiUtils.getAPIService().chatVideo(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(),p, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()), RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()), RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()), RequestBody.create(MediaType.parse("text/plain"), clip.getChatid()));
            call.enqueue(getBaseCallback());

        }


    }

}
