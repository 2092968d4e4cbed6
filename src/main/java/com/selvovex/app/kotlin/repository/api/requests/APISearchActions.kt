/*
 * Sends a search request for the phrase, scoped to the current company when one is set. Listeners
 * hear the outcome through the inherited callback; the body type is Void, so listeners get only
 * success and the status code.
 */
package com.selvovex.app.kotlin.repository.api.requests

import com.selvovex.app.SelvoVexApp
import com.selvovex.app.dataproviders.api.ApiUtils
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest

class APISearchActions (   var offset: Long = DEFAULT_OFFSET,
                           var limit: Long = 1000L,
                           var phrase: String? = null ,
                           var type: String = "User"
) : APIBaseRequest<Void>() {

    init {
        resetCallCounter()
    }

    override fun call() {
        super.call()
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            // phrase is forced non-null, so it must be set before call().
            ApiUtils.getAPIService().getSearch( token!!, phrase!! , type, limit, offset).enqueue(baseCallback)
        } else {
            ApiUtils.getAPIService().getSearch( token!!, SelvoVexApp.getInstance().currentCompanie.id!!, phrase!! , type,  limit, offset).enqueue(baseCallback)
        }
    }
}
