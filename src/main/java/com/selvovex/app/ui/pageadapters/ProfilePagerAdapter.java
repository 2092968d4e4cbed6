/*
 * Supplies the fragments and tab titles for a profile screen's view pager. It shows three tabs
 * when the Firebase signed-in user's uid equals the profile key, and two tabs otherwise. The
 * constructor settles that flag first, because getCount reads it and the title array is then
 * picked by getCount. getItem and getPageTitle depend on the same count, so each title array has
 * to match its tab count. Seed lists get one of two list types, chosen by whether the profile key
 * matches the app's stored current user id.
 */
package com.selvovex.app.ui.pageadapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.fragments.BIOFragment;
import com.selvovex.app.ui.fragments.SeedListFragment;
import com.selvovex.app.ui.fragments.UserListFragment;
import com.selvovex.app.utility.constants.Constants;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab counts returned by getCount; the position constants below are used by getItem only in
     * the three-tab layout.
     */
    public static final int ANOTHER_PROFILE_TAB_COUNT = 2;
    public static final int LOGGED_PROFILE_TAB_COUNT = 3;
    public static final int USER_SEEDS_TAB = 0;

    public static final int REQUESTS_TAB = 1;
    public static final int PROFIL_TAB = 2;

    private final String userKey;
    private final String[] titles;
    /**
     * Cached so the three-tab layout hands back the same BIO fragment each time position 2 is
     * requested; the two-tab layout builds a new one on every call instead.
     */
    private BIOFragment myBIOFragment = null;
    private boolean isLoggedUser;

    /**
     * Make the Adapter class for setting TabBar (add Fragments to TabBar with separate title)
     */
    public ProfilePagerAdapter(Context context, FragmentManager fm, String userKey) {
        super(fm);
        this.userKey = userKey;

        FirebaseUser auth_user = FirebaseAuth.getInstance().getCurrentUser();
        if (auth_user == null) {
            isLoggedUser = false;
        }
        else {
            try {
                // A null userKey throws here; the exception is logged, and isLoggedUser keeps its
                // default false, which gives the two-tab layout.
                isLoggedUser = userKey.equals(auth_user.getUid());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        Resources resources = context.getResources();
        // Must run after isLoggedUser is settled, since getCount depends on it.
        if (getCount() == LOGGED_PROFILE_TAB_COUNT) {
            titles = resources.getStringArray(R.array.profile_tabs_titles_full);
        } else {
            titles = resources.getStringArray(R.array.profile_tabs_titles);
        }
    }
    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {
        // In the three-tab branch every case returns, so the code after this if-else is reached
        // only from the two-tab branch.
        if (getCount() == LOGGED_PROFILE_TAB_COUNT) {
            switch (position) {
                case PROFIL_TAB:
                    if (myBIOFragment == null) {
                        myBIOFragment = (BIOFragment) BIOFragment.newInstance(userKey);
                    }
                    return myBIOFragment;
                case REQUESTS_TAB:
                     return UserListFragment.newInstance(Constants.USER_LIST_TYPE_REQUESTS, userKey);
                // Position 0, and any position other than 1 and 2, lands here. The key is compared
                // with the app's current user object rather than the Firebase user checked in the
                // constructor. A match selects list type 2; otherwise type 3 is used.
                default : {
                    // profile of current User
                    if(userKey.equals(SelvoVexApp.getInstance().currentUser.user.getId())) {
                        return SeedListFragment.newInstance(
                                2, userKey);
                    }
                    // profile of other User
                    else{   return SeedListFragment.newInstance(
                            3, userKey);}
                }
            }

        } else {
            // In the two-tab layout, position 1 is a fresh BIO fragment and every other position
            // falls through to a seed list.
            if (position == 1) {
                return BIOFragment.newInstance(userKey);
            }
            // profile of current User
            if(userKey.equals(SelvoVexApp.getInstance().currentUser.user.getId())) {
                return SeedListFragment.newInstance(
                        2, userKey);
            }
        }

        // profile of other User
        return SeedListFragment.newInstance(
                3, userKey);
    }

    /**
     * Return the number Tabs in TabBar
     */
    @Override
    public int getCount() {
        if(isLoggedUser) {
            return LOGGED_PROFILE_TAB_COUNT;
        }
            return ANOTHER_PROFILE_TAB_COUNT;
    }

    /**
     * Return the title of the tab for TabBar. The position indicates place index of tab.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array chosen in the constructor without a bounds check, so position must be
        // below getCount.
        return titles[position];
    }

    public boolean isLoggedUser() {
        return isLoggedUser;
    }

    /**
     * Both destroyItem overrides have empty bodies, so the superclass's removal of an off-screen
     * page fragment does not run.
     */
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
