/*
 * Uploads a recorded audio clip to a group, optionally with up to three images, as one multipart
 * request. The constructor keeps the clip, the audio file and the image list, and call() converts
 * them into form parts and enqueues a groupClip request with the base callback. The request shape
 * depends on whether the app singleton holds a current company, which adds its id, and on whether
 * there are zero, one, two or three images. Lists longer than three return without sending
 * anything.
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
import retrofit2.Callback;

public class APISendGroupClip extends APIBaseRequest {

	File file;

	/**
	 * Image attachments: null and empty both mean audio only, one to three add image parts in list
	 * order, and four or more make call() return without a request.
	 */
	ArrayList<File> images;

	/**
	 * Source of all text parts (title, author id, group id, privacy, audio checksum, plus image
	 * checksum when images are sent) and of the base upload name for the file parts.
	 */
	Clip clip;

	/**
	 * Keeps the arguments as passed without validating them; the image count is only examined
	 * inside call().
	 */
	public APISendGroupClip(Clip clip, File file, ArrayList<File> images) {
		this.clip = clip;
		this.file = file;
		this.images = images;

		resetCallCounter();
	}
	@Override
	public void call() {
		// Called ahead of the early return for unsupported image counts, so the inherited step
		// runs whether or not a request is later enqueued.
		super.call();

		Call<Void> call;
		Callback callback;

		// Looked up on each call() rather than captured at construction, so a company chosen after
		// the request was built still applies; null uses the overloads with no company id.
		if(SelvoVexApp.getInstance().currentCompanie == null){
			// A null list short-circuits before size() is called and counts as no images; this
			// shape carries five text fields and no image checksum.
			if(images == null ||images.size() == 0){
				RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
				MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);
				// Arguments bind to groupClip parameters by position, so the order token, audio
				// part, title, author id, group id, privacy, audio checksum must be kept.
				call = ApiUtils.getAPIService().groupClip(getToken(),
						body,
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getTitle()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getAuthorid()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getGroupid()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getPrivacy()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getFilechecksum()
						));
				// One shared base callback serves all eight shapes, so success and failure
				// handling are the same for each.
				callback = getBaseCallback();
			}else{
				// The size chooses the groupClip overload with exactly that many image parts;
				// nothing beyond three is handled.
				switch (images.size()){
					case 3:
						RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);

						RequestBody reqFile = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						// All image parts share the field name "image0" and differ only by upload
						// name: with an audio name v.aac, images 0, 1 and 2 are sent as
						// v.aacImage0, v.aacImage1 and v.aacImage2.
						MultipartBody.Part bodyFile = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile);

						RequestBody reqFile1 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(1));
						MultipartBody.Part bodyFile1 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image1", reqFile1);

						RequestBody reqFile2 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(2));
						MultipartBody.Part bodyFile2 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image2", reqFile2);

						// Image parts come right after the audio part in list order; the text
						// parts add the image checksum as a sixth, final field.
						call = ApiUtils.getAPIService().groupClip(getToken(), body,bodyFile, bodyFile1, bodyFile2,
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getGroupid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					// Two-image shape mirroring case 3 without index 2; the suffixed local names
					// exist because switch cases share one scope.
					case 2:
						RequestBody file0 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body0 = MultipartBody.Part.createFormData("file", clip.getAudio(), file0);

						RequestBody reqFile01 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile01 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile01);

						RequestBody reqFile11 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(1));
						MultipartBody.Part bodyFile11 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image1", reqFile11);

						call = ApiUtils.getAPIService().groupClip(getToken(), body0,bodyFile01, bodyFile11,
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getGroupid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					// One image: the audio part, then image 0 named audio name plus "Image0", then
					// all six text fields.
					case 1:
						RequestBody file1 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", clip.getAudio(), file1);

						RequestBody reqFile12 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile12 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile12);

						call = ApiUtils.getAPIService().groupClip(getToken(), body1, bodyFile12,
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getGroupid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					// Only counts above three arrive here, since zero was handled earlier;
					// returning means the request is never enqueued and the callback never runs.
					default:
						return;
				}
			}
		}else{
			// Mirrors the branch above, except that each overload also receives the current
			// company's id right after the token.
			if(images == null ||images.size() == 0){
				RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
				MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);
				call = ApiUtils.getAPIService().groupClip(getToken(),
						SelvoVexApp.getInstance().currentCompanie.getId(),
						body,
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getTitle()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getAuthorid()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getGroupid()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getPrivacy()
						),
						RequestBody.create(
								MediaType.parse("text/plain"), clip.getFilechecksum()
						));
				callback = getBaseCallback();
			}else{
				// Same size dispatch as the company-less path, differing only by the company id
				// argument.
				switch (images.size()){
					case 3:
						RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);

						RequestBody reqFile = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile);

						RequestBody reqFile1 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(1));
						MultipartBody.Part bodyFile1 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image1", reqFile1);

						RequestBody reqFile2 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(2));
						MultipartBody.Part bodyFile2 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image2", reqFile2);

						call = ApiUtils.getAPIService().groupClip(getToken(),
								SelvoVexApp.getInstance().currentCompanie.getId(),
								body,bodyFile, bodyFile1, bodyFile2,
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getGroupid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					case 2:
						RequestBody file0 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body0 = MultipartBody.Part.createFormData("file", clip.getAudio(), file0);

						RequestBody reqFile01 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile01 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile01);

						RequestBody reqFile11 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(1));
						MultipartBody.Part bodyFile11 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image1", reqFile11);

						call = ApiUtils.getAPIService().groupClip(getToken(),
								SelvoVexApp.getInstance().currentCompanie.getId(),
								body0,bodyFile01, bodyFile11,
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getGroupid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					case 1:
						RequestBody file1 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", clip.getAudio(), file1);

						RequestBody reqFile12 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile12 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile12);

						call = ApiUtils.getAPIService().groupClip(getToken(),
								SelvoVexApp.getInstance().currentCompanie.getId(),
								body1, bodyFile12,
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getGroupid()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					// Four or more images again return without sending anything.
					default:
						return;
				}
			}
		}

		// Only paths that set both call and callback reach this line, as Java's definite
		// assignment requires; enqueue runs the upload asynchronously and delivers the outcome to
		// the base callback.
		call.enqueue(callback);
	}
}
