/*
 * Keeps a sorted, observable list of clips for one timeline category, filled by two separate
 * server actions: one refreshes the top of the list and one fetches further clips. Each action has
 * its own response handler. On failure, the handler retries its action until the action's call
 * counter reaches Constants.REQUEST_RETRY_NUMBER, getting a new token first when the status is
 * 403. On success, it parses each ClipT into a Clip and adds it to seedList. setupSeedListData
 * must run before any fetch or response, because seedList is created only there, and the
 * invalidator's new-clip counter shapes both requests.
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
import com.selvovex.app.dataproviders.firebase.categories.AllThingsTimelineInvalidatorDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class AllThingsListFragmentViewModel extends CommonViewModel {

    /**
     * Category id given to both actions in the constructor and set again before every call and
     * retry.
     */
    private int category = 3;
    /**
     * Null until setupSeedListData runs, and replaced with an empty list on each later call of it.
     */
    public ObservableSortedList<Clip> seedList;
    /**
     * Swipe-refresh view from the latest getClipsFromServer call; it stays null until a refresh is
     * requested, so hideLoader does nothing before then.
     */
    SwipeRefreshLayout srl;

    public ObservableBoolean isRefreshing;
    public int listType;


    /**
     * Handler for the load-more action; successes append clips and clear the action's call counter
     * so each later request starts with a full retry budget.
     */
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>(){

        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int statusCode, List<ClipT> data) {
            if(!status){
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    // 403: refresh the token, then retry
                    if (statusCode == 403) {
                        // Getting the token is asynchronous, so the retry runs only inside
                        // withStatus, after the refresh has reported success.
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status) {
                                    loadMoreTimelineAction.setCategory(category);
                                    loadMoreTimelineAction.call();

                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    // The error message is formatted with the HTTP status code of
                                    // the failed request.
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
                    // Retries are used up: the failure is logged locally and to Crashlytics, then
                    // shown to the user.
                    Log.e("REQUEST_ERROR", "Error log with code:" + statusCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + statusCode);
                    makeToast(String.format(context.getString(R.string.error_api), statusCode));
                }
            }else {
                // Adding to the sorted list places each clip by its sort value, so the order of
                // the server response does not matter.
                for (ClipT clip : data) {
                    seedList.add(Clip.Companion.clipParser(clip));
                }
                hideLoader();

                loadMoreTimelineAction.resetCallCounter();


            }
        }
    };


    /**
     * Handler for the refresh action; it keeps the same retry rules, and hides the loader on
     * success, on the final failure and on a failed token refresh.
     */
    APIReqestResponseStatusWithData getClipsFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>(){

        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int statusCode, List<ClipT> data) {
            if(!status){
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
     * Two independent actions, so a refresh and a load-more can be in flight together, each with
     * its own call counter and processing flag.
     */
    APITimelineActions  loadMoreTimelineAction, getTimelineClipsFromServer;


    /**
     * Each action is bound to its own handler here, so a handler's getCallCounter and call always
     * refer to the action it retries.
     */
    public AllThingsListFragmentViewModel(Activity activity) {
        super(activity);
        loadMoreTimelineAction = new APITimelineActions();
        loadMoreTimelineAction.setCategory(category);
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);
        getTimelineClipsFromServer = new APITimelineActions();
        getTimelineClipsFromServer.setCategory(category);
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);

    }


    public void setupSeedListData(Bundle b) {

        // Callbacks order clips ascending by getSort, treat clips with equal getId as the same
        // item, and treat equal getUpdatedat values as unchanged content.
        seedList = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {

            @Override
            public int compare(Clip o1, Clip o2) {
                // Ascending order puts the clip with the smallest sort value at index 0, which
                // getClipsFromServer reads as the first clip.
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

        // The bundle's value is used only when both "seedListType" and "user" are present; a
        // bundle holding only seedListType=2 still yields 1.
        listType = (b != null && b.containsKey("seedListType") && b.containsKey("user")) ? b.getInt("seedListType") : 1;

    }


    public void showSeedBottomSheet(Clip seed, FragmentManager fragmentManager){
        // A null clip opens no sheet.
        if(seed != null){
            SeedBottomSheetFragment seedBottomSheetFragment = SeedBottomSheetFragment.newInstance(seed);
            seedBottomSheetFragment.show(fragmentManager, null);
        }
    }

    public void loadMore(){
        // Skipped before setup and while a load-more request is still processing, so repeated
        // calls don't stack requests.
        if(seedList != null && !loadMoreTimelineAction.isProcessing()){

            // The parameter is the count of clips held plus the new clips counted by the
            // invalidator, for example 20 held and 3 new give 23.
            loadMoreTimelineAction.setParams(seedList.size() + AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());

            loadMoreTimelineAction.setCategory(category);
            loadMoreTimelineAction.call();

        }
    }


    public int getListType() {
        return listType;
    }


    /**
     * Refresh entry point; below 100 new clips it requests only the new ones ahead of the first
     * held clip, otherwise it clears the counter and calls itself again.
     */
    public void getClipsFromServer(SwipeRefreshLayout srl){
        this.srl = srl;
        // The check is strict: a counter of exactly 100 takes the clear-and-reload branch.
        if(AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() < 100L){
            if(!getTimelineClipsFromServer.isProcessing()){

                // New clips and a non-empty list send the new-clip count and the negated sort of
                // the first clip; 5 new clips with a first sort of -1200 give setParams(0, 5,
                // 1200).
                if(AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() != 0L && seedList.size() > 0){
                    if (seedList != null && seedList.size() > 0) {
                        getTimelineClipsFromServer.setParams(0L, (int) AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get(), seedList.get(0).getSort()*-1L);
                    } else {
                        getTimelineClipsFromServer.setParams(0L, (int) AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
                    }
                }else{
                    // No new clips, or an empty list: the request carries only 0.
                    getTimelineClipsFromServer.setParams(0L);
                }
                getTimelineClipsFromServer.setCategory(category);
                getTimelineClipsFromServer.call();
            }
        }else{
            // Too many new clips: reset the counter and reload from the top
            AllThingsTimelineInvalidatorDataProvider.getInstance().clearCounter();

            // Passing the same srl keeps it stored, so hideLoader stops the spinner for this
            // round.
            getClipsFromServer(srl);



        }
    }


    private void hideLoader(){
        // Runs only once a refresh view is known; the runnable checks srl again because it runs
        // 500 ms later.
        if(srl != null) {
            // Handler() binds to the calling thread's looper, so this must be called on a thread
            // that has one.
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



    private void makeToast(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT)
                .show();
    }


}
