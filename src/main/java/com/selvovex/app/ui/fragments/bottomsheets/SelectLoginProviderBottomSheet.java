/*
 * Presents a bottom sheet for choosing a login provider. Its layout is inflated through data
 * binding and wired to a view model constructed from the host activity, which carries the provider
 * actions. Like the other sheets, it listens on the default EventBus only between onStart and
 * onStop, and a CloseBottomSheetRequest dismisses it.
 */
package com.selvovex.app.ui.fragments.bottomsheets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.BottomsheetAddProviderBinding;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.viewmodels.bottomsheets.SelectLoginProvidersBottomSheetViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectLoginProviderBottomSheet extends CommonMenuBottomSheet {

    public static final String TAG = "SelectLoginProvider";
    private BottomsheetAddProviderBinding binding;
    private SelectLoginProvidersBottomSheetViewModel viewModel;

    //region CREATOR

    public SelectLoginProviderBottomSheet() {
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

    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Nothing is attached directly; the inflated view is returned from onCreateView and the
        // dialog hosts it, so attachToRoot stays false.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_add_provider, container, false);
        // Built from getActivity(), so the view model is tied to the host activity rather than to
        // this fragment.
        viewModel = new SelectLoginProvidersBottomSheetViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    // TODO: Move to base class of sub class with EventBus
    @Subscribe
    public void onCloseRequest(CloseBottomSheetRequest closeBottomSheetRequest) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCloseRequest needs this registration; without it, posted close requests never reach
        // this sheet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop mirrors onStart, so a stopped sheet holds no bus subscription
        // and is not dismissed from the background.
        EventBus.getDefault().unregister(this);
    }

    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SelectLoginProviderBottomSheet.this.dismiss();
            switch (v.getId()) {
                case R.id.textview_add_facebook_provider:
                    viewModel.addFacebookProvider();
                    break;
                case R.id.textview_add_twitter_provider:
                    viewModel.addTwitterProvider();
                    break;
            }
        }
    };
}
