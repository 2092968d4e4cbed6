/*
 * Builds a profile image URL by appending the author id, unencoded, to a fixed base path.
 */
package com.selvovex.app.utility.media;

public class ImageServiceHelper {

    public static String getProfileImageStreamUrl(String authorId) {
        return "https://file-prod.media-host.example:7979/https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/image/"+authorId;
    }
}
