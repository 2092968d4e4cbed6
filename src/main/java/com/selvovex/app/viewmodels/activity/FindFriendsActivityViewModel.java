package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.AccessToken;
import com.selvovex.app.R;
import com.selvovex.app.ui.activities.FacebookFriendsActivity;
import com.selvovex.app.viewmodels.CommonViewModel;

public class FindFriendsActivityViewModel extends CommonViewModel {

    public FindFriendsActivityViewModel(Activity context) {
        super(context);
    }

    /**
     * Checks if Facebook invitation button should be visible or not,
     * depending on if current User is logged into Facebook or not
     */
    public int getFacebookInvitationButtonVisibility() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // No current token means the user did not sign in through Facebook, so the Facebook invite
        // is hidden.
        if (accessToken == null) {
            /* User don't use Facebook login method */
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public void inviteByMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        // setData clears the type set above, so only the mailto: scheme decides which apps can
        // handle the intent.
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invitation_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_email_body));
        // Without a matching app, startActivity would throw ActivityNotFoundException. In that
        // case nothing is sent and the user gets no message.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void inviteByFacebook() {
        Intent intent = new Intent(context, FacebookFriendsActivity.class);
        context.startActivity(intent);
    }
}
