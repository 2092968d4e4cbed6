/*
 * Backs a user search screen in which a trimmed phrase goes to one reused APISearchActions
 * request. initSearchWatcher points results at SearchDataProvider's shared list and registers a
 * watcher on it. That watcher shows or hides the empty view by list size and refreshes the
 * adapter, so the adapter must be assigned before the list changes. Failed searches are retried,
 * with a token refresh on a 403. Tapping a result opens a profile through EventBus after asking
 * for the seed bottom sheet to close.
 */
package com.selvovex.app.viewmodels.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.dataproviders.firebase.SearchDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.CloseBottomSheetRequest;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.api.requests.APISearchActions;
import com.selvovex.app.kotlin.repository.data.SearchResult;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.ui.recycler.adapters.SearchResultRecyclerAdapter;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class SearchFragmentViewModel extends CommonViewModel {

    public ObservableInt emptyViewVisibility;
    public ObservableField<String> emptyViewText;
    public SearchResultRecyclerAdapter adapter;
    public ObservableList<SearchResult> results;

    public SearchFragmentViewModel(Activity context) {
        super(context);
        // The field initializers for apiSearchActions and its listener run before this constructor
        // body, so both are already set here.
        apiSearchActions.setApiReqestResponseStatus(apiSearchActionsResponseStatus);
        initObservables(context);
    }

    private void initObservables(Context context) {
        // The empty view starts visible with the enter_search_term prompt.
        emptyViewVisibility = new ObservableInt(View.VISIBLE);
        emptyViewText = new ObservableField<>(context.getString(R.string.enter_search_term));
    }

    public void searchUsers(String phrase) {
        // The prompt switches to no_search_result before the request, so an empty list afterwards
        // reads as no results.
        emptyViewText.set(context.getString(R.string.no_search_result));
        // phrase must not be null, because trim is called on it.
        apiSearchActions.setPhrase(phrase.trim());
        // Resetting the counter gives each new search the full retry allowance.
        apiSearchActions.resetCallCounter();
        apiSearchActions.call();
    }

    public void initSearchWatcher() {
        results = SearchDataProvider.getInstance().searchResults;
        // searchWatcher is static, so the watcher from an earlier call or instance is removed
        // first and only one stays registered on the shared list.
        if (searchWatcher != null) {
            SearchDataProvider.getInstance().searchResults.removeOnListChangedCallback(searchWatcher);
        }
        searchWatcher = new OnListSizeChanged() {
            @Override
            public void sizeChanged(int newSize) {
                // The empty view is updated before the adapter is refreshed, and the refresh needs
                // adapter to be non-null.
                onResultsSizeChanged.sizeChanged(newSize);
                adapter.notifyDataSetChanged();
            }
        };
        SearchDataProvider.getInstance().searchResults.addOnListChangedCallback(searchWatcher);
    }

    /**
     * The watcher currently registered on the shared results list; replaced on each registration.
     */
    private static OnListSizeChanged searchWatcher;

    private OnListSizeChanged onResultsSizeChanged = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int newSize) {
            // A size of 0 makes the empty view VISIBLE, and any positive size, for example 5,
            // makes it GONE.
            emptyViewVisibility.set(newSize > 0 ? View.GONE : View.VISIBLE);
        }
    };


    public void openDetailsView(int position) {
        // position indexes results, which is null until initSearchWatcher has run.
        SearchResult result = results.get(position);
        goToProfile(result.getId());
    }

    public void goToProfile(String userId) {
        Fragment newFragment;
        // If the author is cached, the profile gets that data. Otherwise it opens with null data,
        // and a fetch of the user by id starts without waiting for its result.
        if(AuthorsNamesDataProvider.getInstance().usersData.containsKey(userId)) {
            newFragment = ProfileFragment.newInstance(AuthorsNamesDataProvider.getInstance().usersData.get(userId), userId);
        }
        else {
            newFragment = ProfileFragment.newInstance(null, userId);
            APIGetUserByIdActions apiGetUserByIdActions = new APIGetUserByIdActions();
            apiGetUserByIdActions.setParams(userId);
            apiGetUserByIdActions.call();
        }
        ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(newFragment, true, "AnotherUserFragment");
        // The request to close the seed bottom sheet is posted before the fragment change.
        EventBus.getDefault().post(new CloseBottomSheetRequest(SeedBottomSheetFragment.TAG));
        EventBus.getDefault().post(changeFragmentEvent);
    }

    APIReqestResponseStatus apiSearchActionsResponseStatus = new APIReqestResponseStatus() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean response, int code) {
            if (!response) {
                // Retries while the counter is below REQUEST_RETRY_NUMBER. A 403 refreshes the
                // token and retries only if that refresh succeeds, while other codes retry
                // straight away.
                if (apiSearchActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (code == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    apiSearchActions.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api), code));
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        apiSearchActions.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + code);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + code);
                    // When retries run out, the code is logged to Logcat and Crashlytics and
                    // passed as an int to the error_api toast.
                    makeToast(String.format(context.getString(R.string.error_api), code));
                }
            } else {
                apiSearchActions.resetCallCounter();
            }
        }
    };

    /**
     * This one request object serves every search, and searchUsers overwrites its phrase and
     * counter each time.
     */
    APISearchActions apiSearchActions = new APISearchActions();

    private void makeToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
