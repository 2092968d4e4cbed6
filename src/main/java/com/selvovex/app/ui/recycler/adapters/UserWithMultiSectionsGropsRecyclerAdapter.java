/*
 * Shows users in three sticky-header sections (accepted, pending and rejected) on top of the
 * sticky-headers SectioningAdapter, and each section reads its own list passed to the constructor.
 * The section index doubles as header type and item type, so one value picks the list, the header
 * layout and the bind branch. A row first shows the list user's name. It then replaces the name
 * and avatar with the entry from the shared AuthorsNamesDataProvider cache, or asks that provider
 * to fetch the user and waits on a map listener when the entry is absent. Avatars are resolved
 * through Firebase Storage download URLs and drawn with Glide.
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
import com.selvovex.app.kotlin.repository.data.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class UserWithMultiSectionsGropsRecyclerAdapter extends SectioningAdapter {

    /**
     * The lists are kept by reference and read on every count and bind call, so their current
     * contents decide section sizes and rows.
     */
    public List<User> userArrayList;
    public List<User> userPedingArrayList;
    public List<User> userRejectedArrayList;
    /**
     * This flag is read on each doesSectionHaveHeader call, so a change applies whenever the
     * SectioningAdapter next asks.
     */
    public ObservableBoolean showHeader;
    /**
     * These values equal the section indices 0 to 2, which is why getSectionHeaderUserType and
     * getSectionItemUserType can return the index unchanged.
     */
    public static final int SECTION_TYPE_USER = 0;
    public static final int SECTION_TYPE_USER_PENDING = 1;
    public static final int SECTION_TYPE_USER_REJECTED = 2;
    /**
     * These checked flags are indexed by position and kept apart from the user lists. The list is
     * sized once at 100 entries.
     */
    public List<Boolean> isChecked;

    public UserWithMultiSectionsGropsRecyclerAdapter(ObservableList<User> userArrayList, ObservableList<User> userPedingArrayList,
                                                     ObservableList<User> userRejectedArrayList, ObservableBoolean showHeader) {
        this.userArrayList = userArrayList;
        this.userPedingArrayList = userPedingArrayList;
        this.userRejectedArrayList = userRejectedArrayList;
        this.showHeader = showHeader;


        // A new Boolean[100] holds only nulls and Arrays.asList gives a fixed-size view. Copying
        // it into an ArrayList and filling it with TRUE gives 100 true flags, so valid positions
        // are 0 to 99.
        isChecked = new ArrayList<>(Arrays.asList(new Boolean[100]));
        Collections.fill(isChecked, Boolean.TRUE);
    }

    @Override
    public int getNumberOfSections() {
        // Three sections, accepted (0), pending (1) and rejected (2).
        return 3;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {

        List<User> listOfUserToDisplay;
        // Section 1 maps to the pending list, so with 4 pending users this returns 4. An index
        // outside 0 to 2 throws, which cannot occur while getNumberOfSections returns 3.
        if (getSectionHeaderUserType(sectionIndex) == SECTION_TYPE_USER) {
            listOfUserToDisplay = userArrayList;
        } else if (getSectionHeaderUserType(sectionIndex) == SECTION_TYPE_USER_PENDING) {
            listOfUserToDisplay = userPedingArrayList;
        } else if (getSectionHeaderUserType(sectionIndex) == SECTION_TYPE_USER_REJECTED) {
            listOfUserToDisplay = userRejectedArrayList;
        } else {
            throw new IllegalArgumentException("Unrecognized itemType: " + sectionIndex);
        }
        // An empty list gives its section zero items.
        return listOfUserToDisplay.size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // All sections share the one flag, so headers appear or vanish for all three at once.
        // Footers are never shown.
        return showHeader.get();
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // All three item types inflate the same row layout and holder, and only the list chosen at
        // bind time differs.
        switch (itemType) {

            case SECTION_TYPE_USER:
                return new UserItemViewHolder(inflater.inflate(R.layout.row_user_group, parent, false));

            case SECTION_TYPE_USER_PENDING:
                return new UserItemViewHolder(inflater.inflate(R.layout.row_user_group, parent, false));

            case SECTION_TYPE_USER_REJECTED:
                return new UserItemViewHolder(inflater.inflate(R.layout.row_user_group, parent, false));

            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
        }

    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Headers differ per section only in layout, and all three use the same holder class.
        switch (headerType) {

            case SECTION_TYPE_USER:
                return new UserHeaderViewHolder(inflater.inflate(R.layout.header_user_group_accepted, parent, false));

            case SECTION_TYPE_USER_PENDING:
                return new UserHeaderViewHolder(inflater.inflate(R.layout.header_user_group_pending, parent, false));

            case SECTION_TYPE_USER_REJECTED:
                return new UserHeaderViewHolder(inflater.inflate(R.layout.header_user_group_rejected, parent, false));


            default:
                throw new IllegalArgumentException("Unrecognized headerType: " + headerType);
        }
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Every item in a section shares the section's type. For example, item 5 of section 2 has
        // type 2, which sends onBindItemViewHolder to userRejectedArrayList.
        return sectionIndex;
    }

    @Override
    public int getSectionHeaderUserType(int section) {
        return section;
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        switch (itemType) {
            case SECTION_TYPE_USER: {
                final UserItemViewHolder ivh = (UserItemViewHolder) viewHolder;
                // Detaching the listener left by the row this holder showed before keeps that
                // earlier lookup from writing a different user's name and image into the reused
                // views.
                clearUserCallback(ivh);
                // The list's own username shows at once, so the row has a name even if the cache
                // lookup below is absent or throws.
                ivh.textView.setText(userArrayList.get(itemIndex).getUsername());
                try {
                    // A cached provider entry takes priority over the list's data: its username
                    // replaces the text, and its id and image id drive the avatar load.
                    if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(userArrayList.get(itemIndex).getId())) {
                        ivh.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getUsername());
                        loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getImageid(), ivh.image);
                    } else {
                        // The assignment stores the listener in the holder as it is registered, so
                        // clearUserCallback can remove it if the holder is rebound before the user
                        // arrives.
                        AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(ivh.userCallback = new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                            @Override
                            public void onMapChanged(ObservableMap<String, User> sender, String key) {
                                // This runs on every change of the shared map, including changes
                                // to other keys. It acts only once this row's user id is present,
                                // then unregisters itself so later changes cause no reload.
                                if (sender.containsKey(userArrayList.get(itemIndex).getId())) {
                                    loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getId(),
                                            AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getImageid(), ivh.image);
                                    // The cache is read by this row's id instead of by key, since
                                    // key names whichever entry changed.
                                    ivh.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userArrayList.get(itemIndex).getId()).getUsername());
                                    AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                                }
                            }
                        });
                        // The listener is registered before the request, so a map change made by
                        // getUser is seen even if it happens during this call.
                        AuthorsNamesDataProvider.getInstance().getUser(userArrayList.get(itemIndex).getId());
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                break;
            }
            case SECTION_TYPE_USER_PENDING: {
                final UserItemViewHolder ivh = (UserItemViewHolder) viewHolder;
                // The same steps as the accepted branch, run against userPedingArrayList.
                clearUserCallback(ivh);
                ivh.textView.setText(userPedingArrayList.get(itemIndex).getUsername());
                try {
                    if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(userPedingArrayList.get(itemIndex).getId())) {
                        ivh.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userPedingArrayList.get(itemIndex).getId()).getUsername());
                        loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userPedingArrayList.get(itemIndex).getId()).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userPedingArrayList.get(itemIndex).getId()).getImageid(), ivh.image);
                    } else {
                        AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(ivh.userCallback = new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                            @Override
                            public void onMapChanged(ObservableMap<String, User> sender, String key) {
                                if (sender.containsKey(userPedingArrayList.get(itemIndex).getId())) {
                                    loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userPedingArrayList.get(itemIndex).getId()).getId(),
                                            AuthorsNamesDataProvider.getInstance().usersData.get(userPedingArrayList.get(itemIndex).getId()).getImageid(), ivh.image);
                                    ivh.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userPedingArrayList.get(itemIndex).getId()).getUsername());
                                    AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                                }
                            }
                        });
                        AuthorsNamesDataProvider.getInstance().getUser(userPedingArrayList.get(itemIndex).getId());
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                break;
            }

            case SECTION_TYPE_USER_REJECTED: {
                final UserItemViewHolder ivh = (UserItemViewHolder) viewHolder;
                // The same steps as the accepted branch, run against userRejectedArrayList.
                clearUserCallback(ivh);
                ivh.textView.setText(userRejectedArrayList.get(itemIndex).getUsername());
                try {
                    if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(userRejectedArrayList.get(itemIndex).getId())) {
                        ivh.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userRejectedArrayList.get(itemIndex).getId()).getUsername());
                        loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userRejectedArrayList.get(itemIndex).getId()).getId(), AuthorsNamesDataProvider.getInstance().usersData.get(userRejectedArrayList.get(itemIndex).getId()).getImageid(), ivh.image);
                    } else {
                        AuthorsNamesDataProvider.getInstance().usersData.addOnMapChangedCallback(ivh.userCallback = new ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User>() {
                            @Override
                            public void onMapChanged(ObservableMap<String, User> sender, String key) {
                                if (sender.containsKey(userRejectedArrayList.get(itemIndex).getId())) {
                                    loadImage(AuthorsNamesDataProvider.getInstance().usersData.get(userRejectedArrayList.get(itemIndex).getId()).getId(),
                                            AuthorsNamesDataProvider.getInstance().usersData.get(userRejectedArrayList.get(itemIndex).getId()).getImageid(), ivh.image);
                                    ivh.textView.setText(AuthorsNamesDataProvider.getInstance().usersData.get(userRejectedArrayList.get(itemIndex).getId()).getUsername());
                                    AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(this);
                                }
                            }
                        });
                        AuthorsNamesDataProvider.getInstance().getUser(userRejectedArrayList.get(itemIndex).getId());
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                break;
            }
            default:
                // Item types come only from getSectionItemUserType, so this branch is reached only
                // if a section index above 2 reaches the bind.
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
        }
    }

    private void clearUserCallback(UserItemViewHolder ivh) {
        // A holder with no registered listener is left alone. Nulling the field afterwards makes a
        // repeated call do nothing.
        if (ivh.userCallback != null) {
            AuthorsNamesDataProvider.getInstance().usersData.removeOnMapChangedCallback(ivh.userCallback);
            ivh.userCallback = null;
        }
    }

    private void loadImage(String uploaderUID, String userImageId, final ImageView destination) {
        // Both the owner id and the image id are needed to form the storage path
        // image/uid/imageId. When either is empty nothing is requested and the view keeps its
        // current drawable.
        if (!TextUtils.isEmpty(uploaderUID) && !TextUtils.isEmpty(userImageId)) {
            // getDownloadUrl returns a Task, so the listeners below run when it completes, not
            // during this call.
            FirebaseStorage.getInstance().getReference().child("image").child(uploaderUID).child(userImageId).getDownloadUrl()
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            // Glide shows profile_color while loading and again if the load fails,
                            // and cross-fades the real image in on success.
                            Glide.with(destination.getContext()).load(uri)
                                    .apply(new RequestOptions().placeholder(R.mipmap.profile_color))
                                    .apply(new RequestOptions().error(R.mipmap.profile_color))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(destination);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // A failed URL lookup still ends with the default profile image rather
                            // than an empty view.
                            Glide.with(destination.getContext()).load(R.mipmap.profile_color).into(destination);
                        }
                    });
        }
    }

    public void setCheckStateChange(int itemPosition) {
        // This flips one flag, so position 3 goes from true to false on the first call. Positions
        // outside 0 to 99 throw IndexOutOfBoundsException.
        isChecked.set(itemPosition, !isChecked.get(itemPosition));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        // Headers carry no per-section data here, so binding only casts the holder. An unexpected
        // type still throws.
        switch (headerType) {
            case SECTION_TYPE_USER: {
                final UserHeaderViewHolder hvh = (UserHeaderViewHolder) viewHolder;
                break;
            }
            case SECTION_TYPE_USER_PENDING: {
                final UserHeaderViewHolder hvh = (UserHeaderViewHolder) viewHolder;
                break;
            }
            case SECTION_TYPE_USER_REJECTED: {
                final UserHeaderViewHolder hvh = (UserHeaderViewHolder) viewHolder;
                break;
            }
            default:
                throw new IllegalArgumentException("Unrecognized headerType: " + headerType);
        }
    }

    /**
     * Group item ViewHolder
     */
    public class GroupItemViewHolder extends ItemViewHolder {
        /**
         * This is looked up from textview_group_name and is null if the inflated layout has no
         * view with that id.
         */
        TextView textView;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview_group_name);
        }
    }

    public class GroupHeaderViewHolder extends HeaderViewHolder {
        TextView textView;

        public GroupHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview_notification_message);
        }
    }

    /**
     * User item ViewHolder
     */
    public class UserItemViewHolder extends ItemViewHolder {
        TextView textView;
        CircleImageView image;
        /**
         * This is the map listener the row registered while waiting for its user, or null.
         * onBindItemViewHolder sets it and clearUserCallback removes and clears it.
         */
        ObservableMap.OnMapChangedCallback<ObservableMap<String, User>, String, User> userCallback;

        public UserItemViewHolder(View itemView) {
            super(itemView);
            // The name and avatar views are found once per holder, so each bind reuses them
            // without further lookups.
            textView = (TextView) itemView.findViewById(R.id.textview_notification_message);
            image = (CircleImageView) itemView.findViewById(R.id.circleimageview_user);
        }
    }

    public class UserHeaderViewHolder extends HeaderViewHolder {
        TextView textView;

        public UserHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview_notification_message);
        }
    }

    /**
     * User item ViewHolder with a check box
     */
    public class UserItemCheckerViewHolder extends ItemViewHolder {
        TextView textView;
        CheckBox checkBox;
        CircleImageView image;

        public UserItemCheckerViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview_notification_message);
            // The check box is found under the id imageview_arrow.
            checkBox = (CheckBox) itemView.findViewById(R.id.imageview_arrow);
            image = (CircleImageView) itemView.findViewById(R.id.circleimageview_user);
        }

        public void setCheckBox(boolean isChecked) {
            // This sets only the checked state and adds no change listener.
            checkBox.setChecked(isChecked);
        }
    }

}
