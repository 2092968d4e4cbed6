/*
 * Shows the action menu for one Clip as a bottom sheet. The clip and a hide-delete flag travel in
 * the fragment arguments, which survive recreation. On view creation the clip is read back, with
 * an empty Clip as the fallback, and handed to the view model that the layout binds to. While the
 * fragment is started, a CloseBottomSheetRequest on the default EventBus dismisses it.
 */
package com.selvovex.app.ui.fragments.bottomsheets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.BottomsheetSeedActionsBinding;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.viewmodels.bottomsheets.SeedBottomSheetViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeedBottomSheetFragment extends CommonMenuBottomSheet {
    public static String TAG = "SeedBottomSheetFragment";
    private BottomsheetSeedActionsBinding binding;
    private SeedBottomSheetViewModel viewModel;

    public SeedBottomSheetFragment() {
    }

    /**
     * Passes hideDeleteSeed = false, so sheets made this way keep the delete action unless the
     * view model decides otherwise.
     */
    public static SeedBottomSheetFragment newInstance(Clip seed) {
        return newInstance(seed, false);
    }

    public static SeedBottomSheetFragment newInstance(Clip seed, boolean hideDeleteSeed) {
        SeedBottomSheetFragment fragment =
                new SeedBottomSheetFragment();
        Bundle args = new Bundle();
        // The "seed" and "hideDeleteSeed" keys must match the ones read back in getSeedFromExtras
        // and getHideDeleteSeedFlag.
        args.putParcelable("seed", seed);
        args.putBoolean("hideDeleteSeed", hideDeleteSeed);
        fragment.setArguments(args);
        return fragment;
    }

    public Clip getSeedFromExtras() {
        // The view model always gets a Clip object even when the sheet was made without arguments.
        // If the arguments are null, or lack "seed", the result is a new empty Clip.
        return getArguments() != null ? getArguments().containsKey("seed") ? getArguments().getParcelable("seed") : new Clip() : new Clip();
    }

    public boolean getHideDeleteSeedFlag() {
        // Defaults to false when there are no arguments or no flag. For example, newInstance(seed)
        // stores false, and this method returns false.
        return getArguments() == null ? false : getArguments().containsKey("hideDeleteSeed") ? getArguments().getBoolean("hideDeleteSeed") : false;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        bindData(inflater, container);
        return binding.getRoot();
    }

    private void bindData(LayoutInflater inflater,
                          @android.support.annotation.Nullable ViewGroup container) {
        // The seed is read before inflating so the view model can be built with it and bound in
        // one pass.
        Clip seed = getSeedFromExtras();
        binding = DataBindingUtil.inflate(inflater,
                R.layout.bottomsheet_seed_actions, container, false);
        viewModel = new SeedBottomSheetViewModel(getActivity(), seed);
        binding.setViewModel(viewModel);
    }


    @Subscribe
    public void onCloseRequest(CloseBottomSheetRequest closeBottomSheetRequest) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is scoped to the started state, so close requests posted while the sheet is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
