/*
 * Uploads an audio file together with its clip details as one multipart request, choosing the
 * overload with the current company id when one is set. The reply goes to the base callback.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.Clip;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class APISendAudioProfileClip extends APIBaseRequest {

    Clip clip;
    File file;

    public APISendAudioProfileClip(Clip clip, File file) {
        this.clip = clip;
        this.file = file;
        resetCallCounter();
    }

    @Override
    public void call() {
        super.call();
        Call<Void> action = null;
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("audio/*"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileBody);
            // Title, author id, category id and checksum each go as a separate text/plain part.
            // The category id is turned into text with String.valueOf, so 7 is sent as "7".
            action = ApiUtils.getAPIService().saveAudioProfile(getToken(), "close", filePart, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(clip.getCategoryid())), RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()));
            action.enqueue(getBaseCallback());
        } else {
            // Builds the same parts as the first branch; the only difference is the added company
            // id argument.
            RequestBody fileBody = RequestBody.create(MediaType.parse("audio/*"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileBody);
            action = ApiUtils.getAPIService().saveAudioProfile(getToken(), "close", SelvoVexApp.getInstance().currentCompanie.getId(), filePart, RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()), RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(clip.getCategoryid())), RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()));
            action.enqueue(getBaseCallback());
        }
    }
}
