/*
 * Change-password screen. onCreateView inflates the layout, creates the view model and hands it to
 * the binding, and enables the options menu. It passes the old, new and confirm fields to
 * TextInputHelper's font and password-transformation setter, then posts a fragment-change event on
 * the default EventBus. The home button delegates to the activity's back handling.
 */
package com.selvovex.app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentChangePasswordBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.utility.general.TextInputHelper;
import com.selvovex.app.viewmodels.fragment.ChangePasswordFragmentViewModel;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordFragment extends CommonFragment<ChangePasswordFragmentViewModel>{

    public final static String TAG = "ChangePasswordFragment";
    private FragmentChangePasswordBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        bindData(inflater,container);
        setHasOptionsMenu(true);
        // Must follow bindData, which creates the binding whose three edit texts are changed here.
        setTextInputFonts();
        // The posted string matches TAG.
        EventBus.getDefault().post(new ManageFragmentChangeEvent("ChangePasswordFragment"));
        return binding.getRoot();
    }

    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        viewModel = new ChangePasswordFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    private void setTextInputFonts() {
        TextInputHelper.setDefaultFontAndPasswordTransformationToEditText(binding.edittextOldPassword);
        TextInputHelper.setDefaultFontAndPasswordTransformationToEditText(binding.edittextNewPassword);
        TextInputHelper.setDefaultFontAndPasswordTransformationToEditText(binding.edittextConfirmNewPassword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // There is no early return, so the superclass still receives the event and its result
            // is returned.
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
