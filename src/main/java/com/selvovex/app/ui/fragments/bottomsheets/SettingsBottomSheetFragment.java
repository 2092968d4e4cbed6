/*
 * Presents the settings menu as a bottom sheet. Its data-bound layout gets a view model
 * constructed from the host activity. It stays registered on the default EventBus from onStart
 * until onStop, and in that time any posted CloseBottomSheetRequest dismisses the sheet.
 */
package com.selvovex.app.ui.fragments.bottomsheets;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.BottomsheetSettingsBinding;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.viewmodels.bottomsheets.SettingsBottomSheetViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsBottomSheetFragment extends CommonMenuBottomSheet {
    private BottomsheetSettingsBinding binding;
    private SettingsBottomSheetViewModel viewModel;

    public SettingsBottomSheetFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        bindData(inflater, container);
        return binding.getRoot();
    }

    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the dialog places the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_settings, container, false);
        // Each call to onCreateView makes a new view model, so any state it holds lasts only as
        // long as this view.
        viewModel = new SettingsBottomSheetViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }


    @Subscribe
    public void onCloseRequest(CloseBottomSheetRequest closeBottomSheetRequest) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart lets onCloseRequest receive close requests posted while the sheet
        // is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must stay paired with the register call in onStart; a second registration of the same
        // object on restart would throw if this were skipped.
        EventBus.getDefault().unregister(this);
    }

}
