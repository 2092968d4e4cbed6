/*
 * Lets the user pick a social login provider. Each add method posts a CloseBottomSheetRequest
 * tagged "SelectLoginProvider", then a RequestSocialLoginEvent carrying the provider domain for a
 * subscriber to act on. Both visibility getters return GONE, so neither button is shown.
 */
package com.selvovex.app.viewmodels.bottomsheets;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.CallbackManager;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.events.RequestSocialLoginEvent;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectLoginProvidersBottomSheetViewModel extends CommonViewModel {

    private List<String> providers;
    private CallbackManager callbackManager;
    private TwitterAuthClient client;


    public SelectLoginProvidersBottomSheetViewModel(Activity activity) {
        super(activity);

        Log.e("TO_DO","init provider");

    }

    public void addFacebookProvider(){
        // The close request is posted before the login request, so subscribers receive them in
        // that order.
        EventBus.getDefault().post(new CloseBottomSheetRequest("SelectLoginProvider"));
        EventBus.getDefault().post(new RequestSocialLoginEvent("facebook.com"));
    }

    public void addTwitterProvider(){
        // Same sequence as Facebook, with the "twitter.com" domain.
        EventBus.getDefault().post(new CloseBottomSheetRequest("SelectLoginProvider"));
        EventBus.getDefault().post(new RequestSocialLoginEvent("twitter.com"));
    }

    public int getFacebookButtonVisibility(){
        return View.GONE;
    }

    public int getTwitterButtonVisibility(){
        return View.GONE;
    }

}
