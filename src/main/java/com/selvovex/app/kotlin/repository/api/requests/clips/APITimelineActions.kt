/*
 * Fetches a page of timeline clips as a list of ClipT. It picks one of eight API calls from three
 * choices: whether a category is set, whether lastupdate is nonzero, and whether a current company
 * exists. Paging and filters are mutable fields, set through the constructor, categoryBuilder or
 * setParams before call(). Results reach listeners through the base request's callback.
 */
package com.selvovex.app.kotlin.repository.api.requests.clips

import com.selvovex.app.SelvoVexApp
import com.selvovex.app.dataproviders.api.ApiUtils
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest
import com.selvovex.app.kotlin.repository.data.ClipT

class APITimelineActions (  var offset: Long = DEFAULT_OFFSET,
                            var lastupdate: Long = DEFAULT_LASTUPDATE,
                            var limit: Long = DEFAULT_LIMIT,
                            var category : Int = -1) : APIBaseRequest<List<ClipT>>() {


    override fun call() {
        super.call()
        // -1 means no category filter, so the general timeline endpoint is used; any other value
        // is passed on as the category.
        if ( category == -1 ){
            // A zero lastupdate leaves the parameter out: lastupdate 0 with no company calls
            // getTimelineClips(token, limit, offset).
            if (lastupdate != 0L) {
                if (SelvoVexApp.getInstance().currentCompanie == null) {
                    ApiUtils.getAPIService().getTimelineClips( token!!, limit, offset, lastupdate).enqueue(baseCallback)
                } else {
                    ApiUtils.getAPIService().getTimelineClips( token!!, SelvoVexApp.getInstance().currentCompanie.id!!, limit, offset, lastupdate).enqueue(baseCallback)
                }
            } else {
                if (SelvoVexApp.getInstance().currentCompanie == null) {
                    ApiUtils.getAPIService().getTimelineClips( token!!, limit, offset).enqueue(baseCallback)
                } else {
                    ApiUtils.getAPIService().getTimelineClips( token!!, SelvoVexApp.getInstance().currentCompanie.id!!, limit, offset).enqueue(baseCallback)
                }
            }
        } else {
            if (lastupdate != 0L) {
                if (SelvoVexApp.getInstance().currentCompanie == null) {
                    ApiUtils.getAPIService().getCategoryTimelineClips( token!!, limit, offset, lastupdate, category).enqueue(baseCallback)
                } else {
                    ApiUtils.getAPIService().getCategoryTimelineClips( token!!, SelvoVexApp.getInstance().currentCompanie.id!!, limit, offset, lastupdate ,category).enqueue(baseCallback)
                }
            } else {
                if (SelvoVexApp.getInstance().currentCompanie == null) {
                    ApiUtils.getAPIService().getCategoryTimelineClips( token!!, limit, offset, category).enqueue(baseCallback)
                } else {
                    ApiUtils.getAPIService().getCategoryTimelineClips( token!!, SelvoVexApp.getInstance().currentCompanie.id!!, limit, offset, category).enqueue(baseCallback)
                }
            }
        }
    }

    /**
     * Sets the category and returns this so it can be chained before call(); the default -1 clears
     * the filter.
     */
    fun categoryBuilder (category : Int = -1) :APITimelineActions{
        this.category = category
        return this
    }

    @JvmOverloads
    fun setParams(offset: Long = DEFAULT_OFFSET, limit: Long = DEFAULT_LIMIT, lastupdate: Long = DEFAULT_LASTUPDATE, category : Int = -1) {
        this.offset = offset
        this.limit = limit
        this.lastupdate = lastupdate
        this.category = category
        // New parameters also zero the base request's call counter.
        resetCallCounter()

    }

}
