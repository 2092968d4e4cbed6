/*
 * Represents a user's invitation or membership entry for a group, built either from a Firebase
 * snapshot or from a Parcel, and observable so bound views follow updates. objectWrapper maps a
 * snapshot onto the no-argument constructor and properties, while updateObject copies another
 * instance's values into an existing one in place.
 */
package com.selvovex.app.kotlin.repository.data.group

import android.databinding.BaseObservable
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseException

class InviteToGroup() : BaseObservable(), Parcelable {

	var groupid: String? = null
	var name: String? = null
	var memberStatus: String? = null
	var memberType: String? = null

	var isdeleted: Long = 0
	var statusid: Long = 0

	var createdat: String? = null

	/**
	 * Reads four strings, two longs, then createdat, matching the order writeToParcel uses.
	 */
	protected constructor(`in`: Parcel) : this() {
		this.groupid = `in`.readString()
		this.name = `in`.readString()
		this.memberStatus = `in`.readString()
		this.memberType = `in`.readString()
		this.isdeleted = `in`.readLong()
		this.statusid = `in`.readLong()
		this.createdat = `in`.readString()
	}

	/**
	 * Overwrites every field, then fires a single notifyChange so all bound properties refresh
	 * together.
	 */
	fun updateObject(newClip: InviteToGroup) {
		this.groupid = newClip.groupid
		this.name = newClip.name
		this.isdeleted = newClip.isdeleted
		this.memberStatus = newClip.memberStatus
		this.statusid = newClip.statusid
		this.memberType = newClip.memberType
		this.createdat = newClip.createdat
		notifyChange()
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(groupid)
		dest.writeString(name)
		dest.writeString(memberStatus)
		dest.writeString(memberType)

		dest.writeLong(isdeleted)
		dest.writeLong(statusid)
		dest.writeString(createdat)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InviteToGroup> = object : Parcelable.Creator<InviteToGroup> {
			override fun createFromParcel(`in`: Parcel): InviteToGroup {
				return InviteToGroup(`in`)
			}

			override fun newArray(size: Int): Array<InviteToGroup?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Returns null when the snapshot holds no data, and throws DatabaseException when its
		 * values cannot be converted to these properties.
		 */
		@Throws(DatabaseException::class)
		fun objectWrapper(dataSnapshot: DataSnapshot): InviteToGroup? {
			return dataSnapshot.getValue(InviteToGroup::class.java)
		}
	}


}
