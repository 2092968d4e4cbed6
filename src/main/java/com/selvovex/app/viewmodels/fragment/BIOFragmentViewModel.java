/*
 * Lets the owner of a profile start recording BIO sections by posting a SendSeedEvent on the
 * default EventBus, and opens a bottom sheet for a tapped clip. The constructor decides once
 * whether the profile belongs to the signed-in Firebase user. Each record method posts only when
 * that flag is true. The five events are built the same way except for bioType: exp 1, edu 2,
 * skills 3, inter 4, cer 5.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selvovex.app.events.SendSeedEvent;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class BIOFragmentViewModel extends CommonViewModel {
    /**
     * Set once in the constructor and public so the layout can read it. It is not recomputed if
     * the user later signs in or out.
     */
    public boolean isLoggedUser = false;

    public BIOFragmentViewModel(Activity activity, String userKey) {
        super(activity);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            isLoggedUser = false;
        } else {
            try {
                // A null userKey makes equals throw. The exception goes to Crashlytics and the
                // flag stays false.
                isLoggedUser = userKey.equals(currentUser.getUid());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    public void showSeedBottomSheet(Clip clip, FragmentManager fragmentManager) {
        // A null clip is ignored, so nothing opens.
        if (clip != null) {
            SeedBottomSheetFragment seedBottomSheetFragment = SeedBottomSheetFragment.newInstance(clip);
            seedBottomSheetFragment.show(fragmentManager, null);
        }
    }

    /**
     * Posts a BIO event with type 1. Subscribers on the bus decide how to record it.
     */
    public void recordExp() {
        if (isLoggedUser) {
            SendSeedEvent sendSeedEvent = new SendSeedEvent();
            // Privacy is BIO, and the reply, group and chat fields are cleared so the event is
            // tied to no chat or group.
            sendSeedEvent.setPrivacy("BIO");
            sendSeedEvent.setInlineReplay(false);
            sendSeedEvent.setGroupRequest(false);
            sendSeedEvent.setParentGroup(null);
            sendSeedEvent.setParentChat(null);
            sendSeedEvent.setChat(false);

            sendSeedEvent.setBIO(true);
            sendSeedEvent.setBioType(1);

            EventBus.getDefault().post(sendSeedEvent);
        }
    }

    /**
     * Same event as recordExp, with bioType 2.
     */
    public void recordEdu() {
        if (isLoggedUser) {
            SendSeedEvent sendSeedEvent = new SendSeedEvent();
            sendSeedEvent.setPrivacy("BIO");
            sendSeedEvent.setInlineReplay(false);
            sendSeedEvent.setGroupRequest(false);
            sendSeedEvent.setParentGroup(null);
            sendSeedEvent.setParentChat(null);
            sendSeedEvent.setChat(false);

            sendSeedEvent.setBIO(true);
            sendSeedEvent.setBioType(2);

            EventBus.getDefault().post(sendSeedEvent);
        }
    }

    /**
     * Same event, with bioType 3.
     */
    public void recordSkills() {
        if (isLoggedUser) {
            SendSeedEvent sendSeedEvent = new SendSeedEvent();
            sendSeedEvent.setPrivacy("BIO");
            sendSeedEvent.setInlineReplay(false);
            sendSeedEvent.setGroupRequest(false);
            sendSeedEvent.setParentGroup(null);
            sendSeedEvent.setParentChat(null);
            sendSeedEvent.setChat(false);

            sendSeedEvent.setBIO(true);
            sendSeedEvent.setBioType(3);

            EventBus.getDefault().post(sendSeedEvent);
        }
    }

    /**
     * Same event, with bioType 5, not 4.
     */
    public void recordCer() {
        if (isLoggedUser) {
            SendSeedEvent sendSeedEvent = new SendSeedEvent();
            sendSeedEvent.setPrivacy("BIO");
            sendSeedEvent.setInlineReplay(false);
            sendSeedEvent.setGroupRequest(false);
            sendSeedEvent.setParentGroup(null);
            sendSeedEvent.setParentChat(null);
            sendSeedEvent.setChat(false);

            sendSeedEvent.setBIO(true);
            sendSeedEvent.setBioType(5);

            EventBus.getDefault().post(sendSeedEvent);
        }
    }

    /**
     * Same event, with bioType 4.
     */
    public void recordInter() {
        if (isLoggedUser) {
            SendSeedEvent sendSeedEvent = new SendSeedEvent();
            sendSeedEvent.setPrivacy("BIO");
            sendSeedEvent.setInlineReplay(false);
            sendSeedEvent.setGroupRequest(false);
            sendSeedEvent.setParentGroup(null);
            sendSeedEvent.setParentChat(null);
            sendSeedEvent.setChat(false);

            sendSeedEvent.setBIO(true);
            sendSeedEvent.setBioType(4);

            EventBus.getDefault().post(sendSeedEvent);
        }
    }
}
