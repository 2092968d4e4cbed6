/*
 * Sets up the post screen from the launching intent: the view model reads the voice clip, group,
 * chat, BIO and reply extras, and then the category spinner and the keyboard listener are wired.
 * Adding an image takes several steps. An ImageTakenEvent, received only between onStart and
 * onStop, records the request code, permissions are checked, and pickImage starts a camera or
 * gallery picker. The picker's answer comes back through onActivityResult, and the chosen images
 * reach the view model through one shared callback. pickerPath is kept in the saved state, so a
 * camera picker rebuilt after the activity is recreated can be reinitialized with it.
 */
package com.selvovex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ActivityRecordBinding;
import com.selvovex.app.events.ImageTakenEvent;
import com.selvovex.app.kotiln.tools.CategoriesPositionMapper;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.ui.widgets.RelativeLayoutWithDetectionSoftKeyboard;
import com.selvovex.app.utility.listeners.OnKaybordAction;
import com.selvovex.app.utility.multipicker.api.CameraImagePicker;
import com.selvovex.app.utility.multipicker.api.ImagePicker;
import com.selvovex.app.utility.multipicker.api.Picker;
import com.selvovex.app.utility.multipicker.api.callbacks.ImagePickerCallback;
import com.selvovex.app.utility.multipicker.api.entity.ChosenImage;
import com.selvovex.app.viewmodels.activity.RecordActivityViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Post screen for a recorded clip. MainActivityViewModel.goToPostScreen starts it with the audio
 * file id and, for replies, the parent seed, group, chat or BIO extras.
 */
public class RecordActivity extends CommonActivity<RecordActivityViewModel> {

    /**
     * Category ids in the order of the spinner entries after the hint. The order follows
     * CategoriesPositionMapper: Pregnancy, All things, Toddler, School, Off topic.
     */
    private static final int[] CATEGORY_IDS = {2, 3, 5, 4, 1};
    /**
     * RecordActivityViewModel.checkPermissions asks for camera and storage with this code.
     */
    private static final int IMAGE_PERMISSIONS_REQUEST = 12345;
    /**
     * Request codes carried by ImageTakenEvent. pickImage acts only on these two values and
     * ignores any other.
     */
    private static final int TAKE_PHOTO = 101;
    private static final int CHOOSE_PHOTO = 102;

    private ActivityRecordBinding binding;
    /**
     * The gallery picker that started the current request, kept so onActivityResult can submit the
     * result to it. It is null after recreation.
     */
    private ImagePicker imagePicker;
    /**
     * The camera picker that started the current request. It is rebuilt in onActivityResult if the
     * activity was recreated.
     */
    private CameraImagePicker cameraPicker;
    /**
     * Path returned by the camera picker's pickImage, stored in the instance state under
     * "picker_path".
     */
    private String pickerPath;
    /**
     * The image request waiting for the permission answer.
     */
    private int pendingImageRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera path so onActivityResult can reinitialize a new camera picker
            // after recreation.
            pickerPath = savedInstanceState.getString("picker_path");
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The calls below need viewModel to be set already, and bindData is where it is created.
        viewModel.setupVoicePlayer(intent);
        viewModel.getGroupDataFromIntent(extras);
        viewModel.getChatDataFromIntent(extras);
        viewModel.getBIODataFromIntent(extras);
        readReplyData(extras);

        // Lets the view model close the soft keyboard through the activity's hideKeyboard.
        viewModel.setOnKaybordAction(onKaybordAction);
        setupCategoryPicker(extras);
        setupKeyboardDetection();
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record);
        viewModel = new RecordActivityViewModel(this, getSupportFragmentManager());

        binding.setViewModel(viewModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only while the screen is started, so an image request posted while
        // the activity is stopped is not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so the path is in the bundle whatever the base class adds.
        outState.putString("picker_path", pickerPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * A parent seed key makes the clip a reply. The parent's title and privacy are the defaults of
     * the reply.
     */
    private void readReplyData(Bundle extras) {
        // With no extras the reply flag and the seed defaults are left untouched.
        if (extras == null) {
            return;
        }
        String parentSeedKey = extras.getString("parentSeedKey");
        viewModel.setParentSeedKey(parentSeedKey);
        // An empty or missing key counts as not a reply.
        viewModel.setReply(!TextUtils.isEmpty(parentSeedKey));

        String seedTitle = extras.getString("seedTitle");
        // An empty or missing title or privacy keeps the view model's own value.
        if (!TextUtils.isEmpty(seedTitle)) {
            viewModel.seed.get().setTitle(seedTitle);
        }
        String seedPrivacy = extras.getString("seedPrivacy");
        if (!TextUtils.isEmpty(seedPrivacy)) {
            viewModel.setSelectedPrivacy(seedPrivacy);
        }
    }

    /**
     * Only new seeds pick a category. The screen they were recorded on preselects it.
     */
    private void setupCategoryPicker(Bundle extras) {
        if (!viewModel.showCategory()) {
            // The picker is hidden and gets no listener, so viewModel.category keeps whatever
            // value it already has.
            viewModel.haveCategory.set(View.GONE);
            return;
        }

        String[] categories = {
                getString(R.string.category_pregnancy),
                getString(R.string.category_all_things),
                getString(R.string.category_toddler),
                getString(R.string.category_school),
                getString(R.string.category_off_topic)};
        // The widget puts the "Category" hint at position 0, which is why the listener below
        // subtracts one. For example, position 3 maps to CATEGORY_IDS[2] = 5 (Toddler).
        binding.pickCategory.initializeStringValues(categories, "Category");
        binding.pickCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint.
                viewModel.category = position == 0 ? -1 : CATEGORY_IDS[position - 1];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // -1 means no category is chosen.
                viewModel.category = -1;
            }
        });

        // The tag of the screen the clip was recorded on gives the spinner position. Position 0
        // leaves the hint selected and the category at -1.
        int position = CategoriesPositionMapper.Companion.positionByTag(viewModel.getFragmentTag(extras));
        binding.pickCategory.setSelection(position);
        // The category is also set here with the same mapping as the listener, so it matches the
        // preselection without waiting for a selection callback.
        viewModel.category = position == 0 ? -1 : CATEGORY_IDS[position - 1];
    }

    /**
     * The root layout measures how much the soft keyboard covers.
     */
    private void setupKeyboardDetection() {
        // Keyboard state is tracked only when the root layout is this custom type; otherwise
        // isKeyShowing is never updated from here.
        if (binding.getRoot() instanceof RelativeLayoutWithDetectionSoftKeyboard) {
            ((RelativeLayoutWithDetectionSoftKeyboard) binding.getRoot()).setSoftwareKeyListener(
                    new RelativeLayoutWithDetectionSoftKeyboard.SoftwareKeyListener() {
                        @Override
                        public void onSoftKeyboardShown(boolean isShowing) {
                            viewModel.isKeyShowing.set(isShowing);
                            viewModel.keyboradIsOpen(isShowing);
                        }

                        @Override
                        public void isSoftKeyboardShown(int keyboardHeight) {
                        }
                    });
        }
    }

    private OnKaybordAction onKaybordAction = new OnKaybordAction() {
        @Override
        public void hide() {
            hideKeyboard();
        }
    };

    //region IMAGES

    /**
     * Posted by the image sheet that addImage opens: 101 takes a photo, 102 picks one.
     */
    @Subscribe
    public void onImageTakenEvent(ImageTakenEvent event) {
        // Stored so onRequestPermissionsResult can resume the same request after the user answers.
        pendingImageRequest = event.getRequestCode();
        // If the permissions are missing, the view model requests them and the picking continues
        // in onRequestPermissionsResult.
        if (viewModel.checkPermissions(this)) {
            pickImage(pendingImageRequest);
        }
    }

    private void pickImage(int request) {
        switch (request) {
            case TAKE_PHOTO:
                // A new picker is built for each request, and all pickers share
                // imagePickerCallback.
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.shouldGenerateMetadata(true);
                cameraPicker.shouldGenerateThumbnails(false);
                cameraPicker.setImagePickerCallback(imagePickerCallback);
                cameraPicker.setCacheLocation(Picker.CACHE_LOCATION_EXTERNAL_PICTURES);
                // The camera picker returns the path its photo will be written to, and that path
                // is needed to rebuild the picker later.
                pickerPath = cameraPicker.pickImage();
                break;
            case CHOOSE_PHOTO:
                imagePicker = new ImagePicker(this);
                imagePicker.shouldGenerateMetadata(true);
                imagePicker.shouldGenerateThumbnails(false);
                imagePicker.setImagePickerCallback(imagePickerCallback);
                imagePicker.setCacheLocation(Picker.CACHE_LOCATION_EXTERNAL_PICTURES);
                imagePicker.pickImage();
                break;
        }
    }

    private ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(List<ChosenImage> list) {
            // Each chosen image is passed to the view model in list order. An empty list changes
            // nothing.
            for (ChosenImage image : list) {
                viewModel.setImage(image);
            }
        }

        @Override
        public void onError(final String s) {
            // The toast is posted to the UI thread because the callback is not assumed to run on
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RecordActivity.this, s, Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped without any message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == Picker.PICK_IMAGE_DEVICE) {
            // A null picker means the activity was recreated while the picker screen was open, so
            // an equivalent one is built here.
            if (imagePicker == null) {
                imagePicker = new ImagePicker(this);
                imagePicker.setCacheLocation(Picker.CACHE_LOCATION_EXTERNAL_PICTURES);
                imagePicker.setImagePickerCallback(imagePickerCallback);
            }
            imagePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(imagePickerCallback);
                cameraPicker.setCacheLocation(Picker.CACHE_LOCATION_EXTERNAL_PICTURES);
                // Points the new camera picker at the file the first picker created, using the
                // path restored in onCreate.
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != IMAGE_PERMISSIONS_REQUEST) {
            return;
        }
        for (int result : grantResults) {
            // One denied permission stops the request, and the user has to start again from the
            // image sheet.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty result, as when the permission dialog is dismissed, starts nothing.
        if (grantResults.length > 0) {
            pickImage(pendingImageRequest);
        }
    }

    //endregion
}
