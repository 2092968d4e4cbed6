/*
 * Holds the common user fields and carries them through an Android Parcel as five strings in a
 * fixed order. writeToParcel and the parcel constructor must stay in step, because User calls
 * super on both and then reads and writes its own fields right after these five.
 */
package com.selvovex.app.kotlin.repository.data.user

import android.databinding.BaseObservable
import android.os.Parcel
import android.os.Parcelable

open class UserBase : BaseObservable, Parcelable {
    var id: String? = null

    var username: String? = null

    var email: String? = null

    var lastlogin: String? = null

    var privacy = "Public"

    constructor() {}

    protected constructor(`in`: Parcel) {
        this.id = `in`.readString()
        this.username = `in`.readString()
        this.email = `in`.readString()
        this.lastlogin = `in`.readString()
        this.privacy = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.username)
        dest.writeString(this.email)
        dest.writeString(this.lastlogin)
        dest.writeString(this.privacy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Always builds a plain UserBase, so a parcelled subclass needs its own creator, as User
         * has.
         */
        @JvmField val CREATOR: Parcelable.Creator<UserBase> = object : Parcelable.Creator<UserBase> {
            override fun createFromParcel(`in`: Parcel): UserBase {
                return UserBase(`in`)
            }

            override fun newArray(size: Int): Array<UserBase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
