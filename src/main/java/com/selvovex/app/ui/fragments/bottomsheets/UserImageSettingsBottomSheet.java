/*
 * Presents the choice between taking a new photo and picking one from the gallery. A tap on either
 * option dismisses the sheet first, then posts an ImageTakenEvent carrying the matching request
 * code on the default EventBus for a subscriber elsewhere to act on. The sheet also listens on the
 * bus while started, and a CloseBottomSheetRequest dismisses it.
 */
package com.selvovex.app.ui.fragments.bottomsheets;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.BottomsheetUserImageSettingsBinding;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.events.ImageTakenEvent;
import com.selvovex.app.viewmodels.bottomsheets.UserImageSettingsBottomSheetViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.selvovex.app.utility.constants.Constants;

public class UserImageSettingsBottomSheet extends CommonMenuBottomSheet {

    public static final String TAG = "UserImageSettingsBottomSheet";
    private BottomsheetUserImageSettingsBinding binding;
    private UserImageSettingsBottomSheetViewModel viewModel;

    //region CREATOR
    public UserImageSettingsBottomSheet() {
    }
    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        bindData(inflater, container);
        return binding.getRoot();
    }

    @NonNull
    private BottomsheetUserImageSettingsBinding bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_user_image_settings, container, false);
        viewModel = new UserImageSettingsBottomSheetViewModel(getActivity());
        binding.setViewModel(viewModel);
        // Both options share one listener, which tells them apart by view id, so a new option
        // needs its id added to the switch.
        binding.textviewTakePhoto.setOnClickListener(listener);
        binding.textviewChoosePhoto.setOnClickListener(listener);
        return binding;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dismiss happens before the event is posted, so the sheet is already closing when
            // a subscriber starts the camera or gallery.
            UserImageSettingsBottomSheet.this.dismiss();
            switch (v.getId()) {
                case R.id.textview_take_photo:
                    // For example, tapping the take photo text posts an ImageTakenEvent built with
                    // TAKE_PICTURE, and tapping the choose photo text posts one with
                    // GET_PICTURE_FROM_GALLERY. Other ids post nothing.
                    EventBus.getDefault().post(new ImageTakenEvent(Constants.RequestResultCodes.TAKE_PICTURE));
                    break;
                case R.id.textview_choose_photo:
                    EventBus.getDefault().post(new ImageTakenEvent(Constants.RequestResultCodes.GET_PICTURE_FROM_GALLERY));
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Here the unregister call comes before super.onStop, the reverse of the order in onStart,
        // so no bus event reaches the fragment while it stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCloseRequest(CloseBottomSheetRequest closeBottomSheetRequest) {
        // Lets other code close this sheet by posting a CloseBottomSheetRequest, without holding a
        // reference to the fragment.
        dismiss();
    }


    /**
     * Not needed here yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
