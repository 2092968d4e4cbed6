/*
 * Binds one search result row by setting a new view model, built from the item and the button
 * flag, on the row binding and then loading the round user image with Picasso. The image address
 * comes from the first complete pair among author id with author image id, author id with user
 * image id, and item id with user image id. If no pair is complete, the bundled profile image is
 * shown instead. Rows whose id is empty get the view model but no image load. Any failure while
 * loading is sent to Crashlytics and printed, not rethrown.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.text.TextUtils;

import com.bumptech.glide.RequestManager;
import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowSearchResultBinding;
import com.selvovex.app.kotlin.repository.data.SearchResult;
import com.selvovex.app.viewmodels.viewholder.SearchResultViewModel;
import com.squareup.picasso.Picasso;

public class SearchResultViewHolder extends CommonViewHolder<RowSearchResultBinding, SearchResult>
{
    private final RequestManager glide;
    /**
     * Passed to every view model this holder creates and fixed for the holder's life.
     */
    private final boolean isButtonShown;

    public SearchResultViewHolder(RowSearchResultBinding binding, RequestManager glide, boolean isButtonShown)
    {
        super(binding);
        this.glide = glide;
        this.isButtonShown = isButtonShown;
    }

    @Override
    public void bindData(SearchResult item)
    {
        // A new view model on every bind, so a recycled row never keeps state from the item it
        // showed before.
        SearchResultViewModel viewModel = new SearchResultViewModel(item, isButtonShown);
        binding.setViewModel(viewModel);

        // TextUtils.isEmpty treats null and "" alike; either one skips the image load and
        // executePendingBindings, though the view model is already set.
        if(!TextUtils.isEmpty(item.getId()))
        {
            try
            {
                if (!TextUtils.isEmpty(item.getAuthorid()) && !TextUtils.isEmpty(item.getAuthorimageid()))
                {
                    String imageurl = "" + "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/image/" + item.getAuthorid() + "/" + item.getAuthorimageid();

                    // Cancelling first stops a slow request for the item this recycled view showed
                    // earlier from landing after, and on top of, the new image.
                    Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                    // The bundled profile image fills the view while loading and stays there if
                    // the load fails.
                    Picasso.with(binding.circleimageviewUser.getContext()).load(imageurl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(binding.circleimageviewUser);

                }
                else if (!TextUtils.isEmpty(item.getAuthorid()) && !TextUtils.isEmpty(item.getUserimageid()))
                {
                    // Second choice, reached when the author id exists but the author image id is
                    // empty: the user image id is used with the author id.
                    String imageurl = "" + "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/image/" + item.getAuthorid() + "/" + item.getUserimageid();

                    Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                    Picasso.with(binding.circleimageviewUser.getContext()).load(imageurl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(binding.circleimageviewUser);
                }
                else if (!TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getUserimageid()))
                {
                    // Third choice, effectively only when the author id is empty, because a
                    // present author id with a user image id matched the branch above; e.g. id
                    // "42" and user image id "a.png" build the address from 42 and a.png.
                    String imageurl = "" + "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/image/" + item.getId() + "/" + item.getUserimageid();

                    Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                    Picasso.with(binding.circleimageviewUser.getContext()).load(imageurl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(binding.circleimageviewUser);
                }
                else
                {
                    Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                    // No usable pair, so the bundled resource loads directly, still after
                    // cancelling any earlier request on the view.
                    Picasso.with(binding.circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(binding.circleimageviewUser);

                }

                // Applies the new view model to the views now instead of on the next frame, so the
                // row is laid out with this item's content.
                binding.executePendingBindings();
            }
            catch (Exception e)
            {
                // The row keeps whatever was bound before the failure.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

    }
}
