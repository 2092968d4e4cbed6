/*
 * Backs a list of clips that comes either from the timeline actions or from a user's clips
 * (listType 2 for all of them, 3 for public ones). getClipsFromServer refreshes the list and
 * loadMore extends it. For types 2 and 3, seedList is replaced by the list that a Firebase-backed
 * data provider keeps in sync. Both response callbacks retry a failed call while that action's
 * call counter is below Constants.REQUEST_RETRY_NUMBER, getting a new token first on a 403; past
 * the limit they log, report to Crashlytics and show a toast. setupSeedListData must run before
 * either loading method, because it creates seedList and the user actions.
 */
package com.selvovex.app.viewmodels.fragment;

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
import com.selvovex.app.dataproviders.api.request.clips.APIUserClipsActions;
import com.selvovex.app.dataproviders.firebase.TimelineInvalidatorDataProvider;
import com.selvovex.app.dataproviders.firebase.UserAllClipsDataProvider;
import com.selvovex.app.dataproviders.firebase.UserPublicClipsDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonArchViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class SeedListFragmentViewModel extends CommonArchViewModel {


    /**
     * Sorted ascending by Clip.getSort. For types 2 and 3 this is the provider's list, not the one
     * built in setupSeedListData.
     */
    public ObservableSortedList<Clip> seedList;
    /**
     * 2 and 3 pick the user paths; 1, the default, and any other value take the timeline actions.
     */
    public int listType;
    String userKey;
    /**
     * Set by getClipsFromServer and cleared by hideLoader once its spinner stops.
     */
    SwipeRefreshLayout srl;

    public ObservableBoolean isRefreshing;

    /**
     * Both user actions exist only when setupSeedListData got both argument keys, so every
     * user-type branch depends on that.
     */
    APIUserClipsActions getUserClipsFromServer;
    APIUserClipsActions loadMoreUserClipAction;

    public UserAllClipsDataProvider userAllClipsDataProvider;
    public UserPublicClipsDataProvider userPublicClipsDataProvider;

    /**
     * On success, appends each parsed clip to seedList; a null body adds nothing.
     */
    APIReqestResponseStatusWithData loadMoreApiReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean isSuccessfull, int responseCode, List<ClipT> data) {
            if (isSuccessfull) {
                if (data != null)
                for (ClipT dataItem : data) {
                    seedList.add(Clip.Companion.clipParser(dataItem));
                }

                hideLoader();
                // Only the timeline action's counter is reset here, whatever the list type, which
                // gives later timeline load-more failures a fresh retry budget.
                loadMoreTimelineAction.resetCallCounter();
            } else {
                // retry up to 4 times, refreshing the token on 403
                if (listType == 2 || listType == 3) {
                    // Past the limit, the else branch reports the code instead; for example, a 500
                    // at the limit produces a toast formatted with 500.
                    if (loadMoreUserClipAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (responseCode == 403) {
                            // On a 403 the retry waits until a new token exists; the return skips
                            // the immediate retry below, so the request is not also sent at once
                            // with the old token.
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean isTokenGenerated) {
                                    if (isTokenGenerated) {
                                        loadMoreUserClipAction.call();
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        // responseCode here is the enclosing 403.
                                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                                    }
                                }
                            }).getToken();
                            return;
                        }
                        // Any other failure code is retried at once with the parameters already
                        // set.
                        loadMoreUserClipAction.call();
                    } else {
                        Log.e("REQUEST_ERROR", "Error log with code:" + responseCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + responseCode);
                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                    }
                } else {
                    // Every list type other than 2 or 3 retries through the timeline load-more
                    // action.
                    if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (responseCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean isTokenGenerated) {
                                    if (isTokenGenerated) {
                                        loadMoreTimelineAction.call();
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                                    }
                                }
                            }).getToken();
                            return;
                        }
                        loadMoreTimelineAction.call();
                    } else {
                        Log.e("REQUEST_ERROR", "Error log with code:" + responseCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + responseCode);
                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                    }

                }
            }
        }
    };

    /**
     * Refresh responses. Unlike load-more, every final failure and every failed token refresh also
     * stops the spinner through hideLoader, and success resets no counter.
     */
    APIReqestResponseStatusWithData getClipsFromServerReqestResponseStatus = new APIReqestResponseStatusWithData<List<ClipT>>() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean isSuccessfull, int responseCode, List<ClipT> data) {
            if (isSuccessfull) {
                // A user's clips (types 2 and 3) come with no body: they arrive through the provider.
                if (data != null)
                for (ClipT dataItem : data) {
                    seedList.add(Clip.Companion.clipParser(dataItem));
                }

                // Has an effect only if getClipsFromServer was given a refresh layout that has not
                // been cleared yet.
                hideLoader();
            } else {
                // retry up to 4 times, refreshing the token on 403
                if (listType == 2 || listType == 3) {
                    if (getUserClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (responseCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean isTokenGenerated) {
                                    if (isTokenGenerated) {
                                        getUserClipsFromServer.call();
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        hideLoader();
                                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                                    }
                                }
                            }).getToken();
                            return;
                        }
                        getUserClipsFromServer.call();
                    } else {
                        Log.e("REQUEST_ERROR", "Error log with code:" + responseCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + responseCode);
                        hideLoader();
                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                    }
                } else {
                    // Timeline branch for every type other than 2 or 3, keyed on the refresh
                    // action's own counter.
                    if (getTimelineClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        if (responseCode == 403) {
                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean isTokenGenerated) {
                                    if (isTokenGenerated) {
                                        getTimelineClipsFromServer.call();
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        hideLoader();
                                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                                    }
                                }
                            }).getToken();
                            return;
                        }
                        // Non-403 failures retry immediately with the same parameters.
                        getTimelineClipsFromServer.call();
                    } else {
                        Log.e("REQUEST_ERROR", "Error log with code:" + responseCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + responseCode);
                        hideLoader();
                        makeToast(String.format(context.getString(R.string.error_api), responseCode));
                    }
                }

            }

        }
    };

    APITimelineActions getTimelineClipsFromServer;
    /**
     * Created at field initialization; the constructor attaches its callback.
     */
    APITimelineActions loadMoreTimelineAction = new APITimelineActions();

    /**
     * Wires only the timeline actions; the user actions wait for setupSeedListData, which knows
     * whether a user was given.
     */
    public SeedListFragmentViewModel(Activity context) {
        super(context);
        loadMoreTimelineAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);
        getTimelineClipsFromServer = new APITimelineActions();
        getTimelineClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
    }

    public void setupSeedListData(Bundle args) {
        // Items are matched by id and treated as unchanged while their updatedat values are equal.
        seedList = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
            @Override
            public void onInserted(int position, int count) {

            }

            @Override
            public int compare(Clip o1, Clip o2) {
                // For example, sort values -200 and -100 put -200 first.
                return Long.valueOf(o1.getSort()).compareTo(o2.getSort());
            }

            @Override
            public boolean areItemsTheSame(Clip item1, Clip item2) {
                return item1.getId().equals(item2.getId());
            }

            @Override
            public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
                return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
            }
        });
        // Both keys are required; if either is missing, listType becomes 1 and both user actions
        // stay null.
        if (args != null && args.containsKey("seedListType") && args.containsKey("user")) {
            listType = args.getInt("seedListType");
            getUserClipsFromServer = new APIUserClipsActions();
            getUserClipsFromServer.setApiReqestResponseStatusWithData(getClipsFromServerReqestResponseStatus);
            loadMoreUserClipAction = new APIUserClipsActions();
            loadMoreUserClipAction.setApiReqestResponseStatusWithData(loadMoreApiReqestResponseStatus);
            // userKey is read only for types 2 and 3, since only their requests and providers use
            // it.
            if (listType == 2 || listType == 3) userKey = args.getString("user");
            // A user's clips come through Firebase into the provider's list, which is the list shown.
            if (listType == 2) {
                userAllClipsDataProvider = new UserAllClipsDataProvider(userKey);
                userAllClipsDataProvider.startSynchronization();
                // Any reference to seedList taken before this line still points to the discarded
                // list.
                seedList = userAllClipsDataProvider.clips;
            } else if (listType == 3) {
                userPublicClipsDataProvider = new UserPublicClipsDataProvider(userKey);
                userPublicClipsDataProvider.startSynchronization();
                seedList = userPublicClipsDataProvider.clips;
            }

        } else listType = 1;

    }

    public void showSeedBottomSheet(Clip clip, FragmentManager childFragmentManager) {
        if (clip != null) {
            SeedBottomSheetFragment seedBottomSheetFragment = SeedBottomSheetFragment.newInstance(clip);
            seedBottomSheetFragment.show(childFragmentManager, null);
        }
    }


    /**
     * Does nothing while a call of the same kind is still processing, so scrolling cannot queue
     * duplicate page requests.
     */
    public void loadMore() {

        if (listType == 2 || listType == 3) {
            if (seedList == null || loadMoreUserClipAction.isProcessing()) return;
            // The current size is the offset; for example, 40 clips loaded requests from 40.
            loadMoreUserClipAction.setParams(userKey, seedList.size());
            loadMoreUserClipAction.call();
        } else {
            if (seedList == null || loadMoreTimelineAction.isProcessing()) return;
            // The invalidator's new-clip count is added to the offset; for example, 40 loaded and
            // 5 new gives 45.
            loadMoreTimelineAction.setParams(seedList.size() + TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());
            loadMoreTimelineAction.call();

        }
    }

    public int getListType() {
        return listType;
    }

    /**
     * For a user list with clips, the request uses offset 0, a count of 100, and the negated sort
     * of the provider's first clip as the bound; for example, a sort of -1700 sends 1700. An empty
     * list sends only the offset.
     */
    public void getClipsFromServer(SwipeRefreshLayout srl) {
        this.srl = srl;
        if (listType == 2) {
            if (getUserClipsFromServer.isProcessing()) return;
            if (seedList.size() > 0)
                getUserClipsFromServer.setParams(userKey, 0L, 100, userAllClipsDataProvider.clips.get(0).getSort() * -1L);
            else
                getUserClipsFromServer.setParams(userKey, 0L);
            getUserClipsFromServer.call();
        } else if (listType == 3) {
            if (getUserClipsFromServer.isProcessing()) return;
            if (seedList.size() > 0)
                getUserClipsFromServer.setParams(userKey, 0L, 100, userPublicClipsDataProvider.clips.get(0).getSort() * -1L);
            else
                getUserClipsFromServer.setParams(userKey, 0L);
            getUserClipsFromServer.call();
        } else {
            // At 100 or more new clips, the counter is cleared and the refresh restarts with the
            // same refresh layout.
            if (TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() >= 100L) {
                TimelineInvalidatorDataProvider.getInstance().clearCounter();
                // After clearCounter, the recursive call takes the else branch as long as the
                // counter is then below 100.
                getClipsFromServer(srl);
            } else {
                if (getTimelineClipsFromServer.isProcessing()) return;
                // No new clips or an empty list sends only offset 0. Otherwise the new-clip count,
                // which is below 100 here and so fits the int cast, is the page size, and the
                // negated first sort is the bound; for example, 7 new clips and a first sort of
                // -900 send (0, 7, 900).
                if (TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() == 0L || seedList.size() <= 0) {
                    getTimelineClipsFromServer.setParams(0L);
                } else {
                    if (seedList != null && seedList.size() > 0)
                        getTimelineClipsFromServer.setParams(0L, (int) TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get(), seedList.get(0).getSort() * -1L);
                    else
                        getTimelineClipsFromServer.setParams(0L, (int) TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get());

                }

                getTimelineClipsFromServer.call();

            }

        }

    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. After 500 ms the runnable checks srl again, because an earlier runnable may already
     * have cleared it.
     */
    private void hideLoader() {

        if (srl != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (srl != null) {
                        srl.setRefreshing(false);
                        srl = null;
                    }
                }
            }, 500);
    }

    /**
     * Uses the Activity passed to the constructor as the toast's context.
     */
    private void makeToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

}
