package com.selvovex.app.utility.media;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.firebase.AuthorsNamesDataProvider;

public class ImageLoaderHelper {

    public static final int CACHE_TIME_FOR_IMAGES = 3;

    static FirebaseDatabase db = FirebaseDatabase.getInstance();

    /**
     * Loads the profile image of the user; if the user isn't cached yet, its image id
     * is read from the database first
     */
    public static void loadProfileImage1(final String userKey, final ImageView destination) {
        // A null key does nothing, and the view keeps whatever image it already shows.
        if (userKey != null) {
            try {
                // Cached users load straight from usersData, with no database read.
                if (AuthorsNamesDataProvider.getInstance().usersData.containsKey(userKey)) {
                    loadImage(userKey, destination);
                } else {

                    // The image load below does not wait for this call; it uses the imageid read
                    // next.
                    AuthorsNamesDataProvider.getInstance().getUser(userKey);

                    // addListenerForSingleValueEvent reads imageid once and then detaches, so
                    // onDataChange runs a single time for this view.
                    db.getReference().child("users").child(userKey).child("details").child("imageid")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    try {
                                        String value = dataSnapshot.getValue(String.class);
                                        // An empty or missing imageid leaves the view unchanged,
                                        // unlike loadImage, which falls back to the default image.
                                        if (!TextUtils.isEmpty(value)) {
                                            loadImage(userKey, value, destination);
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                }


            } catch (Exception exception) {
                exception.printStackTrace();
                Crashlytics.logException(exception);
            }
        }

    }

    /**
     * Helper method to load profile`s image
     *
     * @param destination image view the image is loaded into
     * @param userKey     of the user profile to be loaded
     */
    private static void loadImage(String userKey, ImageView destination) {
        // Precondition: userKey must be present in usersData; loadProfileImage1 checks containsKey
        // first. The storage path is image/<userKey>/<imageid>.
        if (!TextUtils.isEmpty(AuthorsNamesDataProvider.getInstance().usersData.get(userKey).getImageid())) {

            // Create a storage reference from our app
            FirebaseStorage.getInstance().getReference().child("image").child(userKey)
                    .child(AuthorsNamesDataProvider.getInstance().usersData.get(userKey).getImageid()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                // Placeholder and error both use the default profile image, so a failed load looks
                // the same as having no image.
                @Override
                public void onSuccess(Uri uri) {
                    Glide.with(destination.getContext()).load(uri)
                            .apply(new RequestOptions().placeholder(R.mipmap.profile_color))
                            .apply(new RequestOptions().error(R.mipmap.profile_color))
                            .transition(DrawableTransitionOptions.withCrossFade()).into(destination);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Fall back to the default profile image
                    Glide.with(destination.getContext()).load(R.mipmap.profile_color).into(destination);
                  }
            });
        } else {
            // With no image id, the default profile image is shown at once, without any storage
            // request.
            Glide.with(destination.getContext()).load(R.mipmap.profile_color).into(destination);

        }
    }

    /**
     * Helper method to load profile`s image
     *
     * @param destination image view the image is loaded into
     * @param userKey     of the user profile to be loaded
     * @param imageId     id of the profile image in storage
     */
    private static void loadImage(String userKey, String imageId, ImageView destination) {
        // Same flow as the cached overload, but the image id is passed in rather than read from
        // usersData.
        if (!TextUtils.isEmpty(imageId)) {

            // Create a storage reference from our app
            FirebaseStorage.getInstance().getReference().child("image").child(userKey)
                    .child(imageId).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    Glide.with(destination.getContext()).load(uri)
                            .apply(new RequestOptions().placeholder(R.mipmap.profile_color))
                            .apply(new RequestOptions().error(R.mipmap.profile_color))
                            .transition(DrawableTransitionOptions.withCrossFade()).into(destination);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Fall back to the default profile image
                    Glide.with(destination.getContext()).load(R.mipmap.profile_color).into(destination);
                   }
            });
        } else {
            Glide.with(destination.getContext()).load(R.mipmap.profile_color).into(destination);

        }
    }

    /**
     * Data binding entry point for a drawable resource id, with the same placeholder, error image
     * and cross-fade as profile images.
     */
    @BindingAdapter("glideImageResource")
    public static void setGlideImageResource(ImageView imageView, int resourceId) {
        Glide.with(imageView.getContext())
                .load(resourceId)
                .apply(new RequestOptions().placeholder(R.mipmap.profile_color))
                .apply(new RequestOptions().error(R.mipmap.profile_color))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
