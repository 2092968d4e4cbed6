/*
 * Row model for a group that shows owner-only views when the current user owns the group.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.view.View;

import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.group.Group;

public class GroupViewModel extends CommonItemViewModel<Group> {


    public int isOwnerVisibility;

    public GroupViewModel(Group data) {
        super(data);
        updateVisibility(data);
    }

    /**
     * Public so a row can be re-evaluated on rebind. The result is VISIBLE only when the owner id
     * equals the current user's id; any exception, such as no current user, leaves it GONE.
     */
    public void updateVisibility(Group data) {
        isOwnerVisibility = View.GONE;
        try {
            if (data.getOwnerid().equals(SelvoVexApp.getInstance().currentUser.user.getId())) {
                isOwnerVisibility = View.VISIBLE;
            }
        } catch (Exception e) {
            isOwnerVisibility = View.GONE;
        }
    }
}
