/*
 * Backs a profile screen with observable fields for data binding, and shows either the signed-in
 * user's own profile or another user's profile depending on the fragment arguments.
 * getDataFromIntent sets the user field and the owner flag, and it starts the follower and
 * following requests. Methods that call user.get() depend on that setup having run first.
 * Navigation is done by posting ChangeFragmentEvent on the default EventBus or by showing bottom
 * sheets through the stored FragmentManager. uploadImage crops, scales and rotates a picked photo,
 * writes it to a temp file and sends it with its MD5. goToChat creates a chat through the API,
 * retrying on failure and refreshing the token on a 403.
 */
package com.selvovex.app.viewmodels.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.dataproviders.api.request.chats.APICreateChat;
import com.selvovex.app.dataproviders.api.request.followers.APIGetFollowersActions;
import com.selvovex.app.dataproviders.api.request.followers.APIGetFollowingsActions;
import com.selvovex.app.dataproviders.api.request.user.APISendImage;
import com.selvovex.app.dataproviders.firebase.CurrentUsersDataProvider;
import com.selvovex.app.dataproviders.firebase.SingleUsersDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ChangeFragmentFactory;
import com.selvovex.app.interfaces.APIChatCreatedReqestResponseStatus;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.activities.FindFriendsActivity;
import com.selvovex.app.ui.fragments.ChatFragment;
import com.selvovex.app.ui.fragments.UserListFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SettingsBottomSheetFragment;
import com.selvovex.app.ui.fragments.bottomsheets.UserImageSettingsBottomSheet;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.TwoOptionDialogModel;
import com.selvovex.app.utility.general.FilesHelper;
import com.selvovex.app.utility.general.MD5;
import com.selvovex.app.utility.general.TransitionAnimationHelper;
import com.selvovex.app.utility.general.ViewHelper;
import com.selvovex.app.utility.multipicker.api.entity.ChosenImage;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

/**
 * The context used throughout comes from CommonViewModel and is the Activity passed to the
 * constructor.
 */
public class ProfileFragmentViewModel extends CommonViewModel {

    /**
     * Profile on screen. getDataFromIntent may replace this field with the shared instance from
     * CurrentUsersDataProvider or SingleUsersDataProvider, so a binding that captured the earlier
     * instance does not see later values.
     */
    public ObservableField<User> user;

    /**
     * Both counts start at 0 in initObservables and are not set again in this class.
     */
    public ObservableInt followings;
    public ObservableInt followers;

    //follow status view
    public ObservableInt followingStatusIcon;

    public ObservableInt followButtonVisiblity;
    public ObservableInt followButtonTextVisibility;

    /**
     * Both start as View.GONE and hold View visibility constants.
     */
    public ObservableInt acceptButtonVisibility;
    public ObservableInt requestSentButtonVisibility;
    /**
     * Starts as the literal text Invite.
     */
    public ObservableField<String> sentFollowRequestButtonText;
    /**
     * Set only in getDataFromIntent. It is a plain field rather than an observable, so a binding
     * sees a change only when it re-evaluates the getters below.
     */
    private boolean isAccountOwner;

    private FragmentManager fragmentManager;

    public ProfileFragmentViewModel(Activity context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
        initObservables();
    }

    /**
     * Gives the observables their starting values: an empty user, the accept, request-sent and
     * follow-text controls hidden, the add-user icon, and counts of 0.
     */
    private void initObservables() {
        user = new ObservableField<>();
        sentFollowRequestButtonText = new ObservableField<>("Invite");
        acceptButtonVisibility = new ObservableInt(View.GONE);
        followButtonTextVisibility = new ObservableInt(View.GONE);
        requestSentButtonVisibility = new ObservableInt(View.GONE);

        followingStatusIcon = new ObservableInt(R.drawable.ic_add_user);

        followings = new ObservableInt(0);
        followers = new ObservableInt(0);
    }

    /**
     * Turns the owner flag into View.VISIBLE or View.GONE, while the next getter returns the same
     * flag unchanged as a boolean.
     */
    public int getLoggedUserItemsVisibility() {
        return isAccountOwner ? View.VISIBLE : View.GONE;
    }

    public boolean getAnotherUserItemsVisibility() {
        return isAccountOwner;
    }

    /**
     * No bundle, or a bundle without an "id" key, means the signed-in user's own profile.
     * Otherwise the parcelled User is shown when there is one, else the user with that id from
     * SingleUsersDataProvider. Follower and following counts are then requested for whichever id
     * applies.
     */
    public void getDataFromIntent(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("id"))
        {
            user = CurrentUsersDataProvider.getInstance().user;
            isAccountOwner = true;
            // The own id is read from SelvoVexApp's currentUser, not from the user field assigned
            // just above.
            APIGetFollowersActions apiGetFollowersActions = new APIGetFollowersActions(SelvoVexApp.getInstance().currentUser.user.getId());
            APIGetFollowingsActions apiGetFollowingsActions = new APIGetFollowingsActions(SelvoVexApp.getInstance().currentUser.user.getId());
            // Followings are requested before followers, and no response listener is attached to
            // either request in this class.
            apiGetFollowingsActions.call();
            apiGetFollowersActions.call();
        } else {
            Log.e("TO_DO", "set another user");
            isAccountOwner = false;
            // With a parcelled user the existing ObservableField instance is kept and only its
            // value is set.
            if (bundle.containsKey("user")) {
                User userData = bundle.getParcelable("user");
                user.set(userData);
                update();
                checkIfUserSendRequest();
            } else {
                User userData = bundle.getParcelable("user");
                String userId = bundle.getString("id");
                SingleUsersDataProvider.getInstance(userId).startSynchronization();
                // From here, user points at the provider's field and is shared with anything else
                // reading that provider.
                user = SingleUsersDataProvider.getInstance(userId).user;
                update();
                checkIfUserSendRequest();
            }
            // Takes the id from the user now held, which in the parcel branch is the parcelled
            // user's id rather than the bundle's id string.
            APIGetFollowersActions apiGetFollowersActions = new APIGetFollowersActions(user.get().getId());
            APIGetFollowingsActions apiGetFollowingsActions = new APIGetFollowingsActions(user.get().getId());
            apiGetFollowingsActions.call();
            apiGetFollowersActions.call();
        }

    }


    private void checkIfUserSendRequest() {
        Log.e("TO_DO", "check requests status");
    }

    /**
     * Needs user to hold a value, because getId is called on user.get() directly.
     */
    private void update() {
        String id = user.get().getId();
        Log.e("TO_DO", "status of req");
    }

    public void showSettings() {
        SettingsBottomSheetFragment settingsBottomSheetFragment = new SettingsBottomSheetFragment();
        // Uses the FragmentManager given to the constructor and shows the sheet with no tag.
        settingsBottomSheetFragment.show(fragmentManager, null);
    }

    public void goToMessenger() {
        // Opens the friend search rather than a chat, with this view model's own context as the
        // activity that starts it.
        onAddUserOptionClick(context);
    }

    public void goToChat() {
        Log.e("TO_DO", "go to chat");
        ChatBody body = new ChatBody();
        body.setUserid2(user.get().getId());
        APICreateChat apiCreateChat = new APICreateChat(body);
        // The three-argument callback handles the chat result, while the two-argument one does
        // nothing.
        apiCreateChat.setApiChatCreatedReqestResponseStatus(new APIChatCreatedReqestResponseStatus() {
            @Override
            public void respons(boolean response, int code, Chat chat) {
                if (!response) {
                    // Retries while the call counter is below REQUEST_RETRY_NUMBER. A 403 first
                    // refreshes the token and calls again only if the refresh succeeds, and any
                    // other failure calls again straight away.
                    if (apiCreateChat.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (code == 403) {
                            TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean status) {
                                    if (status) {
                                        apiCreateChat.call();
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        // A failed token refresh ends the attempt with the
                                        // error_api toast showing the original HTTP code.
                                        makeToast(String.format(context.getString(R.string.error_api), "" + code));
                                    }
                                }
                            });
                            tokenProvider.getToken();
                            return;
                        } else {
                            apiCreateChat.call();
                        }
                    } else {
                        // Once retries run out, the code is logged to Logcat and Crashlytics and
                        // shown in the error_api toast.
                        Log.e("REQUEST_ERROR", "Error log with code:" + code);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + code);
                        makeToast(String.format(context.getString(R.string.error_api), "" + code));
                    }
                } else {
                    // Success resets this request's counter before the chat is opened.
                    apiCreateChat.resetCallCounter();
                    // The returned chat is named after the displayed user, and that user is placed
                    // in its member field before ChatFragment receives it.
                    chat.setName(user.get().getUsername());
                    chat.getMember().set(user.get());
                    Fragment newFragment = ChatFragment.newInstance(chat);
                    // The subscriber to ChangeFragmentEvent performs the switch, using the tag
                    // ChatFragment.
                    ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(newFragment, true, "ChatFragment");
                    EventBus.getDefault().post(changeFragmentEvent);
                }
            }

            @Override
            public void respons(boolean b, int i) {

            }
        });
        apiCreateChat.call();
    }

    public void onAddUserOptionClick(Activity activity) {
        Intent intent = new Intent(context, FindFriendsActivity.class);
        // The result returns to that activity's onActivityResult under SEARCH_REQUEST.
        activity.startActivityForResult(intent, Constants.RequestResultCodes.SEARCH_REQUEST);
    }


    public void switchToUserList(int type) {
        // type is passed through unchanged together with the displayed user's id, and the new
        // screen slides in from the right.
        UserListFragment userListFragment = UserListFragment.newInstance(type, user.get().getId());
        ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(userListFragment, true, "UserListFragment");
        changeFragmentEvent.setTransitionAnimations(TransitionAnimationHelper.getSlideFromRightFullAnimation());
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void showProfilePictureSettings() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = auth.getCurrentUser();
        // The image sheet opens only when the Firebase signed-in uid equals the displayed user's
        // id. With nobody signed in, nothing happens.
        if(firebaseUser != null && firebaseUser.getUid().equals(user.get().getId())) {
            UserImageSettingsBottomSheet settingsBottomSheet = new UserImageSettingsBottomSheet();
            settingsBottomSheet.show(fragmentManager, null);
        }
    }

    public void uploadImage(final ChosenImage chosenImage) {
        Matrix matrix = new Matrix();
        // The rotation comes from the EXIF orientation via calckRotation and is applied last,
        // after cropping and scaling.
        matrix.postRotate( calckRotation( chosenImage.getOrientation() ) );

        Bitmap bmpOriginal = BitmapFactory.decodeFile( chosenImage.getOriginalPath() );
        // Cropping to the centred square before scaling keeps the picture undistorted when it is
        // resized to equal sides.
        Bitmap bmpSquare = squarePhoto( bmpOriginal );

        bmpSquare = Bitmap.createScaledBitmap( bmpSquare, Constants.USER_IMAGE_SIZE, Constants.USER_IMAGE_SIZE, true );
        // Rotating a square by 0, 90, 180 or 270 degrees keeps its size, so tmpBm is
        // USER_IMAGE_SIZE on each side.
        tmpBm = Bitmap.createBitmap(bmpSquare, 0, 0, bmpSquare.getWidth(), bmpSquare.getHeight(), matrix, true);

        // createBitmap can hand back its source unchanged when the matrix does nothing, as with
        // orientation 0. The square is recycled only when a new bitmap came back, so tmpBm stays
        // usable.
        if (tmpBm != bmpSquare) bmpSquare.recycle();
        final File bitmapFile = FilesHelper.getBitmapTempFile(tmpBm);
        Log.e("UPLOAD_FILE", "UPLOAD THIS IMAGE HERE");
        // The MD5 is computed from the written file, so it covers the bytes that are actually
        // uploaded.
        String md5 = MD5.calculateMD5(bitmapFile);
        APISendImage apiSendImage = new APISendImage(md5, bitmapFile);
        apiSendImage.setApiReqestResponseStatus(new APIReqestResponseStatus() {
            @Override
            public void respons(boolean response, int code) {
                // The temp file is deleted only after a successful upload. On failure a toast
                // shows the code. The profile stays open: its activity is the main screen.
                if (!response) {
                    Toast.makeText(context, "Sending new clip error: " + code, Toast.LENGTH_LONG).show();
                } else {
                    bitmapFile.delete();
                }
            }
        });
        apiSendImage.call();
    }

    /**
     * Returns the largest centred square. For example, 4000x3000 gives an x offset of 2000 - 1500
     * = 500 and a 3000x3000 crop, and 3000x4000 gives a y offset of 500 instead.
     */
    private Bitmap squarePhoto( Bitmap bmpOriginal ) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        if ( width >= height) {
            bmpOriginal = Bitmap.createBitmap(bmpOriginal, width / 2 - height / 2, 0, height, height);
        } else {
            bmpOriginal = Bitmap.createBitmap(bmpOriginal, 0, height / 2 - width / 2, width, width);
        }
        return bmpOriginal;
    }

    /**
     * Maps the EXIF rotate orientations to degrees for Matrix.postRotate. Flipped, transposed or
     * unknown orientation values all give 0.
     */
    public float calckRotation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
        return 0;
    }

    /**
     * Acts on the status from getRequestStatus: 3 opens the unfollow dialog, 1 and 2 only log, and
     * any other value does nothing.
     */
    public void onFollowStatusClick() {
        int status = getRequestStatus(user.get().getId());
        switch (status) {
            case 1:
                Log.e("TO_DO", "follow req");
                break;
            case 2:
                Log.e("TO_DO", "check cancel req");
                break;
            case 3:
                unFollow();
                break;
        }
    }

    private int getRequestStatus(String id) {
        Log.e("TO_DO", "ger req status");
        return 0;
    }

    /**
     * Builds a yes/cancel dialog whose message formats the displayed user's username into
     * unfollow_dialog_message. The button choice goes to onUnfollowDialogClick.
     */
    public void unFollow() {
        TwoOptionDialogModel dialogModel = new TwoOptionDialogModel();
        dialogModel.setTitle(context.getString(R.string.unfollow_dialog_title));
        dialogModel.setMessage(context.getString(R.string.unfollow_dialog_message, user.get().getUsername()));
        dialogModel.setPositiveButtonText(context.getString(android.R.string.yes));
        dialogModel.setNegativeButtonText(context.getString(android.R.string.cancel));
        dialogModel.setOnDialogButtonClick(onUnfollowDialogClick);
        DialogHelper.showTwoOptionsDialog(context, dialogModel);
    }

    /**
     * Same dialog layout as unFollow but with the block strings, and the choice is routed to
     * onBlockwDialogClick.
     */
    public void blockUser() {
        TwoOptionDialogModel dialogModel = new TwoOptionDialogModel();
        dialogModel.setTitle(context.getString(R.string.block_dialog_title));
        dialogModel.setMessage(context.getString(R.string.block_dialog_message, user.get().getUsername()));
        dialogModel.setPositiveButtonText(context.getString(android.R.string.yes));
        dialogModel.setNegativeButtonText(context.getString(android.R.string.cancel));
        dialogModel.setOnDialogButtonClick(onBlockwDialogClick);
        DialogHelper.showTwoOptionsDialog(context, dialogModel);
    }

    public void onAcceptRequestClick() {
        Log.e("TO_DO", "accept requ");
    }

    private DialogInterface.OnClickListener onUnfollowDialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button acts. Cancel or dismissing the dialog leaves everything as
            // it is.
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                Log.e("TO_DO", "remove user");
                update();
            }
        }
    };

    private DialogInterface.OnClickListener onBlockwDialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                Log.e("TO_DO", "block user");
            }
        }
    };

    public boolean isAccountOwner() {
        return isAccountOwner;
    }

    public boolean checkPermissions(Fragment fragment) {
        // All three permissions are checked against the fragment's context.
        boolean camera = (PermissionChecker.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        boolean readStorage = (PermissionChecker.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean writeStorage = (PermissionChecker.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        // Returns true only when camera, read storage and write storage are all granted.
        if (camera && readStorage && writeStorage) {
            return true;
        } else {
            // Otherwise it asks for all three at once through the fragment and returns false. The
            // answer arrives in the fragment's onRequestPermissionsResult with REQUEST_CAMERA.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_CAMERA);
            return false;
        }
    }

    public void goToFollowing() {
        // ChangeFragmentFactory builds the event from the fragment tag, with the displayed user's
        // id as its string parameter.
        EventBus.getDefault().post(ChangeFragmentFactory.getChangeFragmentEventByFragmentTagWithStringParam("FollowingFragment", user.get().getId()));
    }

    public void goToFollowers() {
        EventBus.getDefault().post(ChangeFragmentFactory.getChangeFragmentEventByFragmentTagWithStringParam("FollowersFragment", user.get().getId()));
    }

    private void makeToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the last bitmap made by uploadImage. It is public and is not cleared in this class.
     */
    public Bitmap tmpBm;
}
