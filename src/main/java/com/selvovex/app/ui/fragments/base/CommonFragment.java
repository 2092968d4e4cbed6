package com.selvovex.app.ui.fragments.base;

import android.support.v4.app.Fragment;

import com.selvovex.app.viewmodels.CommonViewModel;

/**
 * First step on clean code journey. <br/>
 * 1. Extend this class to make more view model aware <br/>
 * 2. Extends this class with your local ViewModel<br/>
 * 3. You do not need to but you can add other MVVM related features here.
 *
 * @param <VM> View model that goes with this {@link CommonFragment}
 */
public class CommonFragment<VM extends CommonViewModel> extends Fragment {

    /**
     * This base class never assigns it, so it stays null until a subclass sets its own view model.
     */
    protected VM viewModel;

    public CommonFragment() {
    }

}
