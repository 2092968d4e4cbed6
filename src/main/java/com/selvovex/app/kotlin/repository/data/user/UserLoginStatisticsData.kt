/*
 * Holds a user's last app platform, last app version and a string map of last logins, each marked
 * with MapField, and parcels only the two strings.
 */
package com.selvovex.app.kotlin.repository.data.user

import android.os.Parcel
import android.os.Parcelable
import com.selvovex.app.utility.firebase.MapField

/**
 * Being a data class, equality and hashCode compare all three values, lastLogin included.
 */
data class UserLoginStatisticsData(
    @field:MapField val lastAppPlatform: String? = null,
    @field:MapField val lastAppVersion: String? = null,
    @field:MapField val lastLogin: Map<String, String>? = null
): Parcelable {

    // lastLogin is not written to the parcel, reading it is not implemented
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        TODO("lastLogin"))

    /**
     * Writes platform then version, the order the parcel constructor reads them; a null value
     * still takes its own string slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastAppPlatform)
        parcel.writeString(lastAppVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<UserLoginStatisticsData> = object : Parcelable.Creator<UserLoginStatisticsData> {
            override fun createFromParcel(`in`: Parcel): UserLoginStatisticsData {
                return UserLoginStatisticsData(`in`)
            }

            override fun newArray(size: Int): Array<UserLoginStatisticsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
