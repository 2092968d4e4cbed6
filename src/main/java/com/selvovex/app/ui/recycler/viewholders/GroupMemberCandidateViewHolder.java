/*
 * Binds a group member candidate row: the candidate goes into a GroupMemberCandidateViewModel, its
 * status string picks the text and rounded background of statusText, and its avatar is loaded with
 * Picasso from a storage URL. The status is first mapped to a numeric code, then the code chooses
 * the look, so two statuses can share one look.
 */
package com.selvovex.app.ui.recycler.viewholders;

import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowGroupMemberCandidateBinding;
import com.selvovex.app.kotlin.repository.data.group.GroupMemberCandidate;
import com.selvovex.app.viewmodels.viewholder.GroupMemberCandidateViewModel;
import com.squareup.picasso.Picasso;

public class GroupMemberCandidateViewHolder  extends CommonViewHolder<RowGroupMemberCandidateBinding, GroupMemberCandidate>
{
    public GroupMemberCandidateViewHolder(RowGroupMemberCandidateBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(GroupMemberCandidate memberCandidate) {
        GroupMemberCandidateViewModel groupMemberCandidateViewModel = new GroupMemberCandidateViewModel(memberCandidate);
        binding.setViewModel(groupMemberCandidateViewModel);

        // Code -1 stays when the status matches no case, and then the second switch touches
        // nothing on statusText. Example: "approved" maps to 3, the same as "joined", so both show
        // the member label on green.
        int code = -1;
        switch (memberCandidate.getStatus()) {
            case "none":
                code = 0;
                break;
            case "pending":
                code = 2;
                break;
            case "joined":
                code = 3;
                break;
            case "approved":
                code = 3;
                break;
            case "rejected":
                code = 4;
                break;
        };
        switch (code) {
            // No invitation: empty text on a transparent background.
            case 0:
                binding.statusText.setText("");
                // getColor with a theme argument exists from API 23; older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.statusText.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    binding.statusText.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(android.R.color.transparent));
                }
                break;
            // Pending invitation: the sent-invitation text on a blue rounded background.
            case 2:
                binding.statusText.setText(binding.getRoot().getContext().getText(R.string.invi_send));
                // Context.getDrawable exists from API 21; older versions read the drawable through
                // Resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusText.setBackground(binding.getRoot().getContext().getDrawable(R.drawable.rounded_blue_background));
                } else {
                    binding.statusText.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.rounded_blue_background));
                }
                break;
            // Joined or approved: the member text on a green rounded background.
            case 3:
                binding.statusText.setText(binding.getRoot().getContext().getText(R.string.member));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusText.setBackground(binding.getRoot().getContext().getDrawable(R.drawable.rounded_green_background));
                } else {
                    binding.statusText.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.rounded_green_background));
                }
                break;
            // Rejected invitation: the rejected text on a red rounded background.
            case 4:
                binding.statusText.setText(binding.getRoot().getContext().getText(R.string.invi_reject));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.statusText.setBackground(binding.getRoot().getContext().getDrawable(R.drawable.rounded_red_background));
                } else {
                    binding.statusText.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.rounded_red_background));
                }
                break;
        };

        try {
            //if URL is present
            System.out.println("aa:"+memberCandidate);
            // The URL joins the candidate uid and image id after the storage prefix, so both must
            // be non-empty; otherwise the request is cancelled and the default profile image is
            // shown.
            if (!TextUtils.isEmpty(memberCandidate.getUid()) && !TextUtils.isEmpty(memberCandidate.getImageId())){
                String imageid = "https://storage.googleapis.com/YOUR_STORAGE_BUCKET/image/" + memberCandidate.getUid() + "/" + memberCandidate.getImageId();
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext())
                        .load(imageid)
                        .placeholder(R.mipmap.profile_color)
                        .error(R.mipmap.profile_color)
                        .into(binding.circleimageviewUser);
            } else {
                Picasso.with(binding.circleimageviewUser.getContext()).cancelRequest(binding.circleimageviewUser);
                Picasso.with(binding.circleimageviewUser.getContext()).load(R.mipmap.profile_color).into(binding.circleimageviewUser);
            }
            // executePendingBindings applies the view model to the views now rather than on the
            // next frame.
            binding.executePendingBindings();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
