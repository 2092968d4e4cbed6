/*
 * Uploads a video's thumbnail image together with its text metadata as one multipart request and
 * queues it asynchronously, reporting back through the callback from the base request. The
 * constructor keeps the clip and file and calls resetCallCounter. `call()` first runs the base
 * call, then chooses between two `saveVideoProfile` overloads depending on whether the app has a
 * current company.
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

public class APISendVideoProfile extends APIBaseRequest {
    Video clip;
    File file;

    public APISendVideoProfile (Video clip, File file) {
        this.clip = clip;
        this.file = file;
        // Called here so each new request object starts from the base class's reset counter state.
        resetCallCounter();
    }

    @Override
    public void call () {
        // The base call runs before the request is built, so the token from `getToken()` is read
        // after it.
        super.call();

        Call<Void> call;

        // With no company selected, the personal overload is used, which takes no company id.
        if(SelvoVexApp.getInstance().currentCompanie == null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), requestBody);
            call = ApiUtils.getAPIService().saveVideoProfile(
                    getToken(),
                    body,
                    RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getCategoryid()));

            call.enqueue(getBaseCallback());

        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("thumbnail", clip.getVideoid(), requestBody);
            // This company overload has the same parts as the personal one, plus the current
            // company's id passed right after the token.
            call = ApiUtils.getAPIService().saveVideoProfile(
                    getToken(),
                    SelvoVexApp.getInstance().currentCompanie.getId(),
                    body,
                    RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getVideoid()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getThumbnailchecksum()),
                    RequestBody.create(MediaType.parse("text/plain"), clip.getCategoryid()));

            call.enqueue(getBaseCallback());

        }
    }
}
