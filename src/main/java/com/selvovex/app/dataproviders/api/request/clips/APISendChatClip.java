/*
 * Uploads a recorded audio clip to a chat, optionally with up to three images, as one multipart
 * request. The constructor stores the clip metadata, the audio file and the image list, and call()
 * turns them into form parts and enqueues a chatClip request with the base class callback. call()
 * picks one of eight request shapes: with or without the current company's id from the app
 * singleton, and with zero, one, two or three images. A list of more than three images produces no
 * request.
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

public class APISendChatClip extends APIBaseRequest {

	File file;

	/**
	 * Optional attachments: null or empty means audio only, sizes 1 to 3 add that many image parts
	 * in list order, and any larger size makes call() send nothing.
	 */
	ArrayList<File> images;

	/**
	 * Supplies every text field (title, author id, chat id, privacy, audio checksum and, when
	 * images are present, image checksum) and the base upload name for all file parts.
	 */
	Clip clip;

	/**
	 * Stores the three references as given without checking them, so an unsupported image count
	 * only shows its effect when call() runs.
	 */
	public APISendChatClip(Clip clip, File file, ArrayList<File> images) {
		this.clip = clip;
		this.file = file;
		this.images = images;

		resetCallCounter();
	}

	@Override
	public void call() {
		// Runs before any part is built and before the early return for unsupported image counts,
		// so the base class step happens even when nothing is enqueued.
		super.call();

		Call<Void> call;
		Callback callback;

		// The company is read from the app singleton when call() runs, not when the request is
		// constructed; null selects the overloads without a company id.
		if(SelvoVexApp.getInstance().currentCompanie == null){
			// The null test comes first so that size() is never called on a missing list; a null
			// list is treated like an empty one, and this branch sends no image checksum.
			if(images == null ||images.size() == 0){
				RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
				// The multipart field name is "file"; the server sees clip.getAudio() as the file
				// name whatever the local file is called.
				MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);
				// Java matches arguments to parameters by position, so the five text/plain parts
				// must stay in this order: title, author id, chat id, privacy, audio checksum.
				call = ApiUtils.getAPIService().chatClip(getToken(),
						body,
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getTitle()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getChatid()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()
						));
				// Every branch that sends something uses the same base callback, so response
				// handling does not depend on which of the eight shapes was chosen.
				callback = getBaseCallback();
			}else{
				// The list size selects the chatClip overload that takes exactly that many image
				// parts; three is the largest count handled.
				switch (images.size()){
					case 3:
						RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);

						RequestBody reqFile = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						// Every image part uses the form field "image0"; only the upload name
						// differs. For example, if clip.getAudio() returns a.m4a, the three parts
						// are named a.m4aImage0, a.m4aImage1 and a.m4aImage2.
						MultipartBody.Part bodyFile = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile);

						RequestBody reqFile1 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(1));
						MultipartBody.Part bodyFile1 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image1", reqFile1);

						RequestBody reqFile2 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(2));
						MultipartBody.Part bodyFile2 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image2", reqFile2);

						// Image parts follow the audio part in list order, and the text parts end
						// with a sixth field, the image checksum, which the no-image call lacks.
						call = ApiUtils.getAPIService().chatClip(getToken(), body,bodyFile, bodyFile1, bodyFile2,
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getChatid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					// Same as the three-image case with only images 0 and 1; the locals carry
					// numeric suffixes because all cases share one switch scope and names cannot
					// repeat.
					case 2:
						RequestBody file0 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body0 = MultipartBody.Part.createFormData("file", clip.getAudio(), file0);

						RequestBody reqFile01 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile01 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image0", reqFile01);

						RequestBody reqFile11 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(1));
						MultipartBody.Part bodyFile11 = MultipartBody.Part.createFormData("image0", clip.getAudio()+"Image1", reqFile11);

						call = ApiUtils.getAPIService().chatClip(getToken(), body0,bodyFile01, bodyFile11,
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getChatid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					// Single-image shape: the audio part, then image 0 named audio name plus
					// "Image0", then the six text fields.
					case 1:
						RequestBody file1 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", clip.getAudio(), file1);

						RequestBody reqFile12 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile12 = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", reqFile12);

						call = ApiUtils.getAPIService().chatClip(getToken(), body1, bodyFile12,
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getTitle()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getChatid()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getImagechecksum())
						);
						callback = getBaseCallback();
						break;
					// Only sizes above three reach here, because zero was handled before the
					// switch; returning skips enqueue, so no request is sent and no callback ever
					// fires.
					default:
						return;
				}
			}
		}else{
			// Same branching as above, but each overload also takes the company id, read again
			// from the singleton, right after the token.
			if(images == null ||images.size() == 0){
				RequestBody file = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
				MultipartBody.Part body = MultipartBody.Part.createFormData("file", clip.getAudio(), file);
				call = ApiUtils.getAPIService().chatClip(getToken(),
						SelvoVexApp.getInstance().currentCompanie.getId(),
						body,
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getTitle()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getChatid()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()
						),
						RequestBody.create(
								okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()
						));
				callback = getBaseCallback();
			}else{
				// Same size dispatch as the company-less path; only the added company id argument
				// differs.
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

						call = ApiUtils.getAPIService().chatClip(getToken(),
								SelvoVexApp.getInstance().currentCompanie.getId(),
								body,bodyFile, bodyFile1, bodyFile2,
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getChatid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getImagechecksum()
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

						call = ApiUtils.getAPIService().chatClip(getToken(),
								SelvoVexApp.getInstance().currentCompanie.getId(),
								body0,bodyFile01, bodyFile11,
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getTitle()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getChatid()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()
								),
								RequestBody.create(
										okhttp3.MediaType.parse("text/plain"), clip.getImagechecksum()
								)
						);
						callback = getBaseCallback();
						break;
					case 1:
						RequestBody file1 = RequestBody.create(okhttp3.MediaType.parse("audio/*"), this.file);
						MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", clip.getAudio(), file1);

						RequestBody reqFile12 = RequestBody.create(okhttp3.MediaType.parse("image/*"), images.get(0));
						MultipartBody.Part bodyFile12 = MultipartBody.Part.createFormData("image0", clip.getAudio() + "Image0", reqFile12);

						call = ApiUtils.getAPIService().chatClip(getToken(),
								SelvoVexApp.getInstance().currentCompanie.getId(),
								body1, bodyFile12,
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getTitle()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getAuthorid()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getChatid()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getPrivacy()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getFilechecksum()),
								RequestBody.create(okhttp3.MediaType.parse("text/plain"), clip.getImagechecksum())
						);
						callback = getBaseCallback();
						break;
					// As in the other path, more than three images returns before enqueue and
					// nothing is sent.
					default:
						return;
				}
			}
		}
		// Java's definite assignment rule ensures call and callback are set here, since every path
		// that reaches this line assigned both; Retrofit's enqueue sends the request
		// asynchronously and reports the result to the callback.
		call.enqueue(callback);
	}
}
