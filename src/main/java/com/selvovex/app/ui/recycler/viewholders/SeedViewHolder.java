/*
 * Binds a timeline clip row, but only when the clip has an id; rows with a null id keep what they
 * last showed. It sets a new view model and greys out and disables the share text for clips whose
 * privacy is "Group". It then loads the author's image with Picasso or falls back to the bundled
 * profile image, and names the card for shared-element transitions. A static data binding adapter
 * is also declared here so that android:src accepts an int resource id.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.databinding.BindingAdapter;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.viewmodels.viewholder.SeedViewModel;
import com.squareup.picasso.Picasso;

public class SeedViewHolder extends CommonViewHolder<RowTimelineSeedBinding, Clip>
{
    /**
     * Replaced on each bind that has an id; holds the most recent clip's view model.
     */
    private SeedViewModel viewModel;

    public SeedViewHolder(RowTimelineSeedBinding binding)
    {
        super(binding);
    }

    /**
     * Static binding adapter that data binding applies to any android:src expression with an int
     * value in the app's bound layouts, not only this row.
     */
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resourceId)
    {
        imageView.setImageResource(resourceId);
    }

    @Override
    public void bindData(Clip item)
    {
        if(item.getId() != null)
        {
            viewModel = new SeedViewModel(item);
            binding.setViewModel(viewModel);

            // Case-sensitive match on "Group"; only these clips have the share text turned grey,
            // unclickable and disabled.
            if(item.getPrivacy().equals("Group"))
            {
                TextView textviewShare;
                int color;
                // getColor with a theme argument exists only from API 23; older versions use the
                // single-argument form, and both read the same color resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textviewShare = binding.textviewShare;
                    color = binding.getRoot().getResources().getColor(R.color.grey_disabled_btn, null);
                }
                else
                {
                    textviewShare = binding.textviewShare;
                    color = binding.getRoot().getResources().getColor(R.color.grey_disabled_btn);
                }
                textviewShare.setTextColor(color);
                binding.textviewShare.setClickable(false);
                binding.textviewShare.setEnabled(false);
            }

            try
            {
                // Only the author id plus author image id pair is tried here; any other case falls
                // back to the bundled profile image.
                if (!TextUtils.isEmpty(item.getAuthorid()) && !TextUtils.isEmpty(item.getAuthorimageid()))
                {
                    String imageurl = "" + "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/image/" + item.getAuthorid() + "/" + item.getAuthorimageid();

                    // Cancelling first keeps an earlier request for this recycled view from
                    // overwriting the new image.
                    Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                    Picasso.with(binding.circleimageviewUser.getContext()).load(imageurl).placeholder(R.mipmap.profile_color).error(R.mipmap.profile_color).into(binding.circleimageviewUser);
                }
                else
                {
                    Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                    Picasso.with(binding.circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(binding.circleimageviewUser);

                }

                // Pushes the view model into the views now, so the row is measured with this
                // clip's content.
                binding.executePendingBindings();
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            // The clip id becomes the card's transition name, so a shared-element transition can
            // match this card with the same clip's view on another screen.
            ViewCompat.setTransitionName(binding.cardviewSeed, String.valueOf(item.getId()));
        }
    }
}
