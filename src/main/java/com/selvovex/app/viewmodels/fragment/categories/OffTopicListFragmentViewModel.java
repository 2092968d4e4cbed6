/*
 * Keeps a sorted, observable list of clips for timeline category 1, filled by a refresh action and
 * a load-more action that each report to their own response handler. A failed response retries the
 * same action until its call counter reaches Constants.REQUEST_RETRY_NUMBER, getting a new token
 * first on a 403. Successes turn each ClipT into a Clip and add it to seedList, which stays null
 * until setupSeedListData has run. The new-clip counter of OffTopicTimelineInvalidatorDataProvider
 * sets both the load-more parameter and the size of the refresh request.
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
import com.selvovex.app.dataproviders.firebase.categories.OffTopicTimelineInvalidatorDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class OffTopicListFragmentViewModel extends CommonViewModel {

    /**
     * Category id set on both actions when they are built and again before each call and retry.
     */
    private int category = 1;
    /**
     * Sorted by getSort, lowest first; setupSeedListData creates it, and both handlers add to it.
     */
    public ObservableSortedList<Clip> seedList;
    /**
     * Refresh view stored by getClipsFromServer and read later by hideLoader from either handler.
     */
    SwipeRefreshLayout srl;

    public ObservableBoolean isRefreshing;
    public int listType;


    /**
     * Load-more handler; after a success it resets the action's call counter, so a later failure
     * gets all its retries again.
     */
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>(){

        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int statusCode, List<ClipT> data) {
            if(!status){
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    // 403: refresh the token, then retry
                    if (statusCode == 403) {
                        // The retry waits for the asynchronous token refresh and runs only when
                        // withStatus reports success.
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    loadMoreTimelineAction.setCategory(category);
                                    loadMoreTimelineAction.call();

                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    // A failed token refresh ends the retry with a toast carrying
                                    // the original status code.
                                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        loadMoreTimelineAction.setCategory(category);
                        loadMoreTimelineAction.call();
                    }
                }else{
                    // Retry budget spent: the failure is logged to logcat and Crashlytics, and a
                    // toast shows the status code.
                    Log.e("REQUEST_ERROR", "Error log with code:" + statusCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + statusCode);
                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                }
            }else {
                // Each parsed clip is placed by its sort value, not by its position in the
                // response.
                for (ClipT clip : data) {
                    seedList.add(Clip.Companion.clipParser(clip));
                }
                hideLoader();

                loadMoreTimelineAction.resetCallCounter();


            }
        }
    };



    /**
     * Refresh handler; every final outcome here (success, final failure or failed token) hides the
     * loader.
     */
    APIReqestResponseStatusWithData getClipsFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>(){

        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int statusCode, List<ClipT> data) {
            if(!status){
                // The counter read here belongs to getTimelineClipsFromServer, the action this
                // handler retries.
                if (getTimelineClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    // 403: refresh the token, then retry
                    if (statusCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    getTimelineClipsFromServer.setCategory(category);
                                    getTimelineClipsFromServer.call();

                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    hideLoader();
                                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        getTimelineClipsFromServer.setCategory(category);
                        getTimelineClipsFromServer.call();
                    }
                }else{
                    Log.e("REQUEST_ERROR", "Error log with code:" + statusCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + statusCode);
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                }
            }else {
                for (ClipT clip : data) {
                    seedList.add(Clip.Companion.clipParser(clip));
                }
                hideLoader();

            }
        }
    };


    /**
     * Separate actions keep separate processing flags and counters, so refresh and load-more don't
     * block each other.
     */
    APITimelineActions loadMoreTimelineAction, getTimelineClipsFromServer;


    /**
     * Binds each action to its own handler and category before any call can be made.
     */
    public OffTopicListFragmentViewModel(Activity activity) {
        super(activity);
        loadMoreTimelineAction = new APITimelineActions();
        loadMoreTimelineAction.setCategory(category);
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);
        getTimelineClipsFromServer = new APITimelineActions();
        getTimelineClipsFromServer.setCategory(category);
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
    }


    public void setupSeedListData(Bundle b) {

        // Clips with equal getId count as one item, and a changed getUpdatedat marks its content
        // as changed.
        seedList = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {

            @Override
            public int compare(Clip o1, Clip o2) {
                // Lowest sort first, so index 0 is the clip that the refresh request is anchored
                // on.
                return Long.valueOf(o1.getSort()).compareTo(o2.getSort());

            }

            @Override
            public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
                return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
            }

            @Override
            public boolean areItemsTheSame(Clip item1, Clip item2) {
                return  item1.getId().equals(item2.getId());
            }

            @Override
            public void onInserted(int position, int count) {

            }
        });

        // Without both "seedListType" and "user" keys, or with a null bundle, listType defaults to
        // 1.
        listType = (b != null && b.containsKey("seedListType") && b.containsKey("user")) ? b.getInt("seedListType") : 1;

    }


    public void showSeedBottomSheet(Clip seed, FragmentManager fragmentManager){
        // Nothing is shown for a null clip.
        if(seed != null){
            SeedBottomSheetFragment seedBottomSheetFragment = SeedBottomSheetFragment.newInstance(seed);
            seedBottomSheetFragment.show(fragmentManager, null);
        }
    }

    public void loadMore(){
        // Does nothing before setup or while a load-more call is still processing.
        if(seedList != null && !loadMoreTimelineAction.isProcessing()){

            // Parameter = clips held + new clips counted; 40 held and 0 new give 40.
            loadMoreTimelineAction.setParams(seedList.size() + OffTopicTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());

            loadMoreTimelineAction.setCategory(category);
            loadMoreTimelineAction.call();

        }
    }


    public int getListType() {
        return listType;
    }


    /**
     * Stores the view first, so a later response can stop its spinner, then builds the request
     * from the new-clip counter.
     */
    public void getClipsFromServer(SwipeRefreshLayout srl){
        this.srl = srl;
        // 99 new clips still request only the new ones; 100 or more clear the counter and reload.
        if(OffTopicTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() < 100L){
            if(!getTimelineClipsFromServer.isProcessing()){

                // Both a non-zero counter and a non-empty list are needed to anchor the request on
                // the first clip.
                if(OffTopicTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() != 0L && seedList.size() > 0){
                    if (seedList != null && seedList.size() > 0) {
                        // The anchor is the first clip's sort negated; a sort of -800 with 2 new
                        // clips gives setParams(0, 2, 800).
                        getTimelineClipsFromServer.setParams(0L, (int) OffTopicTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get(), seedList.get(0).getSort()*-1L);
                    } else {
                        getTimelineClipsFromServer.setParams(0L, (int) OffTopicTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
                    }
                }else{
                    // Plain request with only 0, used when there are no new clips or the list is
                    // empty.
                    getTimelineClipsFromServer.setParams(0L);
                }
                getTimelineClipsFromServer.setCategory(category);
                getTimelineClipsFromServer.call();
            }
        }else{
            // Too many new clips: reset the counter and reload from the top
            OffTopicTimelineInvalidatorDataProvider.getInstance().clearCounter();

            // The recursive call keeps the same srl, so the spinner is stopped when this fetch ends.
            getClipsFromServer(srl);



        }
    }






    private void hideLoader(){
        // The spinner stops 500 ms after the call, on the looper of the thread that called
        // hideLoader.
        if(srl != null) {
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
     * Short toast shown with the view model's context.
     */
    private void makeToast(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT)
                .show();
    }
}
