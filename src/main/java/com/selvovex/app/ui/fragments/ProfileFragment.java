/*
 * Shows a user's profile, either the signed-in user's own or another user's, picked from the
 * fragment arguments. onCreateView reads the user from the arguments and requests that user by id.
 * If that request throws, it signs out and returns only the bare view. Otherwise it starts the
 * audio-profile synchronization and loads the avatar from Firebase Storage. It then builds a tab
 * pager with three tabs for the owner and two for others, and attaches live follower and following
 * counters. New avatars come from an ImageTakenEvent received while the fragment is started; the
 * event opens the camera or gallery picker, onActivityResult hands the result back, and the
 * callback uploads the first image. Listeners are removed in onDestroyView and the audio provider
 * is cleared in onDestroy.
 */
package com.selvovex.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.databinding.FragmentProfileNewBinding;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.api.request.user.APIGetAudioProfile;
import com.selvovex.app.dataproviders.firebase.AudioprofileDataProvider;
import com.selvovex.app.dataproviders.firebase.CurrentUsersDataProvider;
import com.selvovex.app.events.ImageTakenEvent;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.other.IconsWithTextTabAdapter;
import com.selvovex.app.ui.pageadapters.ProfilePagerAdapter;
import com.selvovex.app.utility.multipicker.api.CameraImagePicker;
import com.selvovex.app.utility.multipicker.api.ImagePicker;
import com.selvovex.app.utility.multipicker.api.callbacks.ImagePickerCallback;
import com.selvovex.app.utility.multipicker.api.entity.ChosenImage;
import com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.selvovex.app.utility.constants.Constants;
import com.selvovex.app.utility.multipicker.api.Picker;

public class ProfileFragment extends CommonFragment<ProfileFragmentViewModel> {


    public static final String TAG = "ProfileFragment";
    public static final String ANOTHER_USER_TAG = "AnotherUserFragment";
    /**
     * Keeps up to three tabs alive on each side of the current one, which covers every tab this
     * screen builds.
     */
    public static final int PROFILE_PAGER_OFFSCREEN_LIMIT = 3;
    APIGetUserByIdActions apiGetUserByIdActions;
    /**
     * Static, so it is shared by all instances. It is set in bindData and cleared in onDestroy,
     * and uploadImage uses it only when viewModel is null.
     */
    private static ProfileFragmentViewModel localViewModel;
    private FragmentProfileNewBinding binding;
    private ImagePicker imagePicker;
    Context context;
    private CameraImagePicker cameraPicker;
    /**
     * Path returned by the camera picker. It is saved across recreation so the picker can be
     * rebuilt in onActivityResult.
     */
    private String pickerPath;
    /**
     * Set only once onCreateView has started the audio synchronization; onDestroy checks it so an
     * early return never clears a provider this screen did not start.
     */
    private boolean audioProfileStarted;
    /**
     * The two queries and their listeners are kept so that onDestroyView can detach exactly the
     * listeners attached here.
     */
    private Query followersQuery;
    private Query followingsQuery;
    private ValueEventListener followersListener;
    private ValueEventListener followingsListener;
    IconsWithTextTabAdapter tabAdapter;
    int[] iconsRes;
    FragmentStatePagerAdapter adapter;
    /**
     * The tab selected when setupPager runs; changing it later does not move an existing pager.
     */
    private int pagerPosition = 0;

    public ProfileFragment() {
       /* Required empty public constructor */
    }


    /**
     * For the signed-in user no arguments are set. For anyone else, or when user is null, the
     * bundle carries "id" and, if present, the parcelled "user" for getDataFromIntent to read.
     */
    public static Fragment newInstance(User user, String userId) {
        Fragment profileFragment;

        Log.e("TO_DO", "check if this is mee");
        if (user != null && user.getId().equals(SelvoVexApp.getInstance().currentUser.user.getId())) {
            profileFragment = new ProfileFragment();
        } else {

            profileFragment = new ProfileFragment();

            Bundle bundle = new Bundle();
            if (user != null)
                bundle.putParcelable("user", user);

            bundle.putString("id", userId);

            profileFragment.setArguments(bundle);

        }
        return profileFragment;
    }

    /**
     * Both callbacks post their UI work through runOnUiThread, so they may be called off the main
     * thread.
     */
    ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onError(String s) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onImagesChosen(List<ChosenImage> list) {
            // An empty result is ignored, and when several images arrive only the first is used.
            if (list.size() > 0) {
                ChosenImage image = list.get(0);
                // The upload is started before the preview is set, and the preview shows the view
                // model's tmpBm rather than the chosen file.
                uploadImage(image);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.imageviewProfile.setImageBitmap(viewModel.tmpBm);
                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     /* Inflate the layout for this fragment */
        context = getActivity();
        apiGetUserByIdActions = new APIGetUserByIdActions();


        bindData(inflater, container);

        // Fills viewModel.user from the arguments; every later step reads the user id from it.
        viewModel.getDataFromIntent(getArguments());

        // Any exception here, including one raised while reading the user's id, signs the user
        // out. The bare root view is then returned with no pager, image, counters or audio
        // synchronization.
        try {
            apiGetUserByIdActions.setParams(viewModel.user.get().getId());
            apiGetUserByIdActions.call();
        } catch (Exception ex) {
            viewModel.firebaseAuth.signOut();
            return binding.getRoot();
        }

        // The provider is pointed at this user before synchronization starts, and the audio
        // profile request follows for the same id.
        AudioprofileDataProvider.getInstance().newInstance(viewModel.user.get().getId());
        AudioprofileDataProvider.getInstance().startSynchronization();
        audioProfileStarted = true;

        APIGetAudioProfile getAudioProfile = new APIGetAudioProfile();
        getAudioProfile.setParams(viewModel.user.get().getId());
        getAudioProfile.call();

        loadProfileImage();
        setupPager();

        // The owner uses TAG. For someone else the id is appended, for example
        // "AnotherUserFragment" + "42" gives "AnotherUserFragment42", so each viewed user has a
        // distinct tag.
        String tag = viewModel.isAccountOwner() ? TAG : ANOTHER_USER_TAG + viewModel.user.get().getId();
        EventBus.getDefault().post(new ManageFragmentChangeEvent(tag));
        setHasOptionsMenu(true);

        countersFromDirectFb();

        return binding.getRoot();
    }

    /**
     * Live listeners on users/<id>/followersNumber and followingsNumber update the view model on
     * each change, and the current user's counts when this is the own profile.
     */
    private void countersFromDirectFb() {
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference mDatabaseReference = mFirebaseDatabaseReference.child("users").child(viewModel.user.get().getId());

        Query query1 = mDatabaseReference.child("followersNumber");
        Query query2 = mDatabaseReference.child("followingsNumber");
        followersQuery = query1;
        followingsQuery = query2;

        followersListener = query1.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    // When the node has no value, getValue returns null and unboxing into int
                    // throws; the empty catch then leaves the shown count unchanged.
                    int count = dataSnapshot.getValue(Integer.class);

                    viewModel.followers.set(count);
                    // Only on the own profile is the count also copied into the cached current
                    // user, so other profiles never change it.
                    if (viewModel.isAccountOwner())
                        CurrentUsersDataProvider.getInstance().user.get().setFollowersNumber(count);

                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        followingsListener = query2.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    int count = dataSnapshot.getValue(Integer.class);

                    viewModel.followings.set(count);
                    if (viewModel.isAccountOwner())
                        CurrentUsersDataProvider.getInstance().user.get().setFollowingsNumber(count);

                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void loadProfileImage() {

        // With no user or an empty image id, no request is made and the placeholder is shown
        // directly.
        if (viewModel.user.get() != null && !TextUtils.isEmpty(viewModel.user.get().getImageid())) {

            StorageReference mStorageReference = FirebaseStorage.getInstance().getReference();

            // Storage layout is image/<userId>/<imageId>.
            StorageReference imageReference = mStorageReference.child("image").child(viewModel.user.get().getId()).child(viewModel.user.get().getImageid());

            imageReference.getDownloadUrl()
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri downloadUrl) {
                            // The placeholder is shown while loading and on load error; fit and
                            // centerCrop fill the image view.
                            Picasso.with(context).load(downloadUrl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).fit().centerCrop().into(binding.imageviewProfile);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Context.getDrawable(int) exists from API 21 (LOLLIPOP); older devices go
                    // through Resources.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        binding.imageviewProfile.setImageDrawable(context.getDrawable(R.mipmap.profile_color));
                    } else {
                        binding.imageviewProfile.setImageDrawable(context.getResources().getDrawable(R.mipmap.profile_color));
                    }
                }
            });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.imageviewProfile.setImageDrawable(context.getDrawable(R.mipmap.profile_color));
            } else {
                binding.imageviewProfile.setImageDrawable(context.getResources().getDrawable(R.mipmap.profile_color));
            }
        }

    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {

        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_profile_new, container, false);
        // Two separate view models are built; only viewModel is bound to the layout and used by
        // the rest of the screen.
        viewModel = new ProfileFragmentViewModel(this.getActivity(), getChildFragmentManager());
        localViewModel = new ProfileFragmentViewModel(this.getActivity(), getChildFragmentManager());
        binding.setViewModel(viewModel);

    }

    private void setupPager() {

        // The owner gets three tabs with the full title array; other users get two tabs. Both use
        // the same pager adapter.
        if (viewModel.isAccountOwner()) {
            iconsRes = new int[]{R.drawable.ic_activity, R.drawable.ic_add_user, R.drawable.ic_about};
            adapter = new ProfilePagerAdapter(getActivity(), getChildFragmentManager(), viewModel.user.get().getId());

            tabAdapter = new IconsWithTextTabAdapter(getActivity(), iconsRes, R.array.profile_tabs_titles_full);
        } else {
            iconsRes = new int[]{R.drawable.ic_activity, R.drawable.ic_about};
            adapter = new ProfilePagerAdapter(getActivity(), getChildFragmentManager(), viewModel.user.get().getId());

            tabAdapter = new IconsWithTextTabAdapter(getActivity(), iconsRes, R.array.profile_tabs_titles);
        }

        binding.viewpagerProfile.setAdapter(adapter);
        binding.viewpagerProfile.setOffscreenPageLimit(PROFILE_PAGER_OFFSCREEN_LIMIT);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the icon and title
        // population must come after it.
        binding.tablayoutProfileTabs.setupWithViewPager(binding.viewpagerProfile);

        binding.viewpagerProfile.setCurrentItem(pagerPosition);
        tabAdapter.populateTabLayout(binding.tablayoutProfileTabs);
    }

    private void clearPager() {
        binding.viewpagerProfile.setAdapter(null);
    }


    /**
     * Delivered only between onStart and onStop, while the fragment is registered. Nothing happens
     * unless checkPermissions passes, and other request codes are ignored.
     */
    @Subscribe
    public void onImageSaveRequest(ImageTakenEvent imageTakenEvent) {
        if (viewModel.checkPermissions(this)) {
            switch (imageTakenEvent.getRequestCode()) {
                case Constants.RequestResultCodes.TAKE_PICTURE:
                    takePicture();
                    break;
                case Constants.RequestResultCodes.GET_PICTURE_FROM_GALLERY:
                    chooseImage();
                    break;
            }
        }
    }


    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.shouldGenerateMetadata(true);
        cameraPicker.shouldGenerateThumbnails(false);

        cameraPicker.setImagePickerCallback(imagePickerCallback);
        cameraPicker.setCacheLocation(Picker.CACHE_LOCATION_EXTERNAL_PICTURES);
        // The returned path is kept because onActivityResult needs it to rebuild the picker if
        // this fragment was recreated while the camera was open.
        pickerPath = cameraPicker.pickImage();
    }

    public void chooseImage() {
        imagePicker = new ImagePicker(this);
        imagePicker.shouldGenerateMetadata(true);
        imagePicker.shouldGenerateThumbnails(false);
        imagePicker.setImagePickerCallback(imagePickerCallback);
        imagePicker.setCacheLocation(Picker.CACHE_LOCATION_EXTERNAL_PICTURES);
        imagePicker.pickImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 3111: gallery pick, 4222: camera capture
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                // After recreation the picker fields are null, so a new picker is built with the
                // same callback and cache location before the result is submitted.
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
                    // Rebuilds the camera picker from the path restored in onCreate, so it can
                    // find the captured file.
                    cameraPicker.reinitialize(pickerPath);
                }
                cameraPicker.submit(data);
            }

        }

    }

    private void uploadImage(ChosenImage imageUri) {
        // Falls back to the shared static view model when this instance has none.
        if (viewModel != null)
            viewModel.uploadImage(imageUri);
        else
            localViewModel.uploadImage(imageUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == Constants.REQUEST_CAMERA || requestCode == Constants.REQUEST_EXTERNAL) && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera output path saved by onSaveInstanceState.
            pickerPath = savedInstanceState.getString("picker_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picker_path", pickerPath);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Reloads the avatar on every start, so an image changed while the screen was hidden is
        // shown again.
        loadProfileImage();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners are null when onCreateView returned early, so nothing is removed then;
        // nulling them prevents a second removal.
        if (followersListener != null) {
            followersQuery.removeEventListener(followersListener);
            followersListener = null;
        }
        if (followingsListener != null) {
            followingsQuery.removeEventListener(followingsListener);
            followingsListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the provider before stopping synchronization, if this screen started it.
        localViewModel = null;
        if (audioProfileStarted) {
            AudioprofileDataProvider.getInstance().clear();
            AudioprofileDataProvider.getInstance().stopSynchronization();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Log.e("TO_DO", "chcek if this me");
        super.onPrepareOptionsMenu(menu);
    }

    public int getPagerPosition() {
        return pagerPosition;
    }

    /**
     * Takes effect only if called before setupPager runs in onCreateView.
     */
    public void setPagerPosition(int pagerPosition) {
        this.pagerPosition = pagerPosition;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.action_block:
                // The block action is handled entirely by the view model; the result returned
                // still comes from the superclass.
                viewModel.blockUser();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
