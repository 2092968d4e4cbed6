/*
 * Holds one clip record as mutable properties and lets it cross Android component boundaries as a
 * Parcel and take part in data binding. The secondary constructor rebuilds a clip from a Parcel by
 * reading values back in exactly the order that writeToParcel writes them. The static CREATOR
 * links the two, so the framework can turn a Parcel back into a ClipT without knowing its layout.
 */
package com.selvovex.app.kotlin.repository.data

import android.databinding.BaseObservable
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Every property has a default, so a clip can be built empty and filled in field by field. As a
 * data class, its equals, hashCode and copy are generated from these 31 constructor properties
 * only.
 */
data class ClipT (
        var likes:Int=0,
        var childrenNumber:Int=0,
        var id:String?=null,
        var parentid:String?=null,
        var title:String?=null,
        var audio:String?=null,
        var authorid:String?=null,
        var authorname:String="null",
        var chatid:String?=null,
        var groupid:String?=null,
        var favourite:Int=0,
        var played:Int=0,
        var privacy:String?=null,
        var createdat:String?=null,
        var updatedat:String?=null,
        var link:String?=null,
        var sort:Long=0,
        var filechecksum:String?=null,
        var imagechecksum:String="",
        var lang:String?=null,
        var cliptext:String?=null,
        var isdeleted:Long=0,
        var playedat:String?=null,
        var categoryid:Int=0,
        var thumbnail:String?=null,
        var videoid:String?=null,
        var image:String?=null,
        var image1:String?=null,
        var image2:String?=null,
        var likedat:String?=null,
        var authorimageid:String?=null) :
        BaseObservable(),Parcelable{
        /**
         * Reads values positionally: the Parcel stores no names, so this list must match
         * writeToParcel's order and types one for one. For example, the first two reads are Ints
         * (likes, childrenNumber) and the third is a String (id). Inserting a field in only one of
         * the two places shifts every later value into the wrong property.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * Writes 5 Ints, 2 Longs and 24 Strings, 31 values in all, in the same order that the
         * Parcel constructor reads them. flags is not used.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(likes)
                parcel.writeInt(childrenNumber)
                parcel.writeString(id)
                parcel.writeString(parentid)
                parcel.writeString(title)
                parcel.writeString(audio)
                parcel.writeString(authorid)
                parcel.writeString(authorname)
                parcel.writeString(chatid)
                parcel.writeString(groupid)
                parcel.writeInt(favourite)
                parcel.writeInt(played)
                parcel.writeString(privacy)
                parcel.writeString(createdat)
                parcel.writeString(updatedat)
                parcel.writeString(link)
                parcel.writeLong(sort)
                parcel.writeString(filechecksum)
                parcel.writeString(imagechecksum)
                parcel.writeString(lang)
                parcel.writeString(cliptext)
                parcel.writeLong(isdeleted)
                parcel.writeString(playedat)
                parcel.writeInt(categoryid)
                parcel.writeString(thumbnail)
                parcel.writeString(videoid)
                parcel.writeString(image)
                parcel.writeString(image1)
                parcel.writeString(image2)
                parcel.writeString(likedat)
                parcel.writeString(authorimageid)
        }

        /**
         * Zero means the flattened clip holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object {
                /**
                 * JvmField exposes CREATOR as a plain static field, which is how the Parcelable
                 * mechanism looks it up.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ClipT> = object : Parcelable.Creator<ClipT> {
                        // Delegates to the Parcel constructor, which reads the values in the order
                        // writeToParcel wrote them.
                        override fun createFromParcel(parcel: Parcel): ClipT {
                                return ClipT(parcel)
                        }

                        // Returns a typed array of the requested size with every slot null, for
                        // the caller to fill.
                        override fun newArray(size: Int): Array<ClipT?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
