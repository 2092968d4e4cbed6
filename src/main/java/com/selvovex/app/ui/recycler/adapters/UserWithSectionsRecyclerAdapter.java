/*
 * Feeds a sticky-header list with two fixed sections: section 0 shows users from userArrayList and
 * section 1 shows group invites from groupInviteArrayList, and the section index is reused as both
 * header type and item type. User rows come in a plain variant or a checkbox variant, chosen once
 * by viewType. The checkbox variant reads a per-position flag list, which the caller toggles
 * through setCheckStateChange. Each bind first shows the name held in the list, then upgrades it
 * from the AuthorsNamesDataProvider or GroupNameDataProvider cache, asking the provider for
 * missing entries and registering a one-shot map callback that rewrites the row once the entry
 * appears. Profile images are fetched from Firebase Storage and shown with Glide.
 */
package com.selvovex.app.ui.recycler.adapters;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ObservableMap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;
import com.selvovex.app.dataproviders.firebase.GroupNameDataProvider;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.kotlin.repository.data.group.InviteToGroup;
import com.selvovex.app.kotlin.repository.data.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class UserWithSectionsRecyclerAdapter extends SectioningAdapter {


    public static final int VIEW_TYPE_STANDARD = 0;
    /**
     * Selects UserItemCheckerViewHolder and the row_user_for_profile_checker layout for user rows;
     * any value other than VIEW_TYPE_STANDARD has the same effect, since the code only tests for
     * the standard value.
     */
    public static final int VIEW_TYPE_CHECKER = 1;
    /**
     * Held by reference, so the adapter reads the caller's list at count and bind time; the
     * adapter itself registers no listener on the list's changes.
     */
    public List<User> userArrayList;
    public List<InviteToGroup> groupInviteArrayList;
    /**
     * One flag per user position in section 0, read only by the checker row; the index is the item
     * index within the section, not the adapter position.
     */
    public List<Boolean> isChecked;
    /**
     * Read on every doesSectionHaveHeader call, so both sections show or hide their headers
     * together according to its current value.
     */
    public ObservableBoolean showHeader;

    public int viewType = VIEW_TYPE_STANDARD;

    // Section types
    public static final int SECTION_TYPE_USER = 0;
    /**
     * These values equal the section indexes, because the two sections are numbered 0 and 1 and
     * both type getters return the index unchanged.
     */
    public static final int SECTION_TYPE_GROUP = 1;


    public UserWithSectionsRecyclerAdapter(ObservableList<User> userArrayList, ObservableList<InviteToGroup> groupInviteArrayList, ObservableBoolean showHeader, int viewType) {
        this.userArrayList = userArrayList;
        this.groupInviteArrayList = groupInviteArrayList;
        this.showHeader = showHeader;
        this.viewType = viewType;
        // Starts with 100 flags, all true, and grows with true entries when a later position is
        // needed; the ArrayList copy also allows later add and remove.
        this.isChecked = new ArrayList<>(Arrays.asList(new Boolean[100]));
        // Arrays.asList over a new Boolean[100] yields nulls; without this fill, reading a flag
        // would unbox null and throw in setCheckBox.
        Collections.fill(isChecked, true);
    }

    @Override
    public int getNumberOfSections() {
        // Always two sections, even when a list is empty; doesSectionHaveHeader does not look at
        // the list sizes.
        return 2;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return showHeader.get();
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        final List list;
        // Picks the backing list by section type: 0 gives the user count and 1 the invite count;
        // any other index throws.
        if (getSectionHeaderUserType(sectionIndex) == SECTION_TYPE_USER) {
            list = userArrayList;
        } else if (getSectionHeaderUserType(sectionIndex) == SECTION_TYPE_GROUP) {
            list = groupInviteArrayList;
        } else {
            throw new IllegalArgumentException("Unrecognized itemType: " + sectionIndex);
        }

        return list.size();
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        // Identity mapping, so onCreateHeaderViewHolder and onBindHeaderViewHolder switch directly
        // on 0 or 1.
        return sectionIndex;
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Every item in a section shares the section's type, so user rows and invite rows never
        // share a holder.
        return sectionIndex;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (itemType) {

            case SECTION_TYPE_USER: {
                // viewType is fixed at construction, so all user rows in this adapter use one
                // layout; the bind method applies the same test to pick the holder cast.
                if (viewType == VIEW_TYPE_STANDARD) {
                    return new UserItemViewHolder(layoutInflater.inflate(R.layout.row_user_for_profile, parent, false));
                } else {
                    return new UserItemCheckerViewHolder(layoutInflater.inflate(R.layout.row_user_for_profile_checker, parent, false));
                }
            }

            case SECTION_TYPE_GROUP: {
                return new GroupItemViewHolder(layoutInflater.inflate(R.layout.row_group_for_profile, parent, false));
            }

            default: {
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
            }
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        switch (headerType) {

            case SECTION_TYPE_USER:
                return new UserHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_user_for_profile, parent, false));
            case SECTION_TYPE_GROUP:
                return new GroupHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_group_for_profile, parent, false));

            default:
                throw new IllegalArgumentException("Unrecognized headerType: " + headerType);
        }
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex, final int itemType) {
        switch (itemType) {

            case SECTION_TYPE_USER: {
                if (viewType == VIEW_TYPE_STANDARD) {
                    final UserItemViewHolder holder = (UserItemViewHolder) itemViewHolder;
                    // The tag records which user the holder shows; callbacks compare against it
                    // later because the holder may be rebound to another row before a fetch
                    // completes.
                    holder.itemView.setTag(userArrayList.get(itemIndex).getId());
                    String statusText = "";
                    // Status 1 appends " (Pending)", status 3 appends " (Rejected)", and any other
                    // value appends nothing; for example, username sam with status 3 shows "sam
                    // (Rejected)".
                    if (userArrayList.get(itemIndex).getStatusid() == 1) {
                        statusText = " (Pending)";
                    } else if (userArrayList.get(itemIndex).getStatusid() == 3) {
                        statusText = " (Rejected)";
                    }
                    // Copied into a final local so the anonymous callback can append the same
                    // suffix.
                    final String finalStatusText = statusText;
                    // Shown at once from the list entry, so the row has text even if the cache
                    // lookup below throws or the fetch never arrives.
                    holder.textView.setText(userArrayList.get(itemIndex).getUsername() + statusText);
                    try {
                        // On a cache hit, the provider's copy of the user replaces the name and
                        // supplies the id and image id for loadImage, so the picture path is
                        // image/<user id>/<image id>.
                        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(userArrayList.get(itemIndex).getId())) {
                            holder.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getUsername() + statusText);
                            loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getImageid(), holder.image);
                        } else {
                            final String userId = userArrayList.get(itemIndex).getId();
                            // On a cache miss, the callback is attached before getUser is called
                            // below. It fires on a change to any key but acts only once the map
                            // holds this user, then removes itself; until then it stays
                            // registered.
                            AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                                @Override
                                public void onMapChanged(ObservableMap<String, User> sender, String key) {

                                    // Uses the id captured when the row was bound, and writes to
                                    // the holder only while it is still bound to that user.
                                    if (sender.containsKey(userId)) {
                                        if (userId.equals(holder.itemView.getTag())) {
                                            loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userId).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userId).getImageid(), holder.image);
                                            holder.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userId).getUsername() + finalStatusText);
                                        }
                                        AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                                    }

                                }
                            });
                            AuthorsNamesDataProvider.getInstance().getUser(userArrayList.get(itemIndex).getId());


                        }
                    } catch (Exception e) {
                        // An exception during the lookup or image request is reported to
                        // Crashlytics and printed, and the row keeps the list name set above.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    final UserItemCheckerViewHolder holder = (UserItemCheckerViewHolder) itemViewHolder;
                    holder.itemView.setTag(userArrayList.get(itemIndex).getId());
                    // Grows the flag list first so the get below cannot run past its end; a newly
                    // covered position starts checked.
                    ensureCheckState(itemIndex);
                    // Applied on every bind, so a recycled holder does not carry over another
                    // row's checkbox state.
                    holder.setCheckBox(isChecked.get(itemIndex));
                    String statusText = "";
                    if (userArrayList.get(itemIndex).getStatusid() == 1) {
                        statusText = " (Pending)";
                    } else if (userArrayList.get(itemIndex).getStatusid() == 3) {
                        statusText = " (Rejected)";
                    }
                    final String finalStatusText = statusText;
                    holder.textView.setText(userArrayList.get(itemIndex).getUsername() + statusText);
                    try {
                        // Same cache-then-fetch flow as the standard row, differing only in the
                        // holder type.
                        if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(userArrayList.get(itemIndex).getId())) {
                            loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getImageid(), holder.image);
                            holder.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getUsername() + statusText);
                        } else {
                            // In this branch the request is sent before the callback below is
                            // attached.
                            AuthorsNamesDataProvider.getInstance().getUser(userArrayList.get(itemIndex).getId());
                            final String userId = userArrayList.get(itemIndex).getId();
                            AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                                @Override
                                public void onMapChanged(ObservableMap<String, User> sender, String key) {

                                    if (sender.containsKey(userId)) {
                                        if (userId.equals(holder.itemView.getTag())) {
                                            loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userId).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userId).getImageid(), holder.image);
                                            holder.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userId).getUsername() + finalStatusText);
                                        }
                                        AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                                    }

                                }
                            });


                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }

                break;

            }

            case SECTION_TYPE_GROUP: {
                final GroupItemViewHolder holder = (GroupItemViewHolder) itemViewHolder;
                // Captured as final so the callback keeps this bind's invite even after the holder
                // is reused.
                final InviteToGroup invite = groupInviteArrayList.get(itemIndex);
                holder.itemView.setTag(invite.getGroupid());
                // Starts from the invite's stored name, which the cache may overwrite just below.
                holder.textView.setText(groupInviteArrayList.get(itemIndex).getName());
                if (GroupNameDataProvider.getInstance().groupsData.containsKey(groupInviteArrayList.get(itemIndex).getGroupid())) {
                    holder.textView.setText(GroupNameDataProvider.getInstance().groupsData.get(groupInviteArrayList.get(itemIndex).getGroupid()).getName());
                    // Writes the cached name back into the invite, so a later bind shows it from
                    // the list even before the cache is consulted.
                    groupInviteArrayList.get(itemIndex).setName(GroupNameDataProvider.getInstance().groupsData.get(groupInviteArrayList.get(itemIndex).getGroupid()).getName());
                }
                // Unlike the user rows, the group name is requested and a callback is registered
                // on every bind, whether or not the cache already has the group.
                GroupNameDataProvider.getInstance().getGroupName(groupInviteArrayList.get(itemIndex).getGroupid());

                // If the group is already cached, the next change to any key finds it present, so
                // the callback runs once and detaches. The invite's name is updated whether or not
                // the holder still shows this group.
                GroupNameDataProvider.getInstance().groupsData.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, Group>, String, Group>() {
                    @Override
                    public void onMapChanged(ObservableMap<String, Group> sender, String key) {

                        // Uses the invite captured when the row was bound, and writes to the holder
                        // only while it is still bound to that group.
                        if (sender.containsKey(invite.getGroupid())) {
                            if (invite.getGroupid().equals(holder.itemView.getTag())) {
                                holder.textView.setText(GroupNameDataProvider.getInstance().groupsData.get(invite.getGroupid()).getName());
                            }
                            invite.setName(GroupNameDataProvider.getInstance().groupsData.get(invite.getGroupid()).getName());
                            GroupNameDataProvider.getInstance().groupsData.removeOnMapChangedCallback(this);
                        }

                    }
                });

                break;
            }

            default: {
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
            }
        }
    }

    /**
     * Shows the default image if either argument is empty. The file path is
     * image/<first argument>/<imagePath>.
     */
    private void loadImage(String groupId, String imagePath, final ImageView imageView) {
        // TextUtils.isEmpty treats null and an empty string alike, so a user without an id or an
        // image id goes straight to the default picture.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(imagePath)) {
            // The download URL resolves asynchronously, and the ImageView is set only when one of
            // the two listeners runs.
            FirebaseStorage.getInstance().getReference().child("image").child(groupId).child(imagePath).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    // profile_color serves as the placeholder while loading and as the fallback if
                    // Glide cannot load the URL; the image then fades in.
                    Glide.with(imageView.getContext()).load(uri).apply(new RequestOptions().placeholder(R.mipmap.profile_color)).apply(new RequestOptions().error(R.mipmap.profile_color)).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // A failed URL lookup, for example for a file that does not exist, shows the
                    // default picture.
                    Glide.with(imageView.getContext()).load(R.mipmap.profile_color).into(imageView);

                }
            });
        } else {
            Glide.with(imageView.getContext()).load(R.mipmap.profile_color).into(imageView);
        }
    }

    /**
     * Flips the flag in place. Positions beyond the current entries are first filled with true.
     */
    public void setCheckStateChange(int position) {
        ensureCheckState(position);
        // Does not refresh the row; the new state appears on the next bind of that position.
        isChecked.set(position, !isChecked.get(position));
    }

    private void ensureCheckState(int position) {
        // Appends until the list covers position: with 100 entries and position 102 it adds three
        // true flags, for indexes 100, 101 and 102.
        while (isChecked.size() <= position) {
            isChecked.add(true);
        }
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, final int headerType) {
        switch (headerType) {

            // Headers show the text from their layouts; binding only casts to the expected holder
            // and rejects unknown types.
            case SECTION_TYPE_USER: {
                final UserHeaderViewHolder holder = (UserHeaderViewHolder) viewHolder;
                break;
            }

            case SECTION_TYPE_GROUP: {
                final GroupHeaderViewHolder holder = (GroupHeaderViewHolder) viewHolder;
                break;

            }

            default: {
                throw new IllegalArgumentException("Unrecognized headerType: " + headerType);
            }
        }

    }

    public class UserItemViewHolder extends ItemViewHolder {

        TextView textView;
        CircleImageView image;

        public UserItemViewHolder(View itemView) {
            super(itemView);
            // User rows reuse the id textview_notification_message for the username.
            textView = itemView.findViewById(R.id.textview_notification_message);
            image = itemView.findViewById(R.id.circleimageview_user);

        }
    }

    public class GroupItemViewHolder extends ItemViewHolder {

        TextView textView;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview_group_name);
        }
    }

    public class UserItemCheckerViewHolder extends ItemViewHolder {

        TextView textView;
        CircleImageView image;
        CheckBox checkBox;

        /**
         * Sets only the displayed state; isChecked changes only through setCheckStateChange, not
         * through this holder.
         */
        public void setCheckBox(boolean isChecked) {
            this.checkBox.setChecked(isChecked);
        }

        public UserItemCheckerViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview_notification_message);
            // The checkbox is found under the id imageview_arrow.
            checkBox = itemView.findViewById(R.id.imageview_arrow);
            image = (CircleImageView) itemView.findViewById(R.id.circleimageview_user);
        }
    }

    public class UserHeaderViewHolder extends HeaderViewHolder {

        /**
         * Looked up here but never written by onBindHeaderViewHolder.
         */
        TextView textView;

        public UserHeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview_notification_message);
        }


    }

    public class GroupHeaderViewHolder extends HeaderViewHolder {

        TextView textView;

        public GroupHeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview_notification_message);
        }
    }


}
