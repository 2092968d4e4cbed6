/*
 * Drives the follow and request controls on another user's profile through data-binding
 * observables. update runs when userKey changes, or when any list that registered
 * onUserListChanged changes size. It maps the request status for the key to an icon, a button text
 * and several visibilities. onFollowStatusClick reads the same status at click time and, for a
 * contact, shows a dialog that includes userName.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.util.Log;
import android.view.View;

import com.selvovex.app.R;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.viewmodels.CommonViewModel;

public class AnotherUserFragmentViewModel extends CommonViewModel {

    /**
     * The status codes that getRequestStatus returns and that update and onFollowStatusClick
     * switch on.
     */
    private static final int REQUEST_STATUS_NO_CONTACT = 1;
    private static final int REQUEST_STATUS_PENDING_REQEST = 2;
    private static final int REQUEST_STATUS_CONTACT = 3;

    /**
     * Setting a new value runs update through onUserKeyChange, so the controls refresh when the
     * viewed user changes.
     */
    public ObservableField<String> userKey;

    public ObservableField<String> userName;
    /**
     * The ObservableInt fields hold View visibility constants (GONE or VISIBLE) for binding.
     */
    public ObservableInt acceptButtonVisibility;
    public ObservableInt requestSentButtonVisibility;
    /**
     * Holds a drawable resource id, not a state code.
     */
    public ObservableInt followingStatusIcon;
    public ObservableInt followButtonTextVisibility;
    public ObservableField<String> sentFollowRequestButtonText;

    /**
     * Public so the view can add it to a list. Any size change recomputes all the controls,
     * whichever items changed.
     */
    public ObservableList.OnListChangedCallback onUserListChanged = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int newSize) {
            update();
        }
    };

    private Observable.OnPropertyChangedCallback onUserKeyChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            update();
        }
    };

    public AnotherUserFragmentViewModel(Activity activity) {
        super(activity);
        initObservables();
    }

    private void initObservables() {
        userKey = new ObservableField<>();
        // Registered before any value is set, so the first set already triggers update.
        // ObservableField.set notifies only when the value differs, so setting the same key again
        // does not run update again.
        userKey.addOnPropertyChangedCallback(onUserKeyChange);

        userName = new ObservableField<>();
        sentFollowRequestButtonText = new ObservableField<>();

        // Everything starts hidden with the add-user icon until the first update.
        acceptButtonVisibility = new ObservableInt(View.GONE);
        followButtonTextVisibility = new ObservableInt(View.GONE);
        requestSentButtonVisibility = new ObservableInt(View.GONE);
        followingStatusIcon = new ObservableInt(R.drawable.ic_add_user);
    }

    /**
     * This method is responsible for setting up all observables that
     * depend on the user's request status.
     * <p>
     * This observables:
     * acceptButtonVisibility
     * followingStatusIcon
     * followButtonTextVisibility
     * sentFollowRequestButtonText
     * requestSentButtonVisibility
     */
    private void update() {
        // If the list callback fires before a key is set, this is null and is passed on unchanged.
        String currentUserKey = userKey.get();

        Log.e("TO_DO","pending incomming");

        int requestStatus = getRequestStatus(currentUserKey);

        // An unknown status matches no case and leaves the icon as it was.
        switch (requestStatus) {
            case REQUEST_STATUS_NO_CONTACT:
                followingStatusIcon.set(R.drawable.ic_add_user);
                break;
            case REQUEST_STATUS_PENDING_REQEST:
                followingStatusIcon.set(R.drawable.ic_remove_user);
                break;
            case REQUEST_STATUS_CONTACT:
                followingStatusIcon.set(R.drawable.ic_user_added);
                break;
        }

        // For CONTACT: follow text hidden, button text follow, request-sent hidden. For PENDING:
        // follow text visible, button text cancel, request-sent visible, icon remove-user.
        followButtonTextVisibility.set(requestStatus == REQUEST_STATUS_CONTACT ? View.GONE : View.VISIBLE);
        sentFollowRequestButtonText.set(context.getString(requestStatus == REQUEST_STATUS_PENDING_REQEST ? R.string.cancel : R.string.follow));
        acceptButtonVisibility.set(View.GONE);
        requestSentButtonVisibility.set(requestStatus == REQUEST_STATUS_PENDING_REQEST ? View.VISIBLE : View.GONE);

    }

    private int getRequestStatus(String userKey) {

        Log.e("TO_DO","check request");

        return REQUEST_STATUS_CONTACT;

    }

    public void onAcceptRequestClick() {
        Log.e("TO_DO","send accept");
    }

    /**
     * Reads the status again instead of reusing update's result. NO_CONTACT calls followUser and
     * CONTACT opens the already-following dialog.
     */
    public void onFollowStatusClick() {
        String currentUserKey = userKey.get();
        int requestStatus = getRequestStatus(currentUserKey);

        switch (requestStatus) {
            case REQUEST_STATUS_NO_CONTACT:
                followUser();
                break;
            case REQUEST_STATUS_PENDING_REQEST:
                Log.e("TO_DO","cancel reqiest");
                break;
            case REQUEST_STATUS_CONTACT:
                showDialog();
                break;
        }
    }

    public void followUser() {
        Log.e("TO_DO","follow user");
    }

    private void showDialog() {
        // getString with format arguments uses String.format, so a null userName appears as the
        // text null.
        DialogHelper.showOneOptionDialog(context,
                context.getString(R.string.request),
                context.getString(R.string.already_following_dialog_msg, userName.get()));
    }

    /**
     * The profile image is looked up by the user key itself.
     */
    public String getUserProfileImageKey() {
        return userKey.get();
    }
}
