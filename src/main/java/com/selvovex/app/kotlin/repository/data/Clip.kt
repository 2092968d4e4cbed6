/*
 * Holds one clip record as read from Firebase Realtime Database snapshots; it is observable for
 * data binding and parcelable so it can be passed between Android components. Getters derive the
 * creation time, the played flag and the author image path from the raw string fields. A listener
 * keeps childrenNumber in step with a live database node: setReplaysWatcher attaches it and
 * removeReplaysWatcher detaches it, so callers pair the two. updateObject refreshes an existing
 * instance in place and notifies bindings, while the companion builds instances from a Parcel, a
 * DataSnapshot or a ClipT.
 */
package com.selvovex.app.kotlin.repository.data

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Exclude
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.selvovex.app.SelvoVexApp
import com.selvovex.app.utility.ObservableSortedList

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlin.jvm.JvmField

data class Clip(
        var likes: Int = 0,
        var childrenNumber: Int = 0,
        var id: String? = null,
        var parentid: String? = null,
        var title: String? = null,
        var audio: String? = null,
        var authorid: String? = null,
        var authorname: String = ".",
        var chatid: String? = null,
        var groupid: String? = null,
        var favourite: Int = 0,
        @field:Bindable var played: Int = 0,
        var privacy: String? = null,
        var createdat: String? = null,
        var updatedat: String? = null,
        var link: String? = null,
        var sort: Long = 0,
        var filechecksum: String? = null,
        var imagechecksum: String = "",
        var lang: String? = null,
        var cliptext: String? = null,
        var isdeleted: Long = 0,
        var playedat: String? = null,
        var categoryid: Int = 0,
        var thumbnail: String? = null,
        var videoid: String? = null,
        var image: String? = null,
        var image1: String? = null,
        var image2: String? = null,
        var likedat: String? = null,
        var authorimageid: String? = null
) : BaseObservable(), Parcelable {

    /**
     * Cache for createdTimeInMilis; 0 means createdat has not been parsed yet.
     */
    private var createdInMili: Long = 0

    /**
     * Parses createdat once and caches the result. If parsing fails, the cache stays 0, so the
     * next call tries again. A missing createdat also returns 0. Exclude keeps Firebase from
     * writing this computed value back.
     */
    @get:Exclude
    val createdTimeInMilis: Long
        get() {
            if (createdInMili == 0L && createdat != null) {
                // The 'Z' is matched as a literal character, so without the explicit UTC zone on
                // the next line the time would be read in the device's zone and be off by its
                // offset.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    createdInMili = simpleDateFormat.parse(createdat).time
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            return createdInMili
        }

    /**
     * True as soon as playedat holds any non-empty text, whatever the played counter says.
     */
    @get:Exclude
    val playedBoolen: Boolean
        get() = !TextUtils.isEmpty(playedat)

    /**
     * Builds a storage URL from authorid and authorimageid. Returns null when either one is null
     * or empty, so callers must handle a missing image.
     */
    val imagePath: String?
        get() = if (!TextUtils.isEmpty(authorid) && !TextUtils.isEmpty(authorimageid))
            "https://storage.googleapis.com/your-project-id.appspot.com/image/$authorid/$authorimageid"
        else null

    @Exclude
    var replies: ObservableSortedList<Clip> = ObservableSortedList(Clip::class.java, object : ObservableSortedList.Callback<Clip> {
        override fun areItemsTheSame(item1: Clip, item2: Clip): Boolean {
            return false
        }

        override fun onInserted(position: Int, count: Int) {

        }

        override fun compare(o1: Clip, o2: Clip): Int {
            return 0
        }

        override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
            return false
        }
    })

    /**
     * The childrenNumber node that the listener is attached to. It is null until setReplaysWatcher
     * runs, and removeReplaysWatcher needs it to detach.
     */
    @Exclude
    internal var reference: DatabaseReference? = null

    /**
     * Fires once when attached and again on every change of the watched childrenNumber node.
     */
    private val valueEventListener = object : ValueEventListener{
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // A null value throws NullPointerException, and a non-Long value throws
                // ClassCastException. Both are caught, so childrenNumber keeps its earlier value.
                // A Long wider than Int is truncated by toInt.
                childrenNumber = (dataSnapshot.value as Long? ?: throw NullPointerException()).toInt()
            }catch (e:Exception){
                // exceptions that may happen when the value is not long and when it's null and just do nothing
            }
        }
        // A cancelled listener leaves childrenNumber untouched.
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    @Exclude
    fun setPlayedBoolean(played: Boolean) {
        // playedat is non-empty only for true, so playedBoolen follows the argument.
        this.playedat = if (played) "yes" else null
        // played is the @Bindable field, but a plain assignment here does not trigger a binding
        // notification by itself.
        this.played = if (played) 0 else 1
    }

    override fun toString(): String {
        // The "replies" entry prints the childrenNumber count, not the replies list.
        return "Clip{" +
                "id=" + id +
                ", parentid=" + parentid +
                ", title='" + title + '\''.toString() +
                ", audio='" + audio + '\''.toString() +
                ", authorid=" + authorid +
                ", authorname=" + authorname +
                ", chatid=" + chatid +
                ", groupid=" + groupid +
                ", favourite=" + favourite +
                ", likes=" + likes +
                ", played=" + played +
                ", privacy='" + privacy + '\''.toString() +
                ", createdat='" + createdat + '\''.toString() +
                ", updatedat='" + updatedat + '\''.toString() +
                ", link='" + link + '\''.toString() +
                ", sort='" + sort + '\''.toString() +
                ", replies='" + childrenNumber + '\''.toString() +
                ", filechecksum='" + filechecksum + '\''.toString() +
                ", imagechecksum='" + imagechecksum + '\''.toString() +
                ", image='" + image + '\''.toString() +
                ", image1='" + image1 + '\''.toString() +
                ", image2='" + image2 + '\''.toString() +
                ", authorimageid='" + authorimageid + '\''.toString() +
                '}'.toString()
    }


    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. Adding,
     * removing or reordering one call shifts every value after it. For example, swapping favourite
     * and likes would swap their values on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.parentid)
        dest.writeString(this.title)
        dest.writeString(this.audio)
        dest.writeString(this.authorid)
        dest.writeString(this.authorname)
        dest.writeString(this.chatid)
        dest.writeString(this.groupid)
        dest.writeInt(this.favourite)
        dest.writeInt(this.likes)
        dest.writeInt(this.played)
        dest.writeString(this.privacy)
        dest.writeString(this.createdat)
        dest.writeString(this.updatedat)
        dest.writeString(this.link)
        dest.writeLong(this.sort)
        dest.writeInt(this.childrenNumber)
        dest.writeString(this.filechecksum)
        dest.writeString(this.imagechecksum)
        dest.writeInt(this.categoryid)
        dest.writeString(this.videoid)
        dest.writeString(this.thumbnail)
        dest.writeString(this.image)
        dest.writeString(this.image1)
        dest.writeString(this.image2)
        dest.writeString(this.likedat)
        dest.writeString(this.authorimageid)
    }

    /**
     * Copies the fields from newClip onto this instance, keeping its id and identity, so bindings
     * that already hold this object show the new data. The single notifyChange at the end
     * refreshes every bound property at once.
     */
    fun updateObject(newClip: Clip) {
        parentid = newClip.parentid
        title = newClip.title
        audio = newClip.audio
        authorid = newClip.authorid
        authorname = newClip.authorname
        chatid = newClip.chatid
        groupid = newClip.groupid
        favourite = newClip.favourite
        likes = newClip.likes
        played = newClip.played
        privacy = newClip.privacy
        createdat = newClip.createdat
        updatedat = newClip.updatedat
        link = newClip.link
        sort = newClip.sort
        childrenNumber = newClip.childrenNumber
        filechecksum = newClip.filechecksum
        categoryid = newClip.categoryid
        imagechecksum = newClip.imagechecksum
        videoid = newClip.videoid
        thumbnail = newClip.thumbnail
        image = newClip.image
        image1 = newClip.image1
        image2 = newClip.image2
        likedat = newClip.likedat
        authorimageid = newClip.authorimageid
        notifyChange()
    }

    /**
     * Requires id to be set, because it names the database child to watch. When there is no
     * current company, the path is clipsReplies/<id>/childrenNumber. Otherwise it is
     * company/<companyId>/clipsReplies/<id>/childrenNumber.
     */
    fun setReplaysWatcher() {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val databaseReference =
                if (SelvoVexApp.getInstance().currentCompanie == null) {
                    firebaseDatabase.reference.child("clipsReplies").child(this.id)
                } else {
                    firebaseDatabase.reference.child("company")
                            .child(SelvoVexApp.getInstance().currentCompanie.id)
                            .child("clipsReplies").child(this.id)
                }
        // The reference is stored so that removeReplaysWatcher can later detach the same listener
        // from the same node.
        reference = databaseReference.child("childrenNumber")
        // Every call adds the shared listener to the node picked at this moment.
        reference!!.addValueEventListener(valueEventListener)
    }

    /**
     * Does nothing if setReplaysWatcher was never called. Otherwise it detaches the listener from
     * the last node that setReplaysWatcher attached it to.
     */
    fun removeReplaysWatcher() {
        if (reference != null) {
            reference!!.removeEventListener(valueEventListener)
        }
    }


    /**
     * Reads the values in the same order writeToParcel wrote them. Named arguments map each value
     * to its field, and any parameter not listed here keeps its constructor default.
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readString(),
            parentid = parcel.readString(),
            title = parcel.readString(),
            audio = parcel.readString(),
            authorid = parcel.readString(),
            authorname = parcel.readString(),
            chatid = parcel.readString(),
            groupid = parcel.readString(),
            favourite = parcel.readInt(),
            likes = parcel.readInt(),
            played = parcel.readInt(),
            privacy = parcel.readString(),
            createdat = parcel.readString(),
            updatedat = parcel.readString(),
            link = parcel.readString(),
            sort = parcel.readLong(),
            childrenNumber = parcel.readInt(),
            filechecksum = parcel.readString(),
            imagechecksum = parcel.readString(),
            categoryid = parcel.readInt(),
            videoid = parcel.readString(),
            thumbnail = parcel.readString(),
            image = parcel.readString(),
            image1 = parcel.readString(),
            image2 = parcel.readString(),
            likedat = parcel.readString(),
            authorimageid = parcel.readString()) {
    }


    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Clip> = object : Parcelable.Creator<Clip> {
            override fun createFromParcel(source: Parcel): Clip {
                return Clip(source)
            }

            override fun newArray(size: Int): Array<Clip?> {
                // Returns an array of nulls; the framework fills it in.
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps the snapshot onto Clip through the database's bean mapping and returns null when
         * the snapshot holds no value. A type mismatch between the stored data and the fields
         * raises DatabaseException.
         */
        @Throws(DatabaseException::class)
        fun objectWrapper(dataSnapshot: DataSnapshot): Clip? {
            return dataSnapshot.getValue(Clip::class.java)
        }

        /**
         * Passes item's values positionally, so their order must follow the primary constructor's
         * parameter order exactly. That order starts with likes and childrenNumber and ends with
         * authorimageid. Reordering either list would silently put values in the wrong fields
         * wherever the types still match.
         */
        fun clipParser(item: ClipT): Clip {
            return Clip(
                    item.likes,
                    item.childrenNumber,
                    item.id,
                    item.parentid,
                    item.title,
                    item.audio,
                    item.authorid,
                    item.authorname,
                    item.chatid,
                    item.groupid,
                    item.favourite,
                    item.played,
                    item.privacy,
                    item.createdat,
                    item.updatedat,
                    item.link,
                    item.sort,
                    item.filechecksum,
                    item.imagechecksum,
                    item.lang,
                    item.cliptext,
                    item.isdeleted,
                    item.playedat,
                    item.categoryid,
                    item.thumbnail,
                    item.videoid,
                    item.image,
                    item.image1,
                    item.image2,
                    item.likedat,
                    item.authorimageid)
        }
    }
}
