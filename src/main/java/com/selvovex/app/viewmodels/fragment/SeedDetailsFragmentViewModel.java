/*
 * Holds the bindable state of a seed's details screen: a list of clips, plus colour, visibility
 * and enabled flags derived from that list. Each size change on the list goes to
 * collectionSizeChangeListener, which greys the play-all button and shows the empty view when the
 * list is empty. Toggling isPlaying recolours the same button. The reply methods read the first
 * clip of the list and post an event on the default EventBus, so the list must hold at least one
 * clip before they are called.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.selvovex.app.R;
import com.selvovex.app.events.SendSeedEvent;
import com.selvovex.app.events.SendVideoSeedEvent;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.utility.listeners.CollectionSizeChangeListener;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class SeedDetailsFragmentViewModel extends CommonViewModel {


    /**
     * Index 0 is read as the primary item by both reply methods.
     */
    public ObservableList<Clip> stack;
    /**
     * setTheme and the listeners store a colour value resolved through ContextCompat.getColor
     * here, not a resource id.
     */
    public ObservableInt playAllButtonColorRes;
    public ObservableInt shareButtonColorRes;
    public ObservableInt emptyViewVisibility;
    /**
     * Cleared by disableReplayIfNeeded for clips with "Group" privacy; nothing in this class sets
     * it back to true.
     */
    public ObservableBoolean isEnable;
    public ObservableBoolean isPlaying;

    public SeedDetailsFragmentViewModel(Activity context) {
        super(context);
        initObservables();
        // Must follow initObservables, since it writes to the observables that method creates.
        setTheme();
    }

    private void initObservables() {
        stack = new ObservableArrayList<>();
        // collectionSizeChangeListener is already assigned here because field initializers run
        // before the constructor body calls this method.
        stack.addOnListChangedCallback(new OnListSizeChanged() {
            @Override
            public void sizeChanged(int size) {
                collectionSizeChangeListener.onNewSize(size);
            }
        });
        playAllButtonColorRes = new ObservableInt(android.R.color.darker_gray);
        shareButtonColorRes = new ObservableInt(ContextCompat.getColor(context, R.color.like));
        emptyViewVisibility = new ObservableInt(View.VISIBLE);
        isEnable = new ObservableBoolean(true);
        isPlaying = new ObservableBoolean(false);
        isPlaying.addOnPropertyChangedCallback(playingChangeStatus);
    }

    public void setTheme() {
        playAllButtonColorRes.set(ContextCompat.getColor(context, android.R.color.darker_gray));
        emptyViewVisibility.set(View.VISIBLE);
    }

    /**
     * Applies the same size mapping as collectionSizeChangeListener, but this class never
     * registers it on stack.
     */
    public OnListSizeChanged onPrimaryItemRepliesChange = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int collectionSize) {
            playAllButtonColorRes.set(ContextCompat.getColor(collectionSize == 0 ? context : context, collectionSize == 0 ? android.R.color.darker_gray : R.color.colorPrimary));
            emptyViewVisibility.set(collectionSize > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Ignores sender and propertyId: any notification from isPlaying sets green while playing and
     * colorPrimary otherwise. This overrides the grey that an empty list set.
     */
    public Observable.OnPropertyChangedCallback playingChangeStatus = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            int res = android.R.color.holo_green_light;
            if (!isPlaying.get()) {
                res = R.color.colorPrimary;
            }
            playAllButtonColorRes.set(ContextCompat.getColor(context, res));

        }
    };


    /**
     * A size of 0 gives darker gray and a visible empty view; a size of 3 gives colorPrimary and
     * GONE.
     */
    public CollectionSizeChangeListener<Integer> collectionSizeChangeListener = new CollectionSizeChangeListener<Integer>() {
        @Override
        public void onNewSize(Integer collectionSize) {
            playAllButtonColorRes.set(ContextCompat.getColor(collectionSize == 0 ? context : context, collectionSize == 0 ? android.R.color.darker_gray : R.color.colorPrimary));
            emptyViewVisibility.set(collectionSize > 0 ? View.GONE : View.VISIBLE);
        }
    };


    /**
     * Does nothing for a null clip; the sheet is shown with a null tag.
     */
    public void showSeedBottomSheet(Clip clip, FragmentManager childFragmentManager) {
        if (clip != null) {
            SeedBottomSheetFragment seedBottomSheetFragment = SeedBottomSheetFragment.newInstance(clip);
            seedBottomSheetFragment.show(childFragmentManager, null);
        }
    }

    public void disableReplayIfNeeded(Clip item) {
        // Only an exact "Group" privacy disables the reply; the item and its privacy must be
        // non-null.
        if (item.getPrivacy().equals("Group")) {
            shareButtonColorRes.set(ContextCompat.getColor(context, android.R.color.darker_gray));
            isEnable.set(false);
        }
    }

    /**
     * Copies the first clip's id as the parent key, along with its title and privacy. stack.get(0)
     * throws IndexOutOfBoundsException when the list is empty.
     */
    public void sendReply(boolean inlineReplay) {
        Log.e("TO_DO", "send replay");
        SendSeedEvent sendSeedEvent = new SendSeedEvent();

        sendSeedEvent.setParentSeedKey(stack.get(0).getId()); //set primary ITEMs ID
        sendSeedEvent.setTitle(stack.get(0).getTitle());
        sendSeedEvent.setPrivacy(stack.get(0).getPrivacy());
        // A "Group" privacy marks the event as a group request.
        if (sendSeedEvent.getPrivacy().equals("Group")) {

            sendSeedEvent.setGroupRequest(true);
            Log.e("TO_DO", "set parent for replat");
        }
        sendSeedEvent.setInlineReplay(inlineReplay);

        EventBus.getDefault().post(sendSeedEvent);
    }

    /**
     * Same steps as sendReply, but it posts a SendVideoSeedEvent, so subscribers can tell the two
     * kinds of reply apart by event type.
     */
    public void sendVideoReply(boolean inlineReplay) {
        Log.e("TO_DO", "send replay");
        SendVideoSeedEvent sendSeedEvent = new SendVideoSeedEvent();

        sendSeedEvent.setParentSeedKey(stack.get(0).getId()); //set primary ITEMs ID
        sendSeedEvent.setTitle(stack.get(0).getTitle());
        sendSeedEvent.setPrivacy(stack.get(0).getPrivacy());
        if (sendSeedEvent.getPrivacy().equals("Group")) {

            sendSeedEvent.setGroupRequest(true);
            Log.e("TO_DO", "set parent for replat");
        }
        sendSeedEvent.setInlineReplay(inlineReplay);

        EventBus.getDefault().post(sendSeedEvent);
    }
}
