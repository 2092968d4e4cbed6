/*
 * Backs a paged, sorted clip timeline for one fixed category, fetching clips through two
 * APITimelineActions: one refreshes the top of the list and the other loads further pages. Each
 * action's callback parses the returned ClipT items into seedList, which orders them by sort key
 * and matches them by id. On failure, a callback calls again while the action's call counter is
 * below Constants.REQUEST_RETRY_NUMBER, getting a new token first on a 403; after that it logs and
 * shows a toast. setupSeedListData must run before the fetch methods because they read seedList,
 * and getClipsFromServer stores the refresh layout that hideLoader later stops.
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
import com.selvovex.app.dataproviders.firebase.categories.ToddlerTimelineInvalidatorDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

/**
 * Both actions and their callbacks are wired in the constructor, so every request uses the same
 * category and reports to the same seedList.
 */
public class ToddlerListFragmentViewModel extends CommonViewModel {

    public ObservableSortedList<Clip> seedList;
    public ObservableBoolean isRefreshing;
    /**
     * Sent as the category on every call, including each retry, which sets it again before
     * calling.
     */
    private int category = 5;

    /**
     * Callback for page loads: on success it appends parsed clips, stops the spinner and resets
     * the call counter so the next page starts a fresh retry count.
     */
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean success, int error, List<ClipT> responseObject) {
            if (!success) {
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (error == 403){
                        // A 403 triggers a token request, and the call is repeated only once that
                        // succeeds; if the token fails, the user sees the error toast with code
                        // 403.
                        TokenProvider tokenProvider = new TokenProvider((isSucces) -> {
                            if (isSucces) {
                                loadMoreTimelineAction.setCategory(category);
                                loadMoreTimelineAction.call();
                            } else {
                                Log.e("FIREBASE", "Error while generating tokken");
                                Crashlytics.log("FIREBASE " + "Error while generating tokken");
                                makeToast(String.format(context.getString(R.string.error_api), error));
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        loadMoreTimelineAction.setCategory(category);
                        loadMoreTimelineAction.call();
                    }
                } else {
                    // Retries are used up: the error is logged and shown, and the spinner is left
                    // as it is.
                    Log.e("REQUEST_ERROR", "Error log with code:" + error);
                    Crashlytics.log("REQUEST_ERROR " + "Error log with code:" + error);
                    makeToast(String.format(context.getString(R.string.error_api), error));
                }
            } else {
                for (ClipT clipT : responseObject) {
                    seedList.add(Clip.Companion.clipParser(clipT));
                }
                hideLoader();
                loadMoreTimelineAction.resetCallCounter();
            }
        }
    };

    /**
     * Callback for top-of-list refreshes; unlike the page loader it also stops the spinner on
     * every final failure.
     */
    APIReqestResponseStatusWithData getClipsFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean success, int error, List<ClipT> responseObject) {
            if (!success) {
                if (getTimelineClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (error == 403) {
                        TokenProvider tokenProvider = new TokenProvider((isSucces) -> {
                            if (isSucces) {
                                getTimelineClipsFromServer.setCategory(category);
                                getTimelineClipsFromServer.call();
                            } else {
                                Log.e("FIREBASE", "Error while generating tokken");
                                Crashlytics.log("FIREBASE " + "Error while generating tokken");
                                hideLoader();
                                makeToast(String.format(context.getString(R.string.error_api), error));
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        getTimelineClipsFromServer.setCategory(category);
                        getTimelineClipsFromServer.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + error);
                    Crashlytics.log("REQUEST_ERROR " + "Error log with code:" + error);
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api), error));
                }
            } else {
                // Clips are added one by one, and seedList puts each in sort order, so the
                // server's response order doesn't matter.
                for (ClipT clipT : responseObject) {
                    seedList.add(Clip.Companion.clipParser(clipT));
                }
                hideLoader();
            }
        }
    };

    /**
     * Created here and never replaced, so isProcessing on this one instance is what stops
     * overlapping page loads.
     */
    APITimelineActions loadMoreTimelineAction = new APITimelineActions();
    APITimelineActions getTimelineClipsFromServer;
    public int listType;
    SwipeRefreshLayout srl;

    public ToddlerListFragmentViewModel(Activity activity) {
        super(activity);
        loadMoreTimelineAction.setCategory(category);
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);

        getTimelineClipsFromServer = new APITimelineActions();
        getTimelineClipsFromServer.setCategory(category);
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
    }

    /**
     * Builds a new empty list, so any clips already held are dropped.
     */
    public void setupSeedListData(Bundle arguments) {
        seedList = new ObservableSortedList<Clip>(Clip.class, new ObservableSortedList.Callback<Clip>() {
            @Override
            public int compare(Clip o1, Clip o2) {
                Long sort1 = o1.getSort();
                Long sort2 = o2.getSort();
                // Ascending by sort key, so index 0 holds the smallest value, which
                // getClipsFromServer negates as a boundary.
                return sort1.compareTo(sort2);
            }

            @Override
            public void onInserted(int position, int count) {

            }

            @Override
            public boolean areItemsTheSame(Clip item1, Clip item2) {
                // Same id means same clip, so a re-fetched clip takes the place of its older copy
                // instead of being added twice.
                return item1.getId().equals(item2.getId());
            }

            @Override
            public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
                // A clip with the same id counts as changed only when its updatedat value differs.
                return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
            }
        });

        // Both keys must be present to take the type from the arguments; with either one missing,
        // or with no bundle, the type is 1.
        if (arguments != null && arguments.containsKey("seedListType") && arguments.containsKey("user")) {
            listType = arguments.getInt("seedListType");
        } else {
            listType = 1;
        }

    }

    public void showSeedBottomSheet(Clip seed, FragmentManager manager) {
        // A null seed is ignored and no sheet opens.
        if (seed != null) {
            SeedBottomSheetFragment seedBottomSheetFragment = SeedBottomSheetFragment.newInstance(seed);
            seedBottomSheetFragment.show(manager, null);
        }
    }

    /**
     * Skipped before setupSeedListData has run and while a page request is still running.
     */
    public void loadMore() {
        if (seedList != null && !loadMoreTimelineAction.isProcessing()) {
            // The offset skips both the loaded clips and the new ones the invalidator has counted,
            // e.g. 20 loaded and 4 counted gives offset 24.
            loadMoreTimelineAction.setParams(seedList.size() + ToddlerTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
            loadMoreTimelineAction.setCategory(category);
            loadMoreTimelineAction.call();
        }
    }

    public int getListType() {
        return listType;
    }

    public void getClipsFromServer(SwipeRefreshLayout srl) {
        this.srl = srl;
        // With 100 or more new clips counted, the counter is cleared and the method runs again
        // with the same refresh layout.
        if (ToddlerTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() < 100) {
            // If a refresh is already running, nothing is sent and the layout stored above keeps
            // its spinner until that request finishes.
            if (!getTimelineClipsFromServer.isProcessing()) {
                if (ToddlerTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() != 0 && seedList.size() > 0) {
                    if (seedList != null && seedList.size() > 0) {
                        // Asks for exactly the counted number of new clips from offset 0, bounded
                        // by the negated first sort key: with 3 counted and a first sort of 1700,
                        // the params are (0, 3, -1700).
                        getTimelineClipsFromServer.setParams(0, (int) ToddlerTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get(), -1 * seedList.get(0).getSort());
                    } else {
                        getTimelineClipsFromServer.setParams(0, (int) ToddlerTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
                    }
                } else {
                    // With nothing counted or an empty list, it falls back to a plain fetch from
                    // offset 0.
                    getTimelineClipsFromServer.setParams(0);
                }
                getTimelineClipsFromServer.setCategory(category);
                getTimelineClipsFromServer.call();
            }
        } else {
            ToddlerTimelineInvalidatorDataProvider.getInstance().clearCounter();
            getClipsFromServer(srl);
        }
    }

    /**
     * The spinner stops 500 ms later, not at once, and only if a layout was stored; the Handler
     * posts to the looper of the calling thread.
     */
    private void hideLoader() {
        if (srl != null) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the field is read when the runnable runs, not when it
                    // is posted.
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                }
            }, 500);
        }
    }

    private void makeToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
