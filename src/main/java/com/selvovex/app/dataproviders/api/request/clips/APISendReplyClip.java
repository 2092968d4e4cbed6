/*
 * Builds one multipart upload for a reply clip and queues it asynchronously. It has the same
 * structure as the new-clip upload, but its text parts carry the parent clip id and no category
 * id. The constructor only stores the clip, audio file and image list. call() picks a replyClip
 * argument list from whether the app singleton holds a currentCompanie and whether zero, one, two
 * or three images are given. With four or more images it returns without sending.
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
 * Relies on APIBaseRequest for the token, the call counter and the callback. The class itself only
 * decides which replyClip form to call and with what parts.
 */
public class APISendReplyClip extends APIBaseRequest {

    /**
     * Supplies the title, author id, parent id, privacy, checksums and the audio name used for
     * part file names. It is read at call() time.
     */
    Clip clip;
    File file;
    /**
     * Optional images. Null or empty means an audio-only reply, and more than three means nothing
     * is sent.
     */
    ArrayList<File> images;

    /**
     * Stores the arguments without copying them and resets the inherited call counter so the
     * request starts from a fresh count.
     */
    public APISendReplyClip(final Clip clip, final File file, final ArrayList<File> images) {
        this.clip = clip;
        this.file = file;
        this.images = images;
        this.resetCallCounter();
    }

    @Override
    public void call() {
        // The base class's share of call() runs first. The request built below does not depend on
        // it.
        super.call();
        // Declared as Call<Void>, so the replyClip methods return a call with no typed response
        // body. Every path either assigns it or returns before enqueue.
        Call<Void> call;

        // Without a company the replyClip forms lacking a company id are used. The else branch
        // repeats the same cases with currentCompanie.getId() after the token.
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            // The null test comes first so that size() is never called on a null list.
            if(images == null || images.size() == 0) {
                RequestBody fbody = RequestBody.create(MediaType.parse("audio/*"), file);
                // The part's file name is taken from clip.getAudio(), not from the File object.
                MultipartBody.Part bodyF = MultipartBody.Part.createFormData("file", clip.getAudio(), fbody);

                // Text parts are title, author id, parent id, privacy and file checksum in that
                // order, matching this replyClip form's parameters. Unlike the new-clip upload, no
                // category id is sent, and no image checksum since there are no images.
                call = ApiUtils.getAPIService().replyClip(getToken(), bodyF,
                        RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()));
            }else {
                switch (images.size()) {
                    case 1:
                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageBody0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0 = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageBody0);

                        // One image: the image part follows the audio part, and the image checksum
                        // is added after the file checksum.
                        call = ApiUtils.getAPIService().replyClip(getToken(), filePart, image0,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    case 2:
                        // The switch body shares one scope, so the variables declared in case 1
                        // are reassigned here, not declared again.
                        fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageRequestBodyRequestBody_0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageRequestBodyRequestBody_0);

                        RequestBody imageRequestBodyRequestBody_1 = RequestBody.create(MediaType.parse("image/*"), images.get(1));
                        MultipartBody.Part image1_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image1", imageRequestBodyRequestBody_1);

                        // Two image parts by position select the replyClip form with two image
                        // parameters.
                        call = ApiUtils.getAPIService().replyClip(getToken(), filePart, image0_, image1_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    case 3:
                        fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        // Reuses the image variables declared in case 2; only the third image's
                        // variables are declared here.
                        imageRequestBodyRequestBody_0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        image0_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageRequestBodyRequestBody_0);

                        imageRequestBodyRequestBody_1 = RequestBody.create(MediaType.parse("image/*"), images.get(1));
                        image1_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image1", imageRequestBodyRequestBody_1);

                        RequestBody imageRequestBodyRequestBody_2 = RequestBody.create(MediaType.parse("image/*"), images.get(2));
                        MultipartBody.Part image2_ = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image2", imageRequestBodyRequestBody_2);

                        // Three image parts: the largest count accepted. The text parts are
                        // unchanged from the one- and two-image cases.
                        call = ApiUtils.getAPIService().replyClip(getToken(), filePart, image0_, image1_, image2_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    // Four or more images return here, so no request is queued and the callback is
                    // not reached from this call().
                    default:
                        return;
                }
            }
        } else {
            // Company path, using the same null-or-empty test and image-count cases as the branch
            // above.
            if(images == null || images.size() == 0) {
                RequestBody fbody = RequestBody.create(MediaType.parse("audio/*"), file);
                MultipartBody.Part bodyF = MultipartBody.Part.createFormData("file", clip.getAudio(), fbody);

                // The company id is fetched from the singleton here and passed between the token
                // and the audio part.
                call = ApiUtils.getAPIService().replyClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), bodyF,
                        RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                        RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()));
            }else {
                // Cases one to three again, each adding the company id argument.
                switch (images.size()) {
                    case 1:
                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", clip.getAudio(), fileRequestBody);

                        RequestBody imageBody0 = RequestBody.create(MediaType.parse("image/*"), images.get(0));
                        MultipartBody.Part image0 = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", imageBody0);

                        // One image with a company: company id, audio part, image part, then the
                        // six text parts.
                        call = ApiUtils.getAPIService().replyClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), filePart, image0,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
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

                        // Two images with a company. Each image has its own part, but one shared
                        // image checksum is sent.
                        call = ApiUtils.getAPIService().replyClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), filePart,
                                image0_, image1_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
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

                        // Three images with a company.
                        call = ApiUtils.getAPIService().replyClip(getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), filePart,
                                image0_, image1_, image2_,
                                RequestBody.create(MediaType.parse("text/plain"), clip.getTitle()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getAuthorid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getParentid()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getPrivacy()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getFilechecksum()),
                                RequestBody.create(MediaType.parse("text/plain"), clip.getImagechecksum()));
                        break;
                    default:
                        // More than three images: the method returns without a request.
                        return;
                }
            }
        }
        // Queues the request asynchronously with the base class's callback. call() does not wait
        // for the reply.
        call.enqueue(this.getBaseCallback());
    }
}
