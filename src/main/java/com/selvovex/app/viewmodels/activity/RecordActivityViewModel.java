/*
 * Backs a screen that posts a recorded audio clip with a title, category, privacy and optional
 * images. The bundle readers set mode flags (BIO, reply, group, chat), and postSeed checks them in
 * a fixed order to pick one of five upload requests. setupVoicePlayer must run before playback or
 * posting, because audioFileId names the recording in the app's internal files directory, and the
 * player, the checksum, the upload and the deletion after success all use that path. Player events
 * feed playerState, whose callback recolors the play button. Picked images pass through
 * compressImage into images, and postSeed checksums and uploads them with the audio.
 */
package com.selvovex.app.viewmodels.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.clips.APISendAudioProfileClip;
import com.selvovex.app.dataproviders.api.request.clips.APISendChatClip;
import com.selvovex.app.dataproviders.api.request.clips.APISendGroupClip;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.dataproviders.api.request.clips.APISendReplyClip;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.fragments.bottomsheets.UserImageSettingsBottomSheet;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.general.Calculations;
import com.selvovex.app.utility.general.MD5;
import com.selvovex.app.utility.general.ViewHelper;
import com.selvovex.app.utility.media.VoicePlayer;
import com.selvovex.app.utility.multipicker.api.entity.ChosenImage;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.selvovex.app.utility.constants.Constants;

public class RecordActivityViewModel extends CommonViewModel {

    private int seedDepth;
    private String parentSeedKey;
    /**
     * File name of the recording under the internal files directory, set by setupVoicePlayer and
     * turned into a full path by getFilePath.
     */
    private String audioFileId;
    private boolean isReply = false;
    private String selectedPrivacy;
    private Group selectedGroup;
    private boolean isGroupRequest;
    private boolean isChatRequest;
    private boolean isBIO = false;
    /**
     * Used as the category id for BIO posts in place of category.
     */
    private int bioType;
    private Chat selectedChat;

    public String longitude = "0";
    public String latitude = "0";
    /**
     * -1 means no category was chosen; validateSeedData rejects -1 only when showCategory is true,
     * and postSeed sends 1 instead.
     */
    public int category = -1;
    public ObservableBoolean coursorVisible;
    public ObservableBoolean isKeyShowing;
    public ObservableField<Clip> seed;
    public ObservableInt postButtonBotMargin;
    public ObservableInt spinnerVisibility;
    public ObservableInt progressBarPercentage;
    public ObservableInt playButtonColor;
    /**
     * Values seen here: 1 when playback starts, 2 when it finishes, 3 on error, 4 when the play
     * button is tapped.
     */
    public ObservableInt playerState;
    public String speechLanguage;
    /**
     * Declared GONE, but the constructor sets it to VISIBLE for every instance.
     */
    public ObservableInt haveCategory = new ObservableInt(View.GONE);
    private int actionButtonColor;
    private int normalButtonColor;

    FragmentManager manager;
    /**
     * Files in the order they were picked; postSeed joins their checksums in that same order.
     */
    ArrayList<File> images;

    /**
     * Created by postSeed when an upload starts; the response handlers dismiss it, so they rely on
     * postSeed having set it first.
     */
    private ProgressDialog progress;
    /**
     * Dismisses the progress dialog on both a response and a failure, ignoring the body, so it
     * needs progress to be non-null by then.
     */
    private Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            progress.dismiss();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            progress.dismiss();
        }
    };


    //******************************************************************************************************************

    public RecordActivityViewModel(Activity activity, FragmentManager manager) {
        // The superclass call comes first so that context is available to the dimension and color
        // lookups that follow.
        super(activity);
        haveCategory.set(View.VISIBLE);
        initObservables();
        setupButtonColor();
        this.manager = manager;
        images = new ArrayList<>();
        // Privacy default, copied into the clip by postSeed unless setSelectedPrivacy changes it
        // first.
        selectedPrivacy = "Public";
    }

    private void initObservables() {
        coursorVisible = new ObservableBoolean(false);
        isKeyShowing = new ObservableBoolean(false);
        seed = new ObservableField<>(new Clip());
        // Starts as a dimension resource converted to pixels for this device.
        postButtonBotMargin = new ObservableInt(Calculations.getPixelValueFromDimen(context, R.dimen.record_activity_bottom_spacing));
        spinnerVisibility = new ObservableInt(View.VISIBLE);
        progressBarPercentage = new ObservableInt();
        // Stays -1 until the player state first changes.
        playButtonColor = new ObservableInt(-1);
        playerState = new ObservableInt();
        // ObservableInt only notifies when the value actually changes, so tapping play twice in a
        // row does not run the callback again.
        playerState.addOnPropertyChangedCallback(playerStateChanged());
    }

    /**
     * Only state 4 gives colorPrimary, and states 1, 2 and 3 give white; for example, a tap sets 4
     * (colored), then the player's start event sets 1 (white).
     */
    private Observable.OnPropertyChangedCallback playerStateChanged() {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // state 4 is set when the user starts playback
                playButtonColor.set((playerState.get() == 4) ? actionButtonColor : normalButtonColor);
            }
        };
    }

    private void setupButtonColor() {
        actionButtonColor = ContextCompat.getColor(context, R.color.colorPrimary);
        normalButtonColor = Color.WHITE;
    }

    /**
     * The intent must carry extras. If the "audioFileId" key is absent, the previous id is kept,
     * and the singleton player is pointed at that path.
     */
    public void setupVoicePlayer(Intent intent) {
        if (intent.getExtras().containsKey("audioFileId"))
            audioFileId = intent.getStringExtra("audioFileId");
        VoicePlayer.getInstance().setData(getFilePath());
        VoicePlayer.getInstance().addPlayerListener(new VoicePlayer.PlayerListener() {
            @Override
            public void onPlayStart() {
                setPlayerState(1);
            }

            @Override
            public void onPlayFinished() {
                setPlayerState(2);
            }

            @Override
            public void onPlayError() {
                setPlayerState(3);
            }
        });
    }

    /**
     * The tap sets state 4 after the start request, and later player events overwrite it with 1, 2
     * or 3.
     */
    public void onPlayButtonClick() {
        VoicePlayer.getInstance().startPlaying();
        setPlayerState(4);
    }

    /**
     * Joins the app's internal files directory and audioFileId with a slash.
     */
    private String getFilePath() {
        return String.format("%s/%s",
                context.getFilesDir().getAbsolutePath(),
                audioFileId
        );
    }

    /**
     * Hides the keyboard, validates the data, fills the shared Clip fields, and then sends one
     * request. Each request deletes the recording and leaves the screen on success, or shows the
     * error code and dismisses the dialog on failure.
     */
    public void postSeed() {
        if (onKaybordAction != null) {
            onKaybordAction.hide();
        }

        if (validateSeedData()) {
            progress = DialogHelper.showProgressDialog(context, R.string.uploading);
            // With no category chosen (-1), id 1 is sent; BIO posts overwrite this value further
            // down.
            seed.get().setCategoryid((category == -1) ? 1 : category);
            seed.get().setAudio(audioFileId);
            seed.get().setAuthorid(SelvoVexApp.getInstance().currentUser.user.getId());
            seed.get().setPrivacy(selectedPrivacy);
            Log.e("TO_DO", "nd global queue to sending users ");

            final File file = new File(getFilePath());
            // The checksum is taken from the same file that is uploaded.
            seed.get().setFilechecksum(MD5.calculateMD5(file));

            // Reset to an empty string so the loop's isEmpty test starts fresh on each post; with
            // two images the value becomes the first MD5, a comma, and then the second.
            seed.get().setImagechecksum("");
            if (images != null)
                for (File image : images) {
                    seed.get().setImagechecksum(
                            TextUtils.isEmpty(seed.get().getImagechecksum()) ?
                                    MD5.calculateMD5(image) :
                                    seed.get().getImagechecksum() + "," + MD5.calculateMD5(image));
                }

            // Only the first matching flag applies. The BIO request gets the audio file but not
            // the images, and its category becomes bioType.
            if (isBIO) {
                seed.get().setCategoryid(bioType);
                APISendAudioProfileClip apiSendNewClip = new APISendAudioProfileClip(seed.get(), file);
                apiSendNewClip.setApiReqestResponseStatus(new APIReqestResponseStatus() {
                    @Override
                    public void respons(boolean sukcess, int code) {
                        if (sukcess) {
                            // The recording is deleted only after a successful upload, so after a
                            // failure the same file can be posted again.
                            file.delete();
                            ViewHelper.closeViewIfPossible(context);
                        } else {
                            Toast.makeText(context, "Sending new clip error: " + code, Toast.LENGTH_LONG).show();
                            progress.dismiss();
                        }
                        progress.dismiss();
                    }
                });
                apiSendNewClip.call();

            } else if (isReply && !isGroupRequest) {
                // Replies carry parentSeedKey as the parent id. A reply flagged as a group request
                // skips this branch and goes out as a group clip.
                seed.get().setParentid(parentSeedKey);
                APISendReplyClip apiSendNewClip = new APISendReplyClip(seed.get(), file, images);
                apiSendNewClip.setApiReqestResponseStatus(new APIReqestResponseStatus() {
                    @Override
                    public void respons(boolean sukcess, int code) {
                        if (sukcess) {
                            file.delete();
                            ViewHelper.closeViewIfPossible(context);
                        } else {
                            Toast.makeText(context, "Sending new clip error: " + code, Toast.LENGTH_LONG).show();
                            progress.dismiss();
                        }
                        progress.dismiss();
                    }
                });
                apiSendNewClip.call();

            } else if (isGroupRequest) {
                // When the flag came from getGroupDataFromIntent, selectedGroup is non-null,
                // because that method clears the flag for a missing group.
                seed.get().setGroupid(selectedGroup.getId());
                APISendGroupClip apiSendNewClip = new APISendGroupClip(seed.get(), file, images);
                apiSendNewClip.setApiReqestResponseStatus(new APIReqestResponseStatus() {
                    @Override
                    public void respons(boolean sukcess, int code) {
                        if (sukcess) {
                            file.delete();
                            // Group and chat posts go back with onBackPressed instead of
                            // closeViewIfPossible.
                            context.onBackPressed();
                        } else {
                            Toast.makeText(context, "Sending new clip error: " + code, Toast.LENGTH_LONG).show();
                            progress.dismiss();
                        }
                        progress.dismiss();
                    }
                });
                apiSendNewClip.call();

            } else if (isChatRequest) {
                // selectedChat must be set whenever isChatRequest is true.
                seed.get().setChatid(selectedChat.getId());
                // Chat posts may have no title, and the request sends the title as a text part.
                if (seed.get().getTitle() == null) seed.get().setTitle("");
                APISendChatClip apiSendNewClip = new APISendChatClip(seed.get(), file, images);
                apiSendNewClip.setApiReqestResponseStatus(new APIReqestResponseStatus() {
                    @Override
                    public void respons(boolean sukcess, int code) {
                        if (sukcess) {
                            file.delete();
                            context.onBackPressed();
                        } else {
                            Toast.makeText(context, "Sending new clip error: " + code, Toast.LENGTH_LONG).show();
                            progress.dismiss();
                        }
                        progress.dismiss();
                    }
                });
                apiSendNewClip.call();

            } else {
                // This plain new clip is sent when no mode flag matched, and it is the only case
                // where the chosen category is kept.
                APISendNewClip apiSendNewClip = new APISendNewClip(seed.get(), file, images);
                apiSendNewClip.setApiReqestResponseStatus(new APIReqestResponseStatus() {
                    @Override
                    public void respons(boolean sukcess, int code) {
                        if (sukcess) {
                            file.delete();
                            ViewHelper.closeViewIfPossible(context);
                        } else {
                            Toast.makeText(context, "Sending new clip error: " + code, Toast.LENGTH_LONG).show();
                            progress.dismiss();
                        }
                        progress.dismiss();
                    }
                });
                apiSendNewClip.call();
            }
        }
    }

    /**
     * The bottom sheet only shows the picker; the chosen image comes back later through setImage.
     */
    public void addImage() {
        if (onKaybordAction != null) {
            onKaybordAction.hide();
        }

        UserImageSettingsBottomSheet imageSettings = new UserImageSettingsBottomSheet();
        imageSettings.show(manager, null);
    }

    /**
     * Only hides the keyboard.
     */
    public void addLink() {
        if (onKaybordAction != null) {
            onKaybordAction.hide();
        }
    }


    /**
     * Chat posts always pass. Other posts need a title, and they need a category only when
     * showCategory is true; the first failed check shows its dialog and returns false. For
     * example, a titled reply with category -1 passes.
     */
    public boolean validateSeedData() {
        if (!isChatRequest()) {
            if (TextUtils.isEmpty(seed.get().getTitle())) {
                DialogHelper.showOneOptionDialog(context, R.string.error, R.string.post_seed_empty_title);
                return false;
            } else if (showCategory() && category == -1) {
                DialogHelper.showOneOptionDialog(context, R.string.error, R.string.post_seed_empty_category);
                return false;
            }
        }
        return true;
    }

    public boolean showCategory() {
        // True only for plain new posts, when none of the reply, chat, group or BIO flags is set.
        return !isReply && !isChatRequest() && !isGroupRequest() && !isBIO();
    }

    public String getParentSeedKey() {
        return parentSeedKey;
    }

    public void setParentSeedKey(String parentSeedKey) {
        this.parentSeedKey = parentSeedKey;
    }

    public void setPlayerState(int state) {
        playerState.set(state);
    }

    public String getSelectedPrivacy() {
        return selectedPrivacy;
    }

    public void setSelectedPrivacy(String selectedPrivacy) {
        this.selectedPrivacy = selectedPrivacy;
    }

    public int getSeedDepth() {
        return seedDepth;
    }

    public void setSeedDepth(int seedDepth) {
        this.seedDepth = seedDepth;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setSelectedGroup(Group selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    /**
     * Either key triggers the read, and an absent key gives null or false.
     */
    public void getGroupDataFromIntent(Bundle bundle) {
        if (bundle != null && (bundle.containsKey("group")
                || bundle.containsKey("groupRequest"))) {

            selectedGroup = bundle.getParcelable("group");
            isGroupRequest = bundle.getBoolean("groupRequest");

            // A group request without a group is turned into a non-group post, so postSeed never
            // reaches the group branch with a null group from this path.
            if(selectedGroup == null)
                isGroupRequest = false;
        }
    }

    /**
     * Either key triggers the read; a missing "chat" leaves selectedChat null even when
     * "chatRequest" is true.
     */
    public void getChatDataFromIntent(Bundle bundle) {
        if (bundle != null && (bundle.containsKey("chat")
                || bundle.containsKey("chatRequest"))) {

            selectedChat = bundle.getParcelable("chat");
            isChatRequest = bundle.getBoolean("chatRequest");
        }
    }

    /**
     * Missing keys read as bio_type 0 and bio false.
     */
    public void getBIODataFromIntent(Bundle bundle) {
        if (bundle != null && (bundle.containsKey("bio")
                || bundle.containsKey("bio_type"))){

            bioType = bundle.getInt("bio_type");
            isBIO = bundle.getBoolean("bio");
        }
    }

    /**
     * Returns the literal string "null", not a null reference, when no source is given.
     */
    public String getFragmentTag(Bundle bundle) {
        if (bundle != null && bundle.containsKey("source")) {
            return bundle.getString("source", "null");
        } else return "null";
    }

    public boolean isGroupRequest() {
        return isGroupRequest;
    }

    public boolean isChatRequest() {
        return isChatRequest;
    }

    public void setChatRequest(boolean chatRequest) {
        isChatRequest = chatRequest;
    }

    public Chat getSelectedChat() {
        return selectedChat;
    }

    public void setSelectedChat(Chat selectedChat) {
        this.selectedChat = selectedChat;
    }

    public void onEditTextCLicked() {
        coursorVisible.set(true);
    }

    /**
     * The category spinner is hidden while the keyboard is open and shown again when it closes.
     */
    public void keyboradIsOpen(boolean open) {
        if (open)
            titleEditTextHaveFocus();
        else
            titleEditTextDontHaveFocus();
    }

    public void titleEditTextHaveFocus() {
        spinnerVisibility.set(View.GONE);
    }

    public void titleEditTextDontHaveFocus() {
        spinnerVisibility.set(View.VISIBLE);
    }

    public boolean isBIO() {
        return isBIO;
    }

    public boolean onTouchPostBySwipe(View view, MotionEvent event) {
        // Returning true consumes every touch event on the view.
        return true;
    }

    /**
     * Requests all three permissions together if any one is missing. The answer arrives in the
     * activity's permission result callback with Constants.REQUEST_CAMERA, and the false return
     * tells the caller to wait for it.
     */
    public boolean checkPermissions(Activity activity) {
        boolean cameraPermission = (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        boolean readExternalPermission = (PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean writeExternalPermission = (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        String[] permitions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!cameraPermission || !readExternalPermission || !writeExternalPermission) {
            ActivityCompat.requestPermissions(activity, permitions, Constants.REQUEST_CAMERA);
            return false;
        } else
            return true;
    }

    public void setImage(ChosenImage chosenImage) {
        // The stored file is the compressed copy, or the original image when compression gave up.
        File file = new File(compressImage(chosenImage.getOriginalPath()));
        images.add(file);
    }

    /**
     * Returns the path of a downscaled JPEG copy, at most 612 wide and 816 high, with the EXIF
     * rotation applied; the original image is left untouched. When memory or storage does not allow
     * the copy, the original path is returned instead.
     */
    public String compressImage(String imageUri) {
        // The content Uri is resolved to a file path first, because both decoding and EXIF reading
        // work on file paths.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // bmp is null after this bounds-only decode and is assigned again later.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // The width-to-height ratio picks which side limits the result; the limit ratio is 612/816
        // = 0.75.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            // On running out of memory, the original path is returned so setImage still gets a
            // usable file.
            return filePath;
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return filePath;
        }

        // After the full decode, options.outWidth and outHeight hold the decoded bitmap's size.
        // For example, a 1000-pixel-wide decode drawn onto a 612-pixel target gives ratioX 0.612,
        // so the sampled bitmap is stretched exactly onto the target.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling pivots on the canvas center, and the bitmap is drawn centered on the same point,
        // so after scaling it fills the canvas.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // Defaults to 0 when the tag is absent, which leaves the matrix as identity and the
            // image unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // EXIF orientation codes 6, 3 and 8 map to 90, 180 and 270 degrees, the same mapping
            // as calckRotation.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // A 90 or 270 degree rotation swaps the sides, so 612x459 becomes 459x612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filename = getFilename();
        try {
            // Writes JPEG at quality 80. If the file cannot be opened, the original path is
            // returned, and the stream is closed in finally on every path.
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filename;
    }

    public String getFilename() {
        // Images go to a fixed subfolder of external storage, which is created on first use.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in milliseconds with a .jpg suffix.
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        // Queries through the application context that FacebookSdk holds; a null cursor means the
        // string is treated as a plain file Uri and its path is used directly.
        Cursor cursor = FacebookSdk.getApplicationContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                // Reads the DATA column of the first row as the file path.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(index);
            } finally {
                // The cursor is closed even though the try block returns.
                cursor.close();
            }
        }
    }

    /**
     * Rounds each side's ratio to the target, takes the smaller one, and then raises it until the
     * sampled pixel count is at most twice the target's. Example: 4000x3000 to 612x459 gives 7,
     * and 12,000,000/49 = 244,898 stays under 561,816.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

//          calculate ratios of height and width to requested height and width

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

//          choose the smallest ratio as inSampleSize value, this will guarantee a final image with both dimensions
//          larger than or equal to the requested height and width.

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

//      this offers some additional logic in case the image has a strange aspect ratio. For example, a panorama may
//      have a much larger width than height. In these cases the total pixels might still end up being too large to
//      fit in memory, so we should be more aggressive with sample down the image (=larger inSampleSize).

        final float totalPixels = width * height;

//      anything more than 2x the requested pixels we'll sample down further.

        final float totalReqPixelCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Maps EXIF orientation codes to degrees, with 0 for any other code.
     */
    public float calckRotation(int orientation) {
        switch (orientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;

            default:
                return 0;
        }
    }
}
