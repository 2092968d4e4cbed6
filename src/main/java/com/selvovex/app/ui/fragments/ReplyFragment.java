/*
 * Shows one clip as a timeline card and, when the card is tapped, hands the clip's id and parent
 * id back to the hosting activity as an OK result before finishing it with a transition.
 * newInstance packs the clip and a page number into arguments, and onCreate reads them into item
 * and page. onCreateView then inflates the binding, attaches a SeedViewModel, names the
 * shared-element view after the page and loads the author's avatar with Picasso. While started,
 * the fragment is registered on the default EventBus.
 */
package com.selvovex.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.events.NestedFragmentSelected;
import com.selvovex.app.events.SeedCornerButtonAction;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.viewmodels.viewholder.SeedViewModel;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReplyFragment extends CommonFragment {

    public static final String TAG = "ReplyFragment";
    private SeedViewModel seedViewModel;
    private RowTimelineSeedBinding binding;
    private int page;
    /**
     * Set in onCreate from the "clip" argument; bindData, loadProfileImage and showSeedDetails all
     * read it, so the fragment needs the arguments that newInstance builds.
     */
    private Clip item;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showSeedDetails();
        }
    };

    public static Fragment newInstance(Clip clip, int  pageNumber) {
        Fragment f = new ReplyFragment();
        Bundle args = new Bundle();
        args.putParcelable("clip", clip);
        // The ids are also stored as strings, but showSeedDetails reads them from item and puts
        // the raw values into the result.
        args.putString("seed", String.valueOf(clip.getId()));
        args.putString("parentSeedKey", String.valueOf(clip.getParentid()));
        args.putInt("fragmentPageNumber", pageNumber);
        f.setArguments(args);
        return f;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null  ){
            item = getArguments().getParcelable("clip");
            if ( getArguments().containsKey("seed") && getArguments().containsKey("parentSeedKey")) {

                getArguments().getString("seed");
                getArguments().getString("parentSeedKey");

                //TO_DO ADD REPLIES FOR SELECTED SEED HERE
                Log.e("TO_DO" , "replays for seed");
            }

            // page keeps its default of 0 when the key is absent, which still gives a transition
            // name ending in "0".
            if ( getArguments().containsKey("fragmentPageNumber")) {
                page = getArguments().getInt("fragmentPageNumber");
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindData must run first because loadProfileImage loads into binding.circleimageviewUser.
        bindData(inflater,container);

        loadProfileImage();
        return binding.getRoot();
    }

    private void loadProfileImage() {

        try {
            // A remote image is requested only when both the author id and the image id are
            // non-empty; otherwise the local profile_color mipmap is shown.
            if (!(TextUtils.isEmpty(item.getAuthorid())) && !(TextUtils.isEmpty(item.getAuthorimageid()))) {

                String bucket = "media-bucket.example";
                String userid = item.getAuthorid();

                String url = "https://storage.googleapis.com/" + bucket + "/image/" + userid + "/" + item.getAuthorimageid();

                // Cancelling any request still pending for this view keeps an earlier load from
                // landing after this one.
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext()).load(url).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(binding.circleimageviewUser);
            } else {
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(binding.circleimageviewUser);

            }

        } catch (Exception e) {
            // Any failure, including a null item, is reported to Crashlytics, and the view is left
            // as it was.
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.row_timeline_seed, container, false);
        seedViewModel = new SeedViewModel(item,1);
        binding.setViewModel(seedViewModel);
        binding.cardviewSeed.setOnClickListener(onClickListener);
        // The page number is appended so that each page's profile container gets its own
        // transition name, for example the reply string plus "2" for page 2.
        String transitionName = getString(R.string.transition_name_reply) + Integer.toString(page);
        ViewCompat.setTransitionName(binding.profileContainer, transitionName);
    }


    private void showSeedDetails() {

        Intent returnIntent = new Intent();

        // The parent id and the clip id go into the result under the same keys that newInstance
        // used for its string arguments.
        returnIntent.putExtra("parentSeedKey",item.getParentid());
        returnIntent.putExtra("seed",item.getId());
        getActivity().setResult(Activity.RESULT_OK,returnIntent);
        // Runs the activity's exit shared-element transition where the platform supports it, then
        // finishes the activity.
        ActivityCompat.finishAfterTransition(getActivity());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so events arrive only while
        // the fragment is started and it is never registered twice; EventBus requires the
        // @Subscribe methods below to accept registration.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFragmentSelected(NestedFragmentSelected fragmentSelected) {
    }


    @Subscribe
    public void onSeedCornerAction(SeedCornerButtonAction seedCornerButtonAction) {
    }
}
