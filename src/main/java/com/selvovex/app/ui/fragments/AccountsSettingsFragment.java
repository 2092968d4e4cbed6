/*
 * Builds its views in code: a full-size list of linked provider ids with a floating add button in
 * the bottom end corner. On each onCreateView a new view model is made, its providers list is
 * filled from the current Firebase user's provider data, and that list is handed to the adapter. A
 * ManageFragmentChangeEvent with TAG is posted at the same time. While the fragment is started it
 * listens for RequestSocialLoginEvent and passes the provider id to the view model, which also
 * receives the forwarded activity results of the sign-in.
 */
package com.selvovex.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.selvovex.app.R;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.events.RequestSocialLoginEvent;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SelectLoginProviderBottomSheet;
import com.selvovex.app.ui.recycler.adapters.AccountsRecyclerAdapter;
import com.selvovex.app.viewmodels.fragment.AccountsSettingsViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Login providers linked to the signed-in account, opened from the settings sheet. The add button
 * opens SelectLoginProviderBottomSheet, whose RequestSocialLoginEvent starts the linking.
 * There is no layout for this screen, so the list and the button are built here.
 */
public class AccountsSettingsFragment extends CommonFragment<AccountsSettingsViewModel> {

    /**
     * Posted in ManageFragmentChangeEvent when the view is created.
     */
    public static final String TAG = "AccountSettingsFragment";

    public AccountsSettingsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new AccountsSettingsViewModel(getActivity());
        // Runs before createView so the adapter receives a list that is already filled.
        addLinkedProviders();

        // Tells EventBus subscribers that this fragment is now showing.
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        return createView();
    }

    /**
     * Providers already linked to the Firebase user; "firebase" is the user record itself.
     */
    private void addLinkedProviders() {
        FirebaseUser user = viewModel.firebaseAuth.getCurrentUser();
        // With no signed-in user the list keeps only what the view model already holds.
        if (user == null) {
            return;
        }
        for (UserInfo info : user.getProviderData()) {
            // The contains check keeps each provider id in the list only once.
            if (!"firebase".equals(info.getProviderId()) && !viewModel.providers.contains(info.getProviderId())) {
                viewModel.providers.add(info.getProviderId());
            }
        }
    }

    private View createView() {
        FrameLayout root = new FrameLayout(getActivity());

        RecyclerView recycler = new RecyclerView(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(new AccountsRecyclerAdapter(viewModel.providers));
        root.addView(recycler, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FloatingActionButton addButton = new FloatingActionButton(getActivity());
        addButton.setImageResource(R.drawable.ic_plus);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is shown with the child fragment manager, so it belongs to this
                // fragment.
                new SelectLoginProviderBottomSheet().show(getChildFragmentManager(), SelectLoginProviderBottomSheet.TAG);
            }
        });
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        // The same margin is used on all four sides to keep the button off the screen edges.
        int margin = getResources().getDimensionPixelSize(R.dimen.small_spacing);
        buttonParams.setMargins(margin, margin, margin, margin);
        root.addView(addButton, buttonParams);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a provider chosen while the fragment is stopped is not
        // linked.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Posted by SelectLoginProviderBottomSheet with "facebook.com" or "twitter.com".
     */
    @Subscribe
    public void onRequestSocialLoginEvent(RequestSocialLoginEvent event) {
        // The activity is passed because the social sign-in is started from it, and its result
        // comes back through onActivityResult below.
        viewModel.addProvider(event.getProviderId(), getActivity());
    }

    /**
     * The sign-ins answer to the activity, and MainActivity forwards the result here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
