/*
 * Adds nothing to CommonViewModel; the constructor only passes the activity up.
 */
package com.selvovex.app.viewmodels.bottomsheets;

import android.app.Activity;

import com.selvovex.app.viewmodels.CommonViewModel;

public class UserImageSettingsBottomSheetViewModel extends CommonViewModel {


    public UserImageSettingsBottomSheetViewModel(Activity activity) {
        super(activity);
    }

}
