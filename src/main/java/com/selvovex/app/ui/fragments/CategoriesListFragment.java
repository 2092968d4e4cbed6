/*
 * Category picker screen. onCreateView inflates the layout, creates the view model, posts a
 * fragment-change event carrying TAG on the default EventBus and enables the options menu. It then
 * sends each of the five category buttons to its own navigation method on the view model:
 * pregnancy, all, toddler, school and off. The remaining lifecycle overrides only call the
 * superclass.
 */
package com.selvovex.app.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentCategoriesListBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.viewmodels.fragment.CategoriesListFragmentViewModel;

import org.greenrobot.eventbus.EventBus;

public class CategoriesListFragment extends CommonFragment<CategoriesListFragmentViewModel> {

	/**
	 * This value differs from the class name; it is the string posted in the fragment-change
	 * event.
	 */
	public static final String TAG = "CategoriesFragment";
	private FragmentCategoriesListBinding binding;

	/**
	 * Packs the list type under "seedListType" and the user key under "user", then attaches them
	 * as the fragment's arguments.
	 */
	public static Fragment newInstance(int seedListType, String userKey) {

		Bundle args = new Bundle();
		args.putInt("seedListType", seedListType);
		args.putString("user", userKey);

		Fragment fragment = new CategoriesListFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come first, since the listeners below use both the binding and the view model it
		// creates.
		bindData(inflater, container);

		EventBus.getDefault().post(new ManageFragmentChangeEvent(CategoriesListFragment.TAG));

		init();
		setHasOptionsMenu(true);

		binding.categoryPregnancyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.goToPregnancy();
			}
		});

		binding.categoryAllBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.goToAll();
			}
		});

		binding.categoryToodlerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.goToToddler();
			}
		});

		binding.categorySchoolBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.goToSchool();
			}
		});

		binding.categoryOffBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.goToOff();
			}
		});

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void bindData(LayoutInflater inflater, ViewGroup container) {
		this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories_list, container, false);
		// Created with the host activity and not set on the binding, so the buttons reach it only
		// through the click listeners in onCreateView.
		viewModel = new CategoriesListFragmentViewModel(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void init() {
	}
}
