package com.selvovex.app.kotlin.repository.api.requests.base.interfaces

/**
 * Common entry point so a request can be started without knowing its concrete type.
 */
interface APIBaseInterface {
    /**
     * Call the request
     */
    fun call()

}
