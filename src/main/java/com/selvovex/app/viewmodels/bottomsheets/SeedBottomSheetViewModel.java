/*
 * Backs a bottom sheet of actions on one clip held in the seed field. Its getters decide whether
 * the delete and hide buttons show, based on the clip's ids and the current user. Report, hide and
 * delete each open a confirmation dialog and close the sheet at once. Only the dialog's positive
 * button sends the matching API request with the clip id. Closing and navigation are done by
 * posting CloseBottomSheetRequest and ChangeFragmentEvent on the default EventBus.
 */
package com.selvovex.app.viewmodels.bottomsheets;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.api.request.clips.APIDeleteActions;
import com.selvovex.app.dataproviders.api.request.clips.APIHideActions;
import com.selvovex.app.dataproviders.api.request.clips.APIReportActions;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ChangeFragmentFactory;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.TwoOptionDialogModel;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class SeedBottomSheetViewModel extends CommonViewModel {

    /**
     * The clip every action and visibility check reads. It is set once in the constructor.
     */
    private Clip seed;

    public SeedBottomSheetViewModel(Activity activity,Clip seed) {
        super(activity);
        this.seed = seed;
    }

    /**
     * Delete shows only when the current user wrote the clip and the clip has no parent id.
     * TextUtils.isEmpty treats null and "" alike. Example: author matches and parentid is "" gives
     * VISIBLE, parentid "p1" gives GONE, and another author gives GONE.
     */
    public int getDeleteButtonVisibility(){
        if (SelvoVexApp.getInstance().currentUser.user.getId().equals(seed.getAuthorid())){
            if (TextUtils.isEmpty(seed.getParentid())){
                return View.VISIBLE;
            }
            return View.GONE;
        }
        return View.GONE;
    }

    /**
     * Hide shows only for a clip with no parent, group or chat id. Any one non-empty id returns
     * GONE.
     */
    public int getHideSeedButtonVisibility() {
        Log.e("TO_DO","hide seed");
        if (!TextUtils.isEmpty(seed.getParentid())
                || !TextUtils.isEmpty(seed.getGroupid())
                || !TextUtils.isEmpty(seed.getChatid())){
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Opens the author's profile. If AuthorsNamesDataProvider already holds that author's data, it
     * is passed to the fragment. Otherwise the fragment gets null plus the author id, and a user
     * request is fired without a result handler here.
     */
    public void showUser(){
        Fragment fragment = null;
        if(AuthorsNamesDataProvider.getInstance().usersData.containsKey(seed.getAuthorid())){
            fragment = ProfileFragment.newInstance(AuthorsNamesDataProvider.getInstance().usersData.get(seed.getAuthorid()),seed.getAuthorid());
        }else{
            fragment = ProfileFragment.newInstance(null,seed.getAuthorid());
            APIGetUserByIdActions actions = new APIGetUserByIdActions();
            actions.setParams(seed.getAuthorid());
            actions.call();
        }

        // The sheet close is posted before the navigation event, under the tag
        // "AnotherUserFragment".
        ChangeFragmentEvent event = new ChangeFragmentEvent(fragment,true,"AnotherUserFragment");
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
        EventBus.getDefault().post(event);
    }

    /**
     * The sheet is closed as soon as the dialog appears, whatever the user then picks. The
     * listener below does the reporting.
     */
    public void sendReportToSeed(){
        TwoOptionDialogModel model = new TwoOptionDialogModel(
                context.getString(R.string.report_seed_dialog_title),
                context.getString(R.string.report_seed_dialog_message,seed.getTitle()));
        model.setPositiveButtonText(context.getString(android.R.string.yes));
        model.setNegativeButtonText(context.getString(android.R.string.cancel));
        model.setOnDialogButtonClick(onReportSeedDialogClick);
        DialogHelper.showTwoOptionsDialog(context,model);
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
    }

    /**
     * Only the positive button reports the clip. The toast shows right after the call is made,
     * without waiting for its result.
     */
    private DialogInterface.OnClickListener onReportSeedDialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE){
                APIReportActions actions = new APIReportActions();
                actions.setParams(seed.getId());
                actions.call();
                Toast.makeText(context, context.getText(R.string.seed_is_reported), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same dialog-then-close pattern as reporting, wired to onHideSeedDialogClick.
     */
    public void hideSeed(){
        TwoOptionDialogModel model = new TwoOptionDialogModel();
        model.setTitle(context.getString(R.string.hide_seed_dialog_title));
        model.setMessage(context.getString(R.string.hide_seed_dialog_message,seed.getTitle()));
        model.setPositiveButtonText(context.getString(android.R.string.yes));
        model.setNegativeButtonText(context.getString(android.R.string.cancel));
        model.setOnDialogButtonClick(onHideSeedDialogClick);
        DialogHelper.showTwoOptionsDialog(context,model);
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
    }

    private DialogInterface.OnClickListener onHideSeedDialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE){
                APIHideActions actions = new APIHideActions();
                actions.setParams(seed.getId());
                actions.call();
                // After the hide request, the app navigates to the event the factory builds for
                // the "SeedListFragment" tag.
                EventBus.getDefault().post(ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("SeedListFragment"));
            }
        }
    };

    /**
     * Same dialog-then-close pattern, wired to onDelSeedDialogClick. Callers decide when to offer
     * it, through getDeleteButtonVisibility.
     */
    public void deleteSeed(){
        Log.e("TO_DO","delete seec");
        TwoOptionDialogModel model = new TwoOptionDialogModel();
        model.setTitle(context.getString(R.string.del_seed_dialog_title));
        model.setMessage(context.getString(R.string.del_seed_dialog_message,seed.getTitle()));
        model.setPositiveButtonText(context.getString(android.R.string.yes));
        model.setNegativeButtonText(context.getString(android.R.string.cancel));
        model.setOnDialogButtonClick(onDelSeedDialogClick);
        DialogHelper.showTwoOptionsDialog(context,model);
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
    }

    private DialogInterface.OnClickListener onDelSeedDialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE){
                APIDeleteActions actions = new APIDeleteActions();
                actions.setParams(seed.getId());
                actions.call();
                // As with hiding, the app returns to the seed list once the delete request has
                // been made.
                EventBus.getDefault().post(ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("SeedListFragment"));
            }
        }
    };


}
