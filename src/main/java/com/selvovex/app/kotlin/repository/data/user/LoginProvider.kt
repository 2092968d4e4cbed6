package com.selvovex.app.kotlin.repository.data.user

/**
 * Data class to store all the login providers.
 *
 * @param providerKey the key of the provider (i.e.: facebook)
 * @param providerDisplayName an optional provider alias that will be displayed
 */
data class LoginProvider(val providerKey: String, val providerDisplayName: String? = null) {
}
