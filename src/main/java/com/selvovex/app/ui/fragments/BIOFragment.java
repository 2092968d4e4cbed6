/*
 * Shows a user's audio bio as five tag views, for experience, education, skills, certifications
 * and interests, each bound to a clip list on the shared AudioprofileDataProvider. onCreateView
 * builds the binding and view model, points the provider at the user named in the arguments and
 * starts its synchronization. It then links each list to its tag view so size changes redraw it,
 * and attaches the record buttons. Tapping a tag streams that clip through the VoicePlayer
 * singleton, and deleting one calls the delete API only when the view model's isLoggedUser is
 * true. onDestroyView clears the provider and stops its synchronization.
 */
package com.selvovex.app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentBioBinding;
import com.selvovex.app.dataproviders.api.request.clips.APIDeleteAudioProfileClip;
import com.selvovex.app.dataproviders.firebase.AudioprofileDataProvider;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.widgets.BIORecordView.OnTagClickListener;
import com.selvovex.app.ui.widgets.BIORecordView.OnTagDeleteListener;
import com.selvovex.app.ui.widgets.BIORecordView.Record;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.utility.media.AudioRecorderHelper;
import com.selvovex.app.utility.media.VoicePlayer;
import com.selvovex.app.viewmodels.fragment.BIOFragmentViewModel;

public class BIOFragment extends CommonFragment<BIOFragmentViewModel>{

    private static final String USER_KEY = "user";
    private FragmentBioBinding binding;
    /**
     * A single request object is reused for every deletion; setParams sets the clip id before each
     * call.
     */
    APIDeleteAudioProfileClip deleteAudioProfileClip = new APIDeleteAudioProfileClip();

    /**
     * Stores the key under "user". bindData and setupProvider both read it back through
     * getUserId(getArguments()), so the fragment needs arguments set as this factory does.
     */
    public static Fragment newInstance(String userKey) {
        Fragment fragment = new BIOFragment();
        Bundle args = new Bundle();
        args.putString(USER_KEY, userKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bindData(inflater, container);

        // The provider is pointed at this user before setupBioTags reads its clip lists.
        setupProvider();

        setupBioTags();

        setupListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The provider is a shared singleton, so its data is cleared and synchronization stopped
        // when this view goes away.
        AudioprofileDataProvider.getInstance().clear();
        AudioprofileDataProvider.getInstance().stopSynchronization();
    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bio, container, false);
        // binding.setViewModel is not called; the view model is reached only from the button and
        // tag listeners set up below.
        viewModel = new BIOFragmentViewModel(getActivity(), getUserId(getArguments()));
    }

    private void setupListeners() {
        binding.recordExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.recordExp();
            }
        });

        binding.recordEedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.recordEdu();
            }
        });


        binding.recordSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.recordSkills();
            }
        });

        binding.recordCer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.recordCer();
            }
        });

        binding.recordInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.recordInter();
            }
        });
    }

    private void setupBioTags() {
        // Each tag view gets a reference to the provider's own list, not a copy, so the changes
        // reported to the callbacks below are changes to exactly what these views draw.
        binding.bioExperiance.mTags = AudioprofileDataProvider.getInstance().clipsExp;
        binding.bioCertifications.mTags = AudioprofileDataProvider.getInstance().clipsCert;
        binding.bioEducation.mTags = AudioprofileDataProvider.getInstance().clipsEdu;
        binding.bioInterest.mTags = AudioprofileDataProvider.getInstance().clipsInteres;
        binding.bioSkills.mTags = AudioprofileDataProvider.getInstance().clipsSkills;

        // Each callback redraws only its own view; the new size itself is not used.
        AudioprofileDataProvider.getInstance().clipsSkills.addOnListChangedCallback(new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                binding.bioSkills.invalidate();
                binding.bioSkills.drawTags();

            }
        });

        AudioprofileDataProvider.getInstance().clipsInteres.addOnListChangedCallback(new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                binding.bioInterest.invalidate();
                binding.bioInterest.drawTags();
            }
        });

        AudioprofileDataProvider.getInstance().clipsEdu.addOnListChangedCallback(new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                binding.bioEducation.invalidate();
                binding.bioEducation.drawTags();
            }
        });

        AudioprofileDataProvider.getInstance().clipsCert.addOnListChangedCallback(new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                binding.bioCertifications.invalidate();
                binding.bioCertifications.drawTags();
            }
        });

        AudioprofileDataProvider.getInstance().clipsExp.addOnListChangedCallback(new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                binding.bioExperiance.invalidate();
                binding.bioExperiance.drawTags();
            }
        });

        // Draws all five views once with the lists' current contents, without waiting for a
        // change.
        invalidateRecycler();

        // One click listener and one delete listener serve all five views; the Record passed in
        // identifies the clip.
        binding.bioEducation.setOnTagClickListener(onTagClickListener);
        binding.bioExperiance.setOnTagClickListener(onTagClickListener);
        binding.bioSkills.setOnTagClickListener(onTagClickListener);
        binding.bioCertifications.setOnTagClickListener(onTagClickListener);
        binding.bioInterest.setOnTagClickListener(onTagClickListener);

        binding.bioEducation.setOnTagDeleteListener(onTagDeleteListener);
        binding.bioInterest.setOnTagDeleteListener(onTagDeleteListener);
        binding.bioSkills.setOnTagDeleteListener(onTagDeleteListener);
        binding.bioCertifications.setOnTagDeleteListener(onTagDeleteListener);
        binding.bioExperiance.setOnTagDeleteListener(onTagDeleteListener);

    }

    private void invalidateRecycler() {
        binding.bioSkills.invalidate();
        binding.bioSkills.drawTags();

        binding.bioInterest.invalidate();
        binding.bioInterest.drawTags();

        binding.bioEducation.invalidate();
        binding.bioEducation.drawTags();

        binding.bioCertifications.invalidate();
        binding.bioCertifications.drawTags();

        binding.bioExperiance.invalidate();
        binding.bioExperiance.drawTags();
    }

    OnTagDeleteListener onTagDeleteListener = new OnTagDeleteListener() {
        @Override
        public void onTagDeleted(int position, Record seed) {
            // The delete request is sent only when viewModel.isLoggedUser is true; otherwise the
            // callback sends nothing.
            if (viewModel.isLoggedUser) {
                deleteAudioProfileClip.setParams(seed.getSeed().getId());
                deleteAudioProfileClip.call();
            }
        }
    };


    OnTagClickListener onTagClickListener = new OnTagClickListener() {
        @Override
        public void onTagClick(int position, Record seed) {
            // Loads the stream URL built from the clip id along with the clip. It then registers a
            // listener that removes itself when playback finishes or fails, so repeated taps do
            // not leave listeners behind.
            VoicePlayer.getInstance().setData(AudioRecorderHelper.getAudioProfileStreamUrl(seed.getSeed().getId()), seed.getSeed());
            VoicePlayer.getInstance().addPlayerListener(new VoicePlayer.PlayerListener() {
                @Override
                public void onPlayStart() {
                }

                @Override
                public void onPlayFinished() {
                    VoicePlayer.getInstance().removePlayerListener(this);
                }

                @Override
                public void onPlayError() {
                    VoicePlayer.getInstance().removePlayerListener(this);
                }
            });
            VoicePlayer.getInstance().startPlaying();
        }
    };

    private void setupProvider() {
        AudioprofileDataProvider.getInstance().newInstance(getUserId(getArguments()));
        AudioprofileDataProvider.getInstance().startSynchronization();
    }

    public String getUserId(Bundle bundle) {
        // Returns null when the "user" key is absent; a null bundle throws a NullPointerException
        // here.
        return bundle.containsKey(USER_KEY) ? bundle.getString(USER_KEY):null;
    }
}
