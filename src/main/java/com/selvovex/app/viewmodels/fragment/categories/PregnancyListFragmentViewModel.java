/*
 * Backs a clip timeline screen for category 2. It holds a sorted observable list of Clip items and
 * two APITimelineActions requests: one for the first load or a refresh, and one for later pages.
 * getClipsFromServer and loadMore set the request parameters and fire a request. The matching
 * response listener then either converts each ClipT into a Clip and adds it to seedList, or
 * retries. A retry goes through TokenProvider first on a 403 and stops once the action's call
 * counter reaches Constants.REQUEST_RETRY_NUMBER, after which the error is logged and toasted.
 * setupSeedListData must run before getClipsFromServer or any response, because both use seedList.
 */
package com.selvovex.app.viewmodels.fragment.categories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.firebase.categories.PregnancyTimelineInvalidatorDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class PregnancyListFragmentViewModel extends CommonViewModel {


    /**
     * Pull-to-refresh view whose spinner hideLoader stops. Each getClipsFromServer call or setSrl
     * replaces it, and while it is null no spinner is touched.
     */
    SwipeRefreshLayout srl;

    /**
     * Category id given to both actions in the constructor and set again before every call,
     * retries included.
     */
    private int category = 2;

    /**
     * Null until setupSeedListData builds it; both response listeners append into it.
     */
    public ObservableSortedList<Clip> seedList;
    /**
     * Filled by setupSeedListData with the bundle's seedListType value, or 1.
     */
    public int listType;
    public ObservableBoolean isRefreshing;

    //loadMoreApiReqestResponseStatus
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int statusCode, List<ClipT> userT) {
            if (!status) {
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {

                    // A 403 is handled as a token problem: the re-send waits for TokenProvider and
                    // goes out only if the refresh reports success.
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
                    // Retries used up: the status code goes to the log, to Crashlytics and into
                    // the error_api format string of the toast.
                    Log.e("REQUEST_ERROR", "Error log with code:" + statusCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + statusCode);
                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                }

            } else {

                // Each ClipT is converted by Clip.Companion.clipParser; the list's compare
                // callback decides its position, not the order of arrival.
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
     * Field initializers run in textual order, yet the listeners above only read these fields when
     * a response arrives, by which time both are set.
     */
    APITimelineActions loadMoreTimelineAction = new APITimelineActions();
    APITimelineActions getTimelineClipsFromServer;

    /**
     * Binds each action to the category and to its own listener; the list itself is built later by
     * setupSeedListData.
     */
    public PregnancyListFragmentViewModel(Activity context) {
        super(context);

        loadMoreTimelineAction.setCategory(category);
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);


        getTimelineClipsFromServer = new APITimelineActions();
        getTimelineClipsFromServer.setCategory(category);
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
    }

    /**
     * Replaces seedList with a new empty sorted list, so any clips already loaded are dropped,
     * then reads listType from the bundle.
     */
    public void setupSeedListData(Bundle searchData) {

        seedList = new ObservableSortedList<>(
                Clip.class,
                new ObservableSortedList.Callback<Clip>() {
                    public int compare(Clip item1, Clip item2) {
                        // Ascending order by getSort(), so index 0 always holds the lowest sort
                        // value.
                        return Long.valueOf(item1.getSort()).compareTo(item2.getSort());
                    }

                    // Items are matched by id and count as unchanged while their updatedat values
                    // are equal.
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


        // seedListType is used only when the bundle also has a user key; a null bundle or a
        // missing key gives 1.
        listType = searchData != null && searchData.containsKey("seedListType")
                && searchData.containsKey("user") ?
                searchData.getInt("seedListType") : 1;

    }

    public void showSeedBottomSheet(Clip clip, FragmentManager fragmentManager) {
        // Null clips are ignored; otherwise a new bottom sheet for the clip is shown with no tag.
        if (clip != null) {
            SeedBottomSheetFragment.newInstance(clip).show(fragmentManager, null);
        }
    }

    public void loadMore() {
        // Skipped while a page request is still in flight, so repeated scroll events don't stack
        // requests.
        if (seedList != null && !loadMoreTimelineAction.isProcessing()) {
            // The offset is the number of loaded clips plus the invalidator's newClipsCounterSize:
            // 20 loaded and 3 counted give 23.
            loadMoreTimelineAction.setParams(seedList.size() + PregnancyTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
            loadMoreTimelineAction.setCategory(category);
            loadMoreTimelineAction.call();
        }
    }

    public int getListType() {
        return listType;
    }

    /**
     * Starts a first load or refresh and keeps srl, so the response listener can stop that
     * spinner.
     */
    public void getClipsFromServer(SwipeRefreshLayout srl) {

        this.srl = srl;


        // At 100 or more counted clips the counter is cleared and the method runs again instead of
        // sending a request.
        if (PregnancyTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() < 100) {
            if (!getTimelineClipsFromServer.isProcessing()) {

                // With a zero counter or an empty list, the request gets the single parameter 0.
                if (PregnancyTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() == 0 || seedList.size() <= 0) {
                    getTimelineClipsFromServer.setParams(0L);
                } else {


                    if (seedList != null && seedList.size() > 0) {
                        // Otherwise the counter, cast to int, and the negated sort of the first
                        // clip are added. For example, counter 5 and a first sort of -1200 give
                        // setParams(0, 5, 1200).
                        getTimelineClipsFromServer.setParams(0L, (int) PregnancyTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get(), seedList.get(0).getSort() * -1L);
                    } else {
                        getTimelineClipsFromServer.setParams(0L, (int) PregnancyTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
                    }


                }

                getTimelineClipsFromServer.setCategory(category);
                getTimelineClipsFromServer.call();
            }
        } else {
            PregnancyTimelineInvalidatorDataProvider.getInstance().clearCounter();
            // Passing srl keeps the spinner, so it is stopped when this fetch ends. The recursion
            // ends only once clearCounter leaves the counter below 100.
            getClipsFromServer(srl);
        }


    }

    /**
     * Stops the spinner 500 ms later on a Handler bound to the calling thread's Looper. srl is
     * checked again inside because getClipsFromServer or setSrl may change it during the delay.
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

    private void showLoader() {
        if (srl != null) {
            srl.setRefreshing(true);
        }
    }

    /**
     * Lets the fragment swap or clear the view that hideLoader acts on.
     */
    public void setSrl(SwipeRefreshLayout srl_) {
        srl = srl_;
    }

    /**
     * Short toast shown on the view model's context.
     */
    private void makeToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
