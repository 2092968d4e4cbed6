/*
 * Base activity that ties each activity's lifecycle to a view model of type VM. Subclasses must
 * assign viewModel in bindData, which onCreate calls right after the superclass, because onStart
 * and onStop forward to viewModel and would fail on null. It also hides the soft keyboard when the
 * activity stops or back is pressed. It routes the toolbar home button to back navigation and
 * offers checkLogin, which logs out through the view model when Firebase reports no current user.
 */
package com.selvovex.app.ui.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.viewmodels.CommonViewModel;

public abstract class CommonActivity<VM extends CommonViewModel> extends AppCompatActivity{

    /**
     * Not set here; each subclass assigns it inside bindData.
     */
    public VM viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindData();
    }

    @Override
    protected void onStart() {
        // The view model is notified before the superclass start runs, and in onStop before the
        // superclass stop runs.
        viewModel.onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        viewModel.onStop();

        try {
            // Any failure while hiding the keyboard is printed and swallowed, so the stop sequence
            // still reaches super.onStop.
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    public void hideKeyboard(){
        View viewKB=this.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if(viewKB!=null) {
            InputMethodManager manager=
                    (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(viewKB.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void bindData();

    protected void setupToolbar(Toolbar toolbar){
        setSupportActionBar(toolbar);
    }

    public void checkLogin() {

        if (viewModel.firebaseAuth.getCurrentUser() == null) {
            Crashlytics.log(Log.WARN, "Log-out from Activity", "Firebase user was null");
            viewModel.logOut();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
