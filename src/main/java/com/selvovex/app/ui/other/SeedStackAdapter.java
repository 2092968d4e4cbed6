/*
 * Adapts a list of clips as a stack whose top card is index 0. addSeed pushes onto the top,
 * removeTopSeed pops the top but never the last card, and getCurrentItem peeks at the top. The
 * ObservableList passed in is used directly, so these changes are seen by its owner as well. Each
 * getView inflates a new row, binds a SeedViewModel to it and loads the author avatar with
 * Picasso.
 */
package com.selvovex.app.ui.other;

import android.content.Context;
import android.databinding.ObservableList;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.viewmodels.viewholder.SeedViewModel;
import com.squareup.picasso.Picasso;

public class SeedStackAdapter extends BaseAdapter {

    private Context context;
    private ObservableList<Clip> seeds;

    public SeedStackAdapter(ObservableList<Clip> seeds, Context context) {
        this.context = context;
        this.seeds = seeds;
    }

    @Override
    public int getCount() {
        return seeds.size();
    }

    @Override
    public Object getItem(int index) {
        return seeds.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so every id shifts by one when addSeed puts a clip in
        // front.
        return position;
    }

    @Override
    public View getView(int position, final View view, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        Clip firestoreSeed = (Clip) getItem(position);
        // The recycled view passed in as view is never reused. Every call inflates a new row
        // binding.
        RowTimelineSeedBinding binding = RowTimelineSeedBinding.inflate(inflater, parent, false);
        // only the top card takes part in the shared element transition
        ViewCompat.setTransitionName(binding.cardviewSeed,
                position == 0 ? String.valueOf(firestoreSeed.getId()) : "");
        // When more than one clip is present, the view model is built with the extra argument 2. A
        // single clip uses the one-argument constructor.
        binding.setViewModel(seeds.size() > 1 ? new SeedViewModel(firestoreSeed, 2)
                : new SeedViewModel(firestoreSeed));
        try {
            // The avatar URL is built only when both the author id and the image id are non-empty.
            // Otherwise the bundled profile image is loaded. Any earlier Picasso request on the
            // image view is cancelled first, so it cannot replace the new image later.
            if (!TextUtils.isEmpty(firestoreSeed.getAuthorid()) &&
                    !TextUtils.isEmpty(firestoreSeed.getAuthorimageid())) {
                String imageUrl = "https://storage.googleapis.com/YOUR_BUCKET/image/" +
                        firestoreSeed.getAuthorid() + '/' + firestoreSeed.getAuthorimageid();
                Picasso.with(binding.circleimageviewUser.getContext())
                        .cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext())
                        .load(imageUrl)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color).into(binding.circleimageviewUser);
            } else {
                Picasso.with(binding.circleimageviewUser.getContext())
                        .cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext())
                        .load(R.mipmap.profile_color).into(binding.circleimageviewUser);
            }
        } catch (Exception e) {
            // A failure while loading the image is logged to Crashlytics and the row is still
            // returned without it.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // The bound values are applied now, so the returned view is complete instead of being
        // filled on a later frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public void addSeed(Clip seed) {
        // Inserting at index 0 makes the new clip the top card.
        seeds.add(0, seed);
        notifyDataSetChanged();
    }

    public void removeTopSeed() {
        // A stack of one or zero clips is left unchanged, so the last card always stays.
        if (seeds.size() > 1) {
            seeds.remove(0);
            notifyDataSetChanged();
        }
    }

    public Clip getCurrentItem() {
        // Returns null when the stack is empty.
        return seeds.size() > 0 ? seeds.get(0) : null;
    }
}
