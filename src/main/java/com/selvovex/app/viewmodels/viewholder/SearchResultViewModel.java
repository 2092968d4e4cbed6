/*
 * Backs one search-result row for data binding. The constructor picks a type icon and a title from
 * the result and builds a follow request aimed at the result's id. The profileImageUrl binding
 * adapter loads an avatar with Picasso. followUser fires the prepared request, and its status
 * listener re-calls it after a failure while the request's call counter is below
 * Constants.REQUEST_RETRY_NUMBER, refreshing the token first on a 403; success resets the counter.
 * The request and its listener are shared by every followUser call on the same instance.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.BindingAdapter;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.dataproviders.api.request.followers.APISendFollowerRequest;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.SearchResult;
import com.selvovex.app.utility.media.ImageServiceHelper;
import com.squareup.picasso.Picasso;
import com.selvovex.app.utility.constants.Constants;

public class SearchResultViewModel extends CommonItemViewModel<SearchResult>{

/**
 * Built once per item in setData with a body holding the result's id, so repeated followUser calls
 * and every retry reuse the same request object and its call counter.
 */
APISendFollowerRequest addFollowerAction;
/**
 * Holds View.VISIBLE or View.GONE, chosen in the constructor from ifButtonIsShown, for binding to
 * the follow button's visibility.
 */
public ObservableInt isButtonShown;
private int searchResultTypeImageId;
private String searchResultTitle;

    public SearchResultViewModel(SearchResult item, boolean ifButtonIsShown) {
        super(item);
        isButtonShown = ifButtonIsShown? new ObservableInt(View.VISIBLE) : new ObservableInt(View.GONE);
        setData(item);
    }

    private void setData(SearchResult item){
        // getType() must be non-null. Any type starting with "seed" gets the seed icon, and every
        // other type gets the profile icon.
        searchResultTypeImageId = item.getType().startsWith("seed") ? R.mipmap.seed_color : R.mipmap.profile_color;
        searchResultTitle = (item.getType().startsWith("seed")) ? item.getUsername() : item.getUsername();
        FollowingBody body = new FollowingBody();
        body.setFollowingid(item.getId());
        addFollowerAction = new APISendFollowerRequest(body);
        // Registering the listener here means every call, including retries started from inside
        // the listener, reports back to the same handler.
        addFollowerAction.setApiReqestResponseStatus(addToFollowerApiReqestResponseStatus);
    }

    /**
     * Retry chain: a failure re-calls the same request while getCallCounter() is below
     * Constants.REQUEST_RETRY_NUMBER and stops with a log once the counter reaches it.
     */
    APIReqestResponseStatus  addToFollowerApiReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        public void respons(boolean ifRequestWasSuccesfull, int resposeCode) {
            if (!ifRequestWasSuccesfull){
                if (addFollowerAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    // A 403 is handled as an expired token. The call is repeated only after
                    // TokenProvider reports a successful refresh, and a failed refresh ends the
                    // chain with a log.
                    if (resposeCode == 403){
                        TokenProvider tokenProvider =new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean ifSucces) {
                                if (ifSucces){
                                    addFollowerAction.call();
                                }else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }

                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        addFollowerAction.call();
                    }
                } else {
                    // Retries are used up, so the failure is only logged and the bound view gets
                    // no feedback.
                    Log.e("REQUEST_ERROR", "Error log with code:" + resposeCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + resposeCode);
                }
            } else {
                // Success clears the counter so a later followUser starts with the full retry
                // allowance.
                addFollowerAction.resetCallCounter();
            }
        }
    };

    /**
     * Uses the first complete pair: author id with author image id, then author id with user image
     * id, then result id with user image id. For example, an empty author id with a set id and
     * user image id takes the third branch. With no pair, the profile placeholder is shown.
     */
    @BindingAdapter("bind:profileImageUrl")
    public static void profileImageUrl(ImageView imageView, SearchResult searchResult) {
        try {
            if ((!TextUtils.isEmpty(searchResult.getAuthorid())) && (!TextUtils.isEmpty(searchResult.getAuthorimageid()))){
                String profileImageUrl =  "https://storage.example/image/" + searchResult.getAuthorid() + "/" + searchResult.getAuthorimageid();

                // Cancelling any pending load on this view first keeps a recycled row from showing
                // an image requested for its previous item.
                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                Picasso.with(imageView.getContext()).load(profileImageUrl)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(imageView);
            } else if ((!TextUtils.isEmpty(searchResult.getAuthorid())) && (!TextUtils.isEmpty(searchResult.getUserimageid()))){
                String profileImageUrl =  "https://storage.example/image/" + searchResult.getAuthorid() + "/" + searchResult.getUserimageid();

                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                Picasso.with(imageView.getContext()).load(profileImageUrl)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(imageView);
            } else if ((!TextUtils.isEmpty(searchResult.getId())) && (!TextUtils.isEmpty(searchResult.getUserimageid()))){
                String profileImageUrl =  "https://storage.example/image/" + searchResult.getId() + "/" + searchResult.getUserimageid();

                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                Picasso.with(imageView.getContext()).load(profileImageUrl)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(imageView);
            } else {

                Picasso.with(imageView.getContext()).cancelRequest(imageView);
                Picasso.with(imageView.getContext()).load(R.mipmap.profile_color).into(imageView);
            }
        } catch (Exception e){
            // Any exception, such as a null searchResult, is reported and swallowed, so binding
            // goes on and the view keeps what it last showed.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public int getSearchResultTypeImageId() {
        return searchResultTypeImageId;
    }

    public void setSearchResultTypeImageId(int searchResultTypeImageId) {
        this.searchResultTypeImageId = searchResultTypeImageId;
    }

    public String getSearchResultTitle() {
        return searchResultTitle;
    }

    public void setSearchResultTitle(String searchResultTitle) {
        this.searchResultTitle = searchResultTitle;
    }

    public String getUserProfileImageKey(){
        // Builds a stream URL from the result id alone, not from the image ids used by
        // profileImageUrl.
        return ImageServiceHelper.getProfileImageStreamUrl(item.getId());
    }

    /**
     * The View parameter lets this method be bound as a click handler; it is not read.
     */
    public void followUser(View view){
        addFollowerAction.call();
    }
}
