/*
 * Holds one group's counts, identifiers, timestamps and membership details as an observable value
 * for data binding that can also be passed between Android components in a Parcel. CREATOR hands
 * each incoming Parcel to the secondary constructor, which must read values in the same sequence
 * writeToParcel writes them.
 */
package com.selvovex.app.kotlin.repository.data.group

import android.databinding.BaseObservable
import android.os.Parcel
import android.os.Parcelable

data class GroupT
(
	var memberCount: Long = 0,
	var newClipsCounterSize: Long = 0,

	var id: String? = null,
	var name: String? = null,
	var privacy: String? = null,
	var isdeleted: Int = 0,
	var createdat: String? = null,

	var updatedat: String? = null,
	var ownerid: String? = null,
	var memberStatus: String? = null,
	var memberType: String? = null,
	var groupname: String? = null

) : BaseObservable(), Parcelable {
	// The read order is two longs, three strings, the isdeleted int, then six strings. Reordering
	// either this constructor or writeToParcel without the other shifts values into the wrong
	// properties.
	constructor(parcel: Parcel) : this(
		parcel.readLong(),
		parcel.readLong(),

		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readInt()!!,
		parcel.readString(),

		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString())
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(memberCount)
		parcel.writeLong(newClipsCounterSize)

		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(privacy)
		parcel.writeInt(isdeleted)
		parcel.writeString(createdat)

		parcel.writeString(updatedat)
		parcel.writeString(ownerid)
		parcel.writeString(memberStatus)
		parcel.writeString(memberType)
		parcel.writeString(groupname)

	}

	// Zero signals that no field carries a file descriptor.
	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GroupT> = object : Parcelable.Creator<GroupT> {
			override fun createFromParcel(parcel: Parcel): GroupT {
				return GroupT(parcel)
			}

			override fun newArray(size: Int): Array<GroupT?> {
				return arrayOfNulls(size)
			}
		}

	}
}
