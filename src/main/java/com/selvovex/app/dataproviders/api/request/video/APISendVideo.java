/*
 * Uploads a standalone video's thumbnail image and its metadata as one multipart request. The
 * Video and thumbnail file are given to the constructor. call() rebuilds the parts each time and
 * picks the uploadVideo overload with or without the current company's id, handing the result to
 * the base callback.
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

public class APISendVideo extends APIBaseRequest {


    File file  ;
    /**
     * Provides title, video id, privacy and thumbnail checksum for the text parts, read when
     * call() runs.
     */
    Video clip;

    public APISendVideo( Video v, File f) {
        clip = v;
        this.file = f;
        resetCallCounter();
    }

    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            RequestBody fileToUpload = RequestBody.create(MediaType.parse("image/*"), file);
            // The image part is named "thumbnail" and uses the video id as its file name.
            MultipartBody.Part p = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), fileToUpload);
            // Only four text parts go out here, in the order title, video id, privacy, thumbnail
            // checksum, with no chat, group or parent id; the order must match the service
            // method's parameters.
            Call<Void> call = ApiUtils.getAPIService().uploadVideo(getToken(), p, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()), RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()), RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()));
            call.enqueue(getBaseCallback());

        } else {
            RequestBody fileToUpload = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part p = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), fileToUpload);
            // Same four text parts as the branch above, with the current company's id placed after
            // the token.
            Call<Void> call = ApiUtils.getAPIService().uploadVideo(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), p, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()), RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()), RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()));
            call.enqueue(getBaseCallback());

        }
    }



}
