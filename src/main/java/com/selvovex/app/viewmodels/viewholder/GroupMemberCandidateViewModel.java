/*
 * Row model for a possible group member, whose title is the candidate's name. Its status text
 * starts empty (null) and its background colour as 0 until something sets them.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.selvovex.app.kotlin.repository.data.group.GroupMemberCandidate;

public class GroupMemberCandidateViewModel extends CommonItemViewModel<GroupMemberCandidate> {

    private String searchResultTitle;
    public ObservableInt statusBackgroundColor = new ObservableInt();
    public ObservableField<String> statusText = new ObservableField<>();

    public GroupMemberCandidateViewModel(GroupMemberCandidate data) {
        super(data);
        setData(data);
    }

    private void setData(GroupMemberCandidate data) {
        searchResultTitle = data.getName();
    }

    public String getSearchResultTitle() {
        return searchResultTitle;
    }
}
