package com.selvovex.app.ui.fragments.base;

import android.support.v4.app.Fragment;

import com.selvovex.app.viewmodels.CommonArchViewModel;

/**
 * First step on clean code journey. <br/>
 * 1. Extend this class to make more view model aware <br/>
 * 2. Extends this class with your local ViewModel<br/>
 * 3. You do not need but you can add other MVVM related features here.
 *
 * @param <VM> View model that goes with this {@link CommonArchFragment}
 */
public class CommonArchFragment<VM extends CommonArchViewModel> extends Fragment {
    /**
     * This base class never assigns it; a subclass sets it to its own view model before reading
     * it.
     */
    protected VM viewModel;

    public CommonArchFragment() {
    }

}
