/*
 * Lets ViewModelProvider build a SeedListFragmentViewModel, which needs an Activity in its
 * constructor, by keeping that Activity and passing it in.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

public class SeedListFragmentViewModelFactory implements ViewModelProvider.Factory {

    Activity context;

    public SeedListFragmentViewModelFactory(Activity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Rejects every other class, which makes the unchecked cast below hold.
        if (!modelClass.isAssignableFrom(SeedListFragmentViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new SeedListFragmentViewModel(context);
    }
}
