/*
 * Backs a clip timeline screen for category 4 and follows the same flow as the other category view
 * models. A sorted observable list of Clip items is filled by two APITimelineActions requests, one
 * for first loads and refreshes and one for paging. Each request has its own listener. On success
 * the listener parses each ClipT into a Clip and adds it to seedList. On failure it re-sends,
 * first refreshing the token through TokenProvider on a 403, until the call counter reaches
 * Constants.REQUEST_RETRY_NUMBER. setupSeedListData has to run before getClipsFromServer or any
 * response, since both touch seedList.
 */
package com.selvovex.app.viewmodels.fragment.categories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.firebase.categories.SchoolTimelineInvalidatorDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class SchoolListFragmentViewModel extends CommonViewModel {
    /**
     * Category id given to both actions in the constructor and applied again before every call and
     * retry.
     */
    private int category = 4;


    /**
     * Refresh view stored by getClipsFromServer; hideLoader stops its spinner only while it is
     * non-null.
     */
    SwipeRefreshLayout srl;

    /**
     * Built by setupSeedListData as an ObservableSortedList; null before that, which loadMore
     * checks for.
     */
    public ObservableList<Clip> seedList;
    /**
     * seedListType from the bundle, or 1 when it is absent.
     */
    public int listType;
    public ObservableSortedList isRefreshing;

    //loadMoreApiReqestResponseStatus
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int statusCode, List<ClipT> userT) {
            if (!status) {
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {

                    // On a 403 the re-send happens only after TokenProvider reports a successful
                    // refresh; a failed refresh ends with a toast.
                    if (statusCode == 403) {
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    loadMoreTimelineAction.setCategory(category);
                                    loadMoreTimelineAction.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                                }
                            }
                        }).getToken();
                    } else {
                        loadMoreTimelineAction.setCategory(category);
                        loadMoreTimelineAction.call();
                    }
                } else {
                    // No retries left: the code is logged locally and to Crashlytics, then shown
                    // through the error_api string.
                    Log.e("REQUEST_ERROR", "Error log with code:" + statusCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + statusCode);
                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                }

            } else {

                // Clips are parsed one by one; the sorted list places each by its sort value.
                for (ClipT clipT : userT) {
                    seedList.add(Clip.Companion.clipParser(clipT));
                }

                hideLoader();

                loadMoreTimelineAction.resetCallCounter();

            }
        }
    };

    //getClipsFromServerReqestResponseStatus
    APIReqestResponseStatusWithData getClipsFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int statusCode, List<ClipT> userT) {
            if (!status) {
                if (getTimelineClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {

                    if (statusCode == 403) {
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    getTimelineClipsFromServer.setCategory(category);
                                    getTimelineClipsFromServer.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    hideLoader();
                                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                                }
                            }
                        }).getToken();
                    } else {
                        getTimelineClipsFromServer.setCategory(category);
                        getTimelineClipsFromServer.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + statusCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + statusCode);
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                }

            } else {

                for (ClipT clipT : userT) {
                    seedList.add(Clip.Companion.clipParser(clipT));
                }

                hideLoader();
            }
        }
    };
    /**
     * The listeners reach these actions only when a response comes, so they can be declared before
     * them.
     */
    APITimelineActions loadMoreTimelineAction = new APITimelineActions();
    APITimelineActions getTimelineClipsFromServer;

    /**
     * Links each action to the category and its listener; seedList is created later by
     * setupSeedListData.
     */
    public SchoolListFragmentViewModel(Activity context) {
        super(context);

        loadMoreTimelineAction.setCategory(category);
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);

        getTimelineClipsFromServer = new APITimelineActions();
        getTimelineClipsFromServer.setCategory(category);
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
    }

    /**
     * Drops any loaded clips by building a fresh sorted list, then decides listType from the
     * bundle.
     */
    public void setupSeedListData(Bundle searchData) {

        seedList = new ObservableSortedList<>(
                Clip.class,
                new ObservableSortedList.Callback<Clip>() {
                    public int compare(Clip item1, Clip item2) {
                        // Ascending by getSort(), so the first element has the smallest sort
                        // value.
                        return Long.valueOf(item1.getSort()).compareTo(item2.getSort());
                    }

                    // Identity is the clip id; contents are the same while updatedat matches.
                    public boolean areItemsTheSame(Clip item1, Clip item2) {
                        return item1.getId().equals(item2.getId());
                    }

                    public boolean areContentsTheSame(Clip item1, Clip item2) {
                        return item1.getUpdatedat().equals(item2.getUpdatedat());
                    }

                    @Override
                    public void onInserted(int i, int i1) {

                    }

                });


        // Both seedListType and user keys must be present for seedListType to be used; otherwise
        // listType becomes 1.
        listType = searchData != null && searchData.containsKey("seedListType")
                && searchData.containsKey("user") ?
                searchData.getInt("seedListType") : 1;

    }

    /**
     * Opens a bottom sheet for a non-null clip; a null clip does nothing.
     */
    public void showSeedBottomSheet(Clip clip, FragmentManager fragmentManager) {
        if (clip != null) {
            SeedBottomSheetFragment.newInstance(clip).show(fragmentManager, null);
        }
    }

    public void loadMore() {
        // No new page request is sent while one is still processing.
        if (seedList != null && !loadMoreTimelineAction.isProcessing()) {
            // The offset adds loaded clips to the invalidator counter: 40 in the list and 2
            // counted give 42.
            loadMoreTimelineAction.setParams(seedList.size() + SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
            loadMoreTimelineAction.setCategory(category);
            loadMoreTimelineAction.call();
        }
    }

    public int getListType() {
        return listType;
    }

    /**
     * Keeps srl for hideLoader and sends the first-load or refresh request unless one is already
     * running.
     */
    public void getClipsFromServer(SwipeRefreshLayout srl) {

        this.srl = srl;


        // A counter of 100 or more is cleared and the method is called again rather than sending a
        // request.
        if (SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() < 100) {
            if (!getTimelineClipsFromServer.isProcessing()) {

                // An empty list or a zero counter gives the one-parameter request with 0.
                if (SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() == 0 || seedList.size() <= 0) {
                    getTimelineClipsFromServer.setParams(0L);
                } else {


                    if (seedList != null && seedList.size() > 0) {
                        // Otherwise the counter, cast to int, and the first clip's sort times -1
                        // are added. For example, counter 8 and sort -500 give setParams(0, 8,
                        // 500).
                        getTimelineClipsFromServer.setParams(0L, (int) SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get(), seedList.get(0).getSort() * -1L);
                    } else {
                        getTimelineClipsFromServer.setParams(0L, (int) SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
                    }


                }

                getTimelineClipsFromServer.setCategory(category);
                getTimelineClipsFromServer.call();
            }
        } else {
            SchoolTimelineInvalidatorDataProvider.getInstance().clearCounter();
            // The same srl is passed on, so this fetch still stops the spinner. The recursion ends
            // only when clearCounter brings the counter below 100.
            getClipsFromServer(srl);
        }


    }

    /**
     * Posts the spinner stop 500 ms ahead on a Handler for the current thread's Looper and reads
     * srl again when the delay ends, in case it was changed.
     */
    private void hideLoader() {
        if (srl != null) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                }
            }, 500);
        }
    }

    /**
     * Short toast on the view model's context.
     */
    private void makeToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
