/*
 * Turns category taps into navigation. Each goTo method asks ChangeFragmentFactory for a
 * ChangeFragmentEvent by a fixed fragment tag and posts it on the default EventBus, for whichever
 * subscriber handles fragment changes. The methods differ only in the tag string, and none of them
 * returns a value or reports an outcome.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ChangeFragmentFactory;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class CategoriesListFragmentViewModel extends CommonViewModel {

    public CategoriesListFragmentViewModel(Activity activity) {
        super(activity);
    }

    public void goToPregnancy() {
        // Nothing is checked after posting. The fragment changes only if a subscriber handles the
        // event.
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("PregnancyListFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void goToAll() {
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("AllThingsListFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void goToToddler() {
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("ToddlerListFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void goToSchool() {
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("SchoolListFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    public void goToOff() {
        ChangeFragmentEvent changeFragmentEvent = ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("OffTopicListFragment");
        EventBus.getDefault().post(changeFragmentEvent);
    }

    private void makeToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
