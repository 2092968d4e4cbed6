/*
 * Builds one multipart upload for a new clip and queues it asynchronously. The parts are an audio
 * file, up to three images and the clip's text fields, each wrapped as an OkHttp part and passed
 * to the API service's saveClip. The constructor only stores its inputs, so nothing is sent until
 * call() runs. call() picks one of eight saveClip argument lists from two facts: whether the app
 * singleton holds a currentCompanie, whose id is then added, and whether the list holds zero, one,
 * two or three images. A list of four or more images ends call() without sending anything.
 */
package com.selvovex.app.dataproviders.api.request.clips;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.Clip;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Takes call(), getToken(), resetCallCounter() and getBaseCallback() from APIBaseRequest. This
 * class only assembles the parts and chooses the service method's argument list.
 */
public class APISendNewClip extends APIBaseRequest {

    /**
     * Supplies every text field and the part file names. It is read when call() runs, not when the
     * object is built, so changes made to it before call() are what get sent.
     */
    Clip clip;
    File file;
    /**
     * Optional image attachments. Null and empty are treated alike, and only sizes one to three
     * lead to a request.
     */
    ArrayList<File> images;

    /**
     * Keeps the given references as they are, then resets the call counter inherited from
     * APIBaseRequest before any call() is made.
     */
    public APISendNewClip(final Clip clip, final File file, final ArrayList<File> images) {
        this.clip = clip;
        this.file = file;
        this.images = images;
        this.resetCallCounter();
    }

    @Override
    public void call() {
        // Runs the base class's share of call() before the request is built. Nothing below uses a
        // result from it.
        super.call();
        // Assigned on every path that reaches the final enqueue. The default cases return early,
        // and that is what lets the compiler treat call as definitely assigned there.
        Call call;
        // With no company selected, the saveClip forms without a company id are used. The else
        // branch mirrors this one and only inserts currentCompanie.getId() right after the token.
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            // The null test must come first: short-circuit || stops before size(), which would
            // throw on a null list.
            if(images == null || images.size() == 0) {
                RequestBody fbody = RequestBody.create(MediaType.parse("audio/*"), file);
                // The part's file name comes from clip.getAudio(), not from the local File. The
                // server therefore receives the clip's audio name whatever the file on disk is
                // called.
                MultipartBody.Part bodyF = MultipartBody.Part.createFormData("file", clip.getAudio(), fbody);

                // Text parts go as text/plain in the fixed order title, author id, privacy,
                // category id, file checksum, and must match this saveClip form's parameter order.
                // Prefixing "" turns the category id into text whatever its type. No image
                // checksum is sent because there are no images.
                call = ApiUtils.getAPIService().saveClip(getToken(), bodyF,
                        RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                        RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()));
            }else {
                // Each case rebuilds the audio part and adds one part per image. Image file names
                // are the audio name plus "Image" and the index, so an audio name of "a.m4a" gives
                // "a.m4aImage0", "a.m4aImage1" and "a.m4aImage2".
                switch (images.size()) {
                    case 1:
                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageBody0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0 = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageBody0);

                        // Sends the same text parts as the no-image call plus the image checksum
                        // last. One image checksum value is sent however many images there are.
                        call = ApiUtils.getAPIService().saveClip(getToken(), filePart, image0,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    case 2:
                        // A switch body is a single scope, so fileRequestBody and filePart
                        // declared in case 1 are only reassigned here. Declaring them again would
                        // not compile.
                        fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageRequestBodyRequestBody_0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageRequestBodyRequestBody_0);

                        RequestBody imageRequestBodyRequestBody_1 = RequestBody.create(MediaType.parse("image/*"), images.get(1));
                        MultipartBody.Part image1_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image1", imageRequestBodyRequestBody_1);

                        // The two image parts follow the audio part by position, which selects the
                        // saveClip form taking two image parameters.
                        call = ApiUtils.getAPIService().saveClip(getToken(), filePart, image0_, image1_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    case 3:
                        fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        // Reuses the image0_ and image1_ variables declared in case 2; only
                        // image2_ is new in this case.
                        imageRequestBodyRequestBody_0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        image0_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageRequestBodyRequestBody_0);

                        imageRequestBodyRequestBody_1 = RequestBody.create(MediaType.parse("image/*"), images.get(1));
                        image1_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image1", imageRequestBodyRequestBody_1);

                        RequestBody imageRequestBodyRequestBody_2 = RequestBody.create(MediaType.parse("image/*"), images.get(2));
                        MultipartBody.Part image2_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image2", imageRequestBodyRequestBody_2);

                        // Three image parts by position select the three-image saveClip form. The
                        // text parts after them are the same as in the other image cases.
                        call = ApiUtils.getAPIService().saveClip(getToken(), filePart, image0_, image1_, image2_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    // A list of more than three images lands here and returns. No request is
                    // queued, so this call() never reaches the base callback.
                    default:
                        return;
                }
            }
        } else {
            // Company path: the same four shapes as above, chosen by the same null-or-empty test
            // and image count.
            if(images == null || images.size() == 0) {
                RequestBody fbody = RequestBody.create(MediaType.parse("audio/*"), file);
                MultipartBody.Part bodyF = MultipartBody.Part.createFormData("file", clip.getAudio(), fbody);

                // The company id is read from the singleton at this point and passed second,
                // between the token and the audio part.
                call = ApiUtils.getAPIService().saveClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), bodyF,
                        RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                        RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()));
            }else {
                // Same cases as the branch without a company. The only difference is the company
                // id argument in each saveClip call.
                switch (images.size()) {
                    case 1:
                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageBody0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0 = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageBody0);

                        // One image: audio part, image part, then the six text parts ending with
                        // the image checksum.
                        call = ApiUtils.getAPIService().saveClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), filePart,
                                image0,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    case 2:
                        fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageRequestBodyRequestBody_0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageRequestBodyRequestBody_0);

                        RequestBody imageRequestBodyRequestBody_1 = RequestBody.create(MediaType.parse("image/*"), images.get(1));
                        MultipartBody.Part image1_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image1", imageRequestBodyRequestBody_1);

                        // Two images, with the company id again read from the singleton for this
                        // call.
                        call = ApiUtils.getAPIService().saveClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), filePart,
                                image0_, image1_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    case 3:
                        fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        imageRequestBodyRequestBody_0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        image0_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageRequestBodyRequestBody_0);

                        imageRequestBodyRequestBody_1 = RequestBody.create(MediaType.parse("image/*"), images.get(1));
                        image1_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image1", imageRequestBodyRequestBody_1);

                        RequestBody imageRequestBodyRequestBody_2 = RequestBody.create(MediaType.parse("image/*"), images.get(2));
                        MultipartBody.Part image2_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image2", imageRequestBodyRequestBody_2);

                        // Three images: the largest list accepted on the company path.
                        call = ApiUtils.getAPIService().saveClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), filePart,
                                image0_, image1_, image2_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), "" + clip.getCategoryid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    default:
                        // More than three images ends call() here as well, without a request.
                        return;
                }
            }
        }
        // enqueue runs the request asynchronously and passes its outcome to the callback from
        // getBaseCallback(). call() returns without waiting for the response.
        call.enqueue(this.getBaseCallback());
    }
}
