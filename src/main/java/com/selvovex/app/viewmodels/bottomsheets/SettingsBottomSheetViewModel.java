/*
 * Serves the settings bottom sheet. Three methods open the password, accounts and settings screens
 * by posting a ChangeFragmentEvent with a new fragment and its tag. logOut first drops the current
 * user's entries from the app-wide profile list, then hands over to the app's own logout.
 */
package com.selvovex.app.viewmodels.bottomsheets;

import android.app.Activity;
import android.text.TextUtils;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.data.CustomProfileDrawerItem;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.ui.fragments.AccountsSettingsFragment;
import com.selvovex.app.ui.fragments.ChangePasswordFragment;
import com.selvovex.app.ui.fragments.SettingsFragment;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class SettingsBottomSheetViewModel extends CommonViewModel{

    public String version = "1.3.0";

    public SettingsBottomSheetViewModel(Activity activity) {
        super(activity);
    }

    public void changeUserPassword(){
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        ChangeFragmentEvent event = new ChangeFragmentEvent(fragment,true,"ChangePasswordFragment");
        EventBus.getDefault().post(event);
    }

    public void openAccountsSettings(){
        AccountsSettingsFragment fragment = new AccountsSettingsFragment();
        ChangeFragmentEvent event = new ChangeFragmentEvent(fragment,true,AccountsSettingsFragment.TAG);
        EventBus.getDefault().post(event);
    }

    public void openSettings(){
        SettingsFragment fragment = new SettingsFragment();
        ChangeFragmentEvent event = new ChangeFragmentEvent(fragment,true,"SettingsFragment");
        EventBus.getDefault().post(event);
    }

    @Override
    public void logOut() {
        // A null or empty profile list skips the removal loop.
        if (SelvoVexApp.getInstance().profiles != null && SelvoVexApp.getInstance().profiles.size() > 0){
            for (int i =0;i < SelvoVexApp.getInstance().profiles.size();i++){
                CustomProfileDrawerItem profile = SelvoVexApp.getInstance().profiles.get(i);
                // TextUtils.equals compares the ids with nulls allowed, so a profile with a null
                // id matches only when the current user's id is also null.
                if (TextUtils.equals(profile.user.getId(), SelvoVexApp.getInstance().currentUser.user.getId())){
                    SelvoVexApp.getInstance().profiles.remove(i);
                }
            }
        }
        // The app-level logout runs whether or not any profile matched.
        SelvoVexApp.getInstance().logOut(context);
    }
}
