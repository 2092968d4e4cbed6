/*
 * Uploads an image file as a multipart request together with its checksum. Both values come from
 * the constructor, so no setParams step is needed. call() builds the parts again on each run and
 * picks the service overload with or without the current company's id.
 */
package com.selvovex.app.dataproviders.api.request.user;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class APISendImage    extends APIBaseRequest {


    File file;
    String filechecksum;


    /**
     * Takes the checksum first and the file second, the reverse of the field order.
     */
    public APISendImage( String filechecksum,File file) {
        this.filechecksum = filechecksum;
        this.file = file;
        resetCallCounter();
    }

    public void call() {
        super.call();
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", "image", RequestBody.create(MediaType.parse("image/*"), file));
            // The checksum travels as its own text/plain part next to the file part.
            Call<Void> call = ApiUtils.getAPIService().saveImage(getToken(), fileToUpload, RequestBody.create(MediaType.parse("text/plain"), filechecksum));
            call.enqueue(getBaseCallback());
        } else {
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", "image", RequestBody.create(MediaType.parse("image/*"), file));
            Call<Void> call = ApiUtils.getAPIService().saveImage(getToken(),SelvoVexApp.getInstance().currentCompanie.getId(), fileToUpload, RequestBody.create(MediaType.parse("text/plain"), filechecksum));
            call.enqueue(getBaseCallback());

        }


    }




}
