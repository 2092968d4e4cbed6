/*
 * Lets ViewModelProvider build a GroupsFragmentViewModel, whose constructor needs the Activity
 * held by this factory.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

public class GroupsFragmentViewModelFactory implements ViewModelProvider.Factory {
    Activity context;
    public GroupsFragmentViewModelFactory(Activity context) {
        this.context = context;
    }
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts GroupsFragmentViewModel or any supertype of it, such as ViewModel. Any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(GroupsFragmentViewModel.class)) {
            return (T) new GroupsFragmentViewModel(context);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
