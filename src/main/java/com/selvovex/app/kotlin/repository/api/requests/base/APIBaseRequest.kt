/*
 * Base for API requests. A subclass's call() first runs this call(), which counts the attempt,
 * marks the request busy and builds the bearer token. The subclass then enqueues a Retrofit call
 * with baseCallback. The callback clears the busy flag and reports success and HTTP code to
 * whichever of the two optional listeners are set, giving the body only to the data listener.
 */
package com.selvovex.app.kotlin.repository.api.requests.base

import com.selvovex.app.SelvoVexApp
import com.selvovex.app.interfaces.APIReqestResponseStatus
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData
import com.selvovex.app.kotlin.repository.api.requests.base.interfaces.APIBaseInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class APIBaseRequest<T> : APIBaseInterface {

    var apiReqestResponseStatus: APIReqestResponseStatus? = null

    var apiReqestResponseStatusWithData: APIReqestResponseStatusWithData<T>? = null
    /**
     * Counts call() attempts since the last reset; a successful response zeroes it, while an
     * unsuccessful response or a failure leaves it unchanged.
     */
    var callCounter: Int = 0
        protected set
    var isProcessing: Boolean = false
        protected set
    var token: String? = null


    fun resetCallCounter() {
        callCounter = 0
    }

    override fun call() {
        callCounter++
        isProcessing = true
        // Rebuilt on every call, so each request carries the app's token as it is at that moment.
        token = "Bearer " + SelvoVexApp.getInstance().token

    }

    protected var baseCallback: Callback<T> = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            isProcessing = false
            if (response.isSuccessful) {
                resetCallCounter()
                if (apiReqestResponseStatusWithData != null) {
                    apiReqestResponseStatusWithData!!.respons(true,
                            response.code(),
                            response.body())
                }
                // Both listeners may be set, and the data listener always hears first.
                if (apiReqestResponseStatus == null) return
                apiReqestResponseStatus!!.respons(true, response.code())
            } else {
                if (apiReqestResponseStatusWithData != null) {
                    apiReqestResponseStatusWithData!!.respons(false,
                            response.code(),
                            null)
                }
                if (apiReqestResponseStatus == null) return
                apiReqestResponseStatus!!.respons(false, response.code())
            }
        }

        // -666 signals a failure before any HTTP response was received
        override fun onFailure(call: Call<T>, t: Throwable) {
            isProcessing = false
            if (apiReqestResponseStatusWithData != null) {
                apiReqestResponseStatusWithData!!.respons(false,
                        -666,
                        null)
            }
            if (apiReqestResponseStatus != null) {
                apiReqestResponseStatus!!.respons(false, -666)
            }
        }
    }

    /**
     * Defaults used by subclass constructors and setParams arguments.
     */
    companion object {
        const val DEFAULT_OFFSET = 0L
        const val DEFAULT_LIMIT = 25L
        const val DEFAULT_LASTUPDATE = 0L
    }

}
