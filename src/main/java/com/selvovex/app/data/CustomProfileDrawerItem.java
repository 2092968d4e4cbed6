/*
 * A material drawer profile entry that shows either a user or a company and keeps the source
 * objects for callers to read. withUser and withCompanie fill the email, name and icon from the
 * objects they are given. Each sets isCompanie so callers can tell which kind the item holds, and
 * each returns this for chaining. The icon is a remote image path built from the user's id and
 * image id, or a bundled default when either is empty.
 */
package com.selvovex.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseOptions;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.Companie;
import com.selvovex.app.kotlin.repository.data.user.User;

import java.util.UUID;

public class CustomProfileDrawerItem extends ProfileDrawerItem {

    /**
     * A fresh random UUID is made per instance, so no two items share this value.
     */
    final public String appName = UUID.randomUUID().toString();
    public User user;
    public Companie companie;
    public Context context;
    public FirebaseOptions options;
    public boolean isCompanie;


    public CustomProfileDrawerItem(Context ctx, FirebaseOptions o){
        super();
        context = ctx;
        options = o;
    }

    public CustomProfileDrawerItem withUser(User aUser, Context ctx) {

        isCompanie = false;

        user = aUser;

        this.withEmail(aUser.getEmail());
        this.withName(aUser.getUsername());
        this.withNameShown(true);

        // The default icon is set before the try, so it stays in place if the block below throws.
        this.withIcon(ctx.getResources().getDrawable(R.mipmap.profile_color));

        try {
            // If either the id or the image id is empty the bundled drawable is used; otherwise
            // the icon path is joined from the id and then the image id.
            if(TextUtils.isEmpty(aUser.getId()) || TextUtils.isEmpty(aUser.getImageid())) {
                this.withIcon(ctx.getResources().getDrawable(R.mipmap.profile_color));
            } else {
                this.withIcon("https://storage.googleapis.com/app-bucket.example/image/" + aUser.getId() + "/" + aUser.getImageid());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return this;
    }

    /**
     * The name comes from the company, but the email and icon still come from aUser. Unlike
     * withUser, no default icon is set before the try.
     */
    public CustomProfileDrawerItem withCompanie(Companie aCompanie, User aUser, Context ctx) {

        isCompanie = true;

        user = aUser;
        companie = aCompanie;

        this.withEmail(aUser.getEmail());
        this.withName(aCompanie.getName());
        this.withNameShown(true);

        try {
            if(TextUtils.isEmpty(aUser.getId()) || TextUtils.isEmpty(aUser.getImageid())) {
                this.withIcon(ctx.getResources().getDrawable(R.mipmap.profile_color));
            } else {
                this.withIcon("https://storage.googleapis.com/app-bucket.example/image/" + aUser.getId() + "/" + aUser.getImageid());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return this;
    }
}
