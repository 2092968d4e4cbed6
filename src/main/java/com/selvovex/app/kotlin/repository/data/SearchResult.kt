package com.selvovex.app.kotlin.repository.data

import android.databinding.BaseObservable

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseException
import com.selvovex.app.kotlin.repository.data.common.CommonFirebaseModel

/**
 * One search hit, read from searchResults/{userId}/ after GET /v1/search/{phrase}. A type that
 * starts with "seed" marks a clip hit (authorid and authorimageid name its author); any other type
 * is a user hit, whose id is the user id.
 */
class SearchResult() : BaseObservable(), CommonFirebaseModel {

    var id: String? = null
    var type: String? = null
    var username: String? = null
    var authorid: String? = null
    var authorimageid: String? = null
    var userimageid: String? = null

    companion object {
        /**
         * Firebase builds the object through the no-argument constructor and the var setters. It
         * returns null when the snapshot holds no value.
         */
        @Throws(DatabaseException::class)
        fun objectWrapper(dataSnapshot: DataSnapshot): SearchResult? {
            return dataSnapshot.getValue(SearchResult::class.java)
        }
    }
}
