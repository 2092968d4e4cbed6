/*
 * Supplies a group picker with the group list held by the MyGroupsDataProvider singleton and packs
 * the chosen group into a result Intent.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.util.Log;

import com.selvovex.app.dataproviders.firebase.MyGroupsDataProvider;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.viewmodels.CommonViewModel;

public class SelectGroupActivityViewModel extends CommonViewModel {

    public ObservableList<Group> groups;

    public SelectGroupActivityViewModel(Activity activity) {
        super(activity);
        Log.e("TO_DO", "Groups to implement");
        groups = new ObservableArrayList<>();
        // Replaces the empty list with the provider's shared list, so bindings see the provider's
        // changes.
        groups = MyGroupsDataProvider.getInstance().groups;
    }

    /**
     * Uses the "group" key that getGroupDataFromIntent reads; position must be a valid index into
     * groups.
     */
    public Intent getSelectionResultAsIntent(int position) {
        Intent intent = new Intent();
        intent.putExtra("group", groups.get(position));
        return intent;
    }
}
