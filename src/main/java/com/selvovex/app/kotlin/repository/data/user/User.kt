package com.selvovex.app.kotlin.repository.data.user

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseException
import com.selvovex.app.kotlin.repository.data.Companie

class User : UserBase, Parcelable{
    var companies: List<Companie> = ArrayList()
    var createdat: String? = null
    var updatedat: String? = null
    var imageid: String? = null
    var lang: String? = null
    var status: Long = 0
    var statusid: Long = 0
    var followingsNumber = 0
    var followersNumber = 0
    var relogin = 0

    // 0 = not admin, 1 = admin
    var isadmin = 0

    // if userisblocked will be 1
    var isblocked: Long = 0

    // if user is admin of a selvovex user company
    var iscompanyadmin = 0

    // user accepted the privacy policy
    var acceptedprivacypolicy = 0

    var acceptedat: String? = null

    /**
     * The no-argument constructor lets Firebase getValue create instances.
     */
    constructor() {}

    /**
     * Null unless both id and imageid are non-empty; otherwise builds "image/<id>/<imageid>" under
     * the storage bucket.
     */
    val imagePath: String?
        get() = if (!TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.imageid)) {
            "https://storage.googleapis.com/YOUR_PROJECT_ID.appspot.com/image/" + this.id + "/" + this.imageid
        } else null

    /**
     * Users match by id alone; every other field is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is User) return false
        val itemId = id
        val otherId = other.id
        return itemId == otherId
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // UserBase's fields come first, then the companies as id and name pairs, then User's own
    protected constructor(`in`: Parcel) : super(`in`) {
        // Read order must match writeToParcel exactly: after the companies, four strings, two
        // longs, four ints, a long, two ints, then a string.
        this.companies = List(`in`.readInt()) { Companie(`in`.readString(), `in`.readString()) }
        this.createdat = `in`.readString()
        this.updatedat = `in`.readString()
        this.imageid = `in`.readString()
        this.lang = `in`.readString()
        this.status = `in`.readLong()
        this.statusid = `in`.readLong()
        this.followingsNumber = `in`.readInt()
        this.followersNumber = `in`.readInt()
        this.relogin = `in`.readInt()
        this.isadmin = `in`.readInt()
        this.isblocked = `in`.readLong()
        this.iscompanyadmin = `in`.readInt()
        this.acceptedprivacypolicy = `in`.readInt()
        this.acceptedat = `in`.readString()
    }

    /**
     * Writes UserBase's fields, the companies and User's own fields, in the order the parcel
     * constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(companies.size)
        companies.forEach { dest.writeString(it.id); dest.writeString(it.name) }
        dest.writeString(this.createdat)
        dest.writeString(this.updatedat)
        dest.writeString(this.imageid)
        dest.writeString(this.lang)
        dest.writeLong(this.status)
        dest.writeLong(this.statusid)
        dest.writeInt(this.followingsNumber)
        dest.writeInt(this.followersNumber)
        dest.writeInt(this.relogin)
        dest.writeInt(this.isadmin)
        dest.writeLong(this.isblocked)
        dest.writeInt(this.iscompanyadmin)
        dest.writeInt(this.acceptedprivacypolicy)
        dest.writeString(this.acceptedat)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies fields from user in place; id, companies, createdat, updatedat, lang and lastlogin
     * keep their current values.
     */
    fun updateObject(user: User) {
        email = user.email
        imageid = user.imageid
        username = user.username
        privacy = user.privacy
        followingsNumber = user.followingsNumber
        followersNumber = user.followersNumber
        status = user.status
        statusid = user.statusid
        isadmin = user.isadmin
        relogin = user.relogin
        isblocked = user.isblocked
        iscompanyadmin = user.iscompanyadmin
        acceptedprivacypolicy = user.acceptedprivacypolicy
        acceptedat = user.acceptedat
    }

    companion object {
        @Throws(DatabaseException::class)
        fun objectWrapper(dataSnapshot: DataSnapshot): User? {
            // Maps snapshot children onto properties by name; returns null when the snapshot holds
            // no data.
            return dataSnapshot.getValue(User::class.java)
        }

        @JvmField val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(`in`: Parcel): User {
                // Goes through the parcel constructor, which restores every parcelled field.
                return User(`in`)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
