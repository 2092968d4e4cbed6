/*
 * Uploads the thumbnail and metadata of a video posted as a reply to another video, in one
 * multipart request. The Video and thumbnail file come from the constructor, so call() runs
 * without setParams. Each call rebuilds the parts and uses the uploadReplayVideo overload with or
 * without the current company's id.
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

public class APISendReplyVideo extends APIBaseRequest {


    File file  ;
    /**
     * Holds the values for all text parts, including the parent id that links the reply, and the
     * thumbnail's file name.
     */
    Video clip;

    public APISendReplyVideo(Video v, File f) {
        this.clip = v;
        this.file = f;
        resetCallCounter();
    }

    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            RequestBody fileToUpload = RequestBody.create(MediaType.parse("image/*"), file);
            // The thumbnail image becomes a form part named "thumbnail" with the video id as its
            // file name.
            MultipartBody.Part p = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), fileToUpload);
            // Text parts in order: title, video id, parent id, privacy, thumbnail checksum. Unlike
            // chat and group uploads, the parent id comes third and no chat or group id is sent,
            // and the order must match the service method's parameters.
            Call<Void> call = ApiUtils.getAPIService().uploadReplayVideo(getToken(), p, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()), RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()), RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()), RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()));
            call.enqueue(getBaseCallback());

        } else {
            RequestBody fileToUpload = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part p = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), fileToUpload);
            // Same parts as the branch above, with the company id inserted right after the token.
            Call<Void> call = ApiUtils.getAPIService().uploadReplayVideo(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), p, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()), RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()), RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()), RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()));
            call.enqueue(getBaseCallback());

        }


    }

}
