package com.selvovex.app.kotlin.repository.data.factories

import com.selvovex.app.kotlin.repository.data.user.LoginProvider

/**
 * Builds the LoginProvider shown for a Firebase provider id.
 */
object LoginProviderFactory {

    /**
     * Known provider ids get a display name, e.g. "facebook.com" gives "Facebook". Any other key
     * is shown as it is.
     */
    fun getLoginProviderByKey(key: String): LoginProvider {
        val displayName = when (key) {
            "password" -> "Email"
            "facebook.com" -> "Facebook"
            "twitter.com" -> "Twitter"
            "google.com" -> "Google"
            "phone" -> "Phone"
            else -> key
        }
        return LoginProvider(key, displayName)
    }
}
