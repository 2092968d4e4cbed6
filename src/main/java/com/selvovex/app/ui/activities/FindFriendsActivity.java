/*
 * Search screen that slides up from the bottom, takes a phrase in a text field and returns it to
 * the calling activity as a result instead of searching itself. bindData creates the binding and
 * view model and wires the keyboard's search action to performSearch. performSearch packs the
 * typed text into an Intent under "searchPhrase", sets SEARCH_RESULT_CODE and finishes. Back and
 * the toolbar's up arrow both leave through onBackPressed, which adds the slide-down exit.
 */
package com.selvovex.app.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ActivityFindFriendsBinding;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.viewmodels.activity.FindFriendsActivityViewModel;
import com.selvovex.app.utility.constants.Constants;

public class FindFriendsActivity extends CommonActivity<FindFriendsActivityViewModel> {

    private ActivityFindFriendsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry transition: the new screen slides in from the bottom while the old one uses
        // anim_empty, and onBackPressed plays the reverse.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_empty);

        // binding is assigned only in bindData, so bindData must have run inside super.onCreate
        // before this line, or binding is still null here.
        setupToolbar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void bindData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_friends);
        viewModel = new FindFriendsActivityViewModel(this);

        binding.setViewModel(viewModel);

        binding.content.edittextSearchPeople.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, marking it consumed. Any other action
                // returns false and gets the editor's default handling.
                boolean processed = false;
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    performSearch();
                    processed = true;
                }

                return processed;
            }
        });
    }

    private void performSearch(){
        Intent data = new Intent();
        // The text is passed untrimmed and may be empty, so the caller receives exactly what was
        // typed.
        data.putExtra("searchPhrase", binding.content.edittextSearchPeople.getText().toString());
        setResult(Constants.RequestResultCodes.SEARCH_RESULT_CODE, data);
        // finish here does not go through onBackPressed, so this exit does not apply
        // slide_out_to_bottom.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The up arrow behaves like Back, including the slide-down exit. super is still called
            // and its result is returned.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // This call comes after super.onBackPressed has finished the activity, so it replaces the
        // animation of the transition that has just started.
        overridePendingTransition(R.anim.anim_empty, R.anim.slide_out_to_bottom);
    }
}
