/*
 * Lets a user search for people and invite one to a given group. searchUsers sends the trimmed
 * phrase through APISearchActions, and results appear in SearchDataProvider's shared searchResults
 * list. A watcher on that list shows or hides the empty view and refreshes the adapter.
 * sendInvitation records the chosen result's id and opens a two-option dialog, and only the
 * dialog's positive button sends APIInviteToGroup with the group id and that user id.
 * initSearchWatcher must run before sendInvitation, which reads results, and adapter must be set
 * before results change.
 */
package com.selvovex.app.viewmodels.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody;
import com.selvovex.app.dataproviders.api.request.group.APIInviteToGroup;
import com.selvovex.app.dataproviders.firebase.SearchDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.api.requests.APISearchActions;
import com.selvovex.app.kotlin.repository.data.SearchResult;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.recycler.adapters.SearchResultRecyclerAdapter;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.TwoOptionDialogModel;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.selvovex.app.utility.constants.Constants;

public class GroupAddMemberFragmentViewModel extends CommonViewModel {
    APISearchActions apiSearchActions;
    public SearchResultRecyclerAdapter adapter;
    public Group currentGroup;
    public ObservableField<String> emptyViewText;
    public ObservableInt emptyViewVisibility;
    public ObservableList<SearchResult> results;
    /**
     * Written by sendInvitation and read by the dialog's positive button, so it always holds the
     * candidate from the most recent dialog.
     */
    private String currentCanditateId;

    public GroupAddMemberFragmentViewModel(Activity context, Group group){
        super(context);
        this.context = context;
        apiSearchActions = new APISearchActions();
        apiSearchActions.setApiReqestResponseStatus(apiSearchActionsResponseStatus);
        this.currentGroup = group;
        initObservables(context);
    }

    private void initObservables(Context context){
        // Starts at 0, which is View.VISIBLE, so the empty view shows the enter_search_user prompt
        // before any search.
        emptyViewVisibility = new ObservableInt(0);
        emptyViewText = new ObservableField<>(context.getString(R.string.enter_search_user));
    }

    /**
     * Points results at the provider's shared list and registers a callback on it, replacing the
     * one registered before. adapter must be set before the callback fires, since it calls
     * notifyDataSetChanged on it.
     */
    public void initSearchWatcher(){

        results = SearchDataProvider.getInstance().searchResults;

        // The watcher is static, so a watcher left by an earlier instance of this view model is
        // detached here before a new one is added. This leaves one watcher on the shared list at a
        // time.
        if (searchWatcher != null) {
            SearchDataProvider.getInstance().searchResults.removeOnListChangedCallback(searchWatcher);
        }
        // Each size change first updates the empty view, then redraws the list through the
        // adapter.
        searchWatcher = new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                onResultsSizeChanged.sizeChanged(size);
                adapter.notifyDataSetChanged();
            }
        };
        SearchDataProvider.getInstance().searchResults.addOnListChangedCallback(searchWatcher);
    }

    /**
     * The watcher currently registered on the shared results list; replaced on each registration.
     */
    private static OnListSizeChanged searchWatcher;

    public void searchUsers(String query) {
        // The empty text switches to no_search_result before the request, so a search that returns
        // nothing shows that message instead of the prompt.
        emptyViewText.set(context.getString(R.string.no_search_result));
        // query must be non-null, since it is trimmed here. Surrounding spaces never reach the
        // server.
        apiSearchActions.setPhrase(query.trim());
        // Resetting the counter gives every new query the full retry budget, whatever the previous
        // query used.
        apiSearchActions.resetCallCounter();
        apiSearchActions.call();
    }


    /**
     * Success resets the counter. Failures retry while the counter is below REQUEST_RETRY_NUMBER,
     * refreshing the token first on a 403. A failed refresh or an exhausted budget logs the error
     * and shows it in an error_api toast.
     */
    APIReqestResponseStatus apiSearchActionsResponseStatus = new APIReqestResponseStatus() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int errorRespCode) {

            if (status) {
                apiSearchActions.resetCallCounter();
            } else {
                if (apiSearchActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (errorRespCode == 403){
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status){
                                    apiSearchActions.call();
                                }else{
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api),errorRespCode));
                                }
                            }
                        }).getToken();
                    }else {
                        apiSearchActions.call();
                    }

                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + errorRespCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + errorRespCode);
                    makeToast(String.format(context.getString(R.string.error_api),errorRespCode));
                }
            }
        }
    };

    /**
     * Hides the empty view whenever results exist. For example, 3 results gives GONE and 0 results
     * gives VISIBLE.
     */
    private OnListSizeChanged onResultsSizeChanged = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int newSize) {
            emptyViewVisibility.set(newSize > 0 ? View.GONE: View.VISIBLE);
        }
    };

    /**
     * Only BUTTON_POSITIVE sends an invite, using the id stored by sendInvitation. Any other
     * button does nothing here. The invite request gets no response callback, so its outcome is
     * not handled here.
     */
    private DialogInterface.OnClickListener onGroupInviDialogClick = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    GroupInviteBody groupInviteBody = new GroupInviteBody();
                    groupInviteBody.setGroupid(currentGroup.getId());
                    groupInviteBody.setUserid(currentCanditateId);
                    new APIInviteToGroup(groupInviteBody).call();
                    break;
            }
        }
    };

    public void sendInvitation(int candidatePosition) {

        // candidatePosition must be a valid index into results, and results must already be set by
        // initSearchWatcher.
        currentCanditateId = results.get(candidatePosition).getId();

        TwoOptionDialogModel dialogModel = new TwoOptionDialogModel();
        dialogModel.setTitle(context.getString(R.string.group_invite));
        // The candidate's username is formatted into the invite_to_group_message string.
        dialogModel.setMessage(context.getString(R.string.invite_to_group_message,results.get(candidatePosition).getUsername()));
        dialogModel.setPositiveButtonText(context.getString(R.string.invite));
        dialogModel.setNegativeButtonText(context.getString(R.string.invi_cancel));
        dialogModel.setOnDialogButtonClick(onGroupInviDialogClick);
        DialogHelper.showTwoOptionsDialog(context, dialogModel);
    }

    /**
     * Short toast shown on the context passed to the constructor.
     */
    private  void makeToast(String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }
}
