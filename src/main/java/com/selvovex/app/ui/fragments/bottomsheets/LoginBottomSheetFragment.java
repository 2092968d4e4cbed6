/*
 * Shows the login actions as a bottom sheet. The layout is inflated with data binding and bound to
 * a view model built from the host activity. While the fragment is started it is registered on the
 * default EventBus, so any posted CloseBottomSheetRequest dismisses it. The register call in
 * onStart and the unregister call in onStop must stay paired.
 */
package com.selvovex.app.ui.fragments.bottomsheets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.BottomsheetLoginActionsBinding;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.viewmodels.bottomsheets.LoginBottomSheetViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginBottomSheetFragment extends CommonMenuBottomSheet {
    public static String TAG = "LoginBottomSheetFragment";
    private BottomsheetLoginActionsBinding binding;
    private LoginBottomSheetViewModel viewModel;

    public LoginBottomSheetFragment() {
    }

    public static LoginBottomSheetFragment newInstance() {
        LoginBottomSheetFragment fragment =
                new LoginBottomSheetFragment();
        Bundle args = new Bundle();
        // An empty bundle is still attached, so getArguments never returns null for instances made
        // here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DialogFragment reads the style when it creates the dialog, which happens after onCreate,
        // so setStyle has to be called here and not later.
        setStyle(STYLE_NORMAL, R.style.LoginBottomSheetDialogTheme);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        bindData(inflater, container);
        return binding.getRoot();
    }

    private void bindData(LayoutInflater inflater,
                          @android.support.annotation.Nullable ViewGroup container) {
        // attachToRoot is false because the dialog takes the root returned from onCreateView and
        // adds it itself.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.bottomsheet_login_actions, container, false);
        viewModel = new LoginBottomSheetViewModel(getActivity());
        binding.setViewModel(viewModel);
    }


    @Subscribe
    public void onCloseRequest(CloseBottomSheetRequest closeBottomSheetRequest) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus refuses to register an object without a @Subscribe method, and it throws if the
        // same object is registered twice, so registration lives only in onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
