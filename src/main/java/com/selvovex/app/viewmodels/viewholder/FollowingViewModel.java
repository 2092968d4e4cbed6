/*
 * Row model for a followed user, whose title is the username. Its status text starts as "Follow"
 * and its background colour as 0, and neither is changed here.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.kotlin.repository.data.user.User;

public class FollowingViewModel extends CommonItemViewModel<User> {

    private String searchResultTitle;
    public ObservableInt statusBackgroundColor = new ObservableInt();
    public ObservableField<String> statusText = new ObservableField<>("Follow");

    public FollowingViewModel(User data) {
        super(data);
        FollowingBody followingBody = new FollowingBody();
        followingBody.setFollowingid(data.getId());
        setData(data);
    }

    private void setData(User data) {
        searchResultTitle = data.getUsername();
    }

    public String getSearchResultTitle() {
        return searchResultTitle;
    }

}
