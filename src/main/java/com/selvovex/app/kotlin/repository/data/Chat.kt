package com.selvovex.app.kotlin.repository.data

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.ObservableField
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.Exclude
import com.selvovex.app.BR
import com.selvovex.app.kotlin.repository.data.common.CommonFirebaseModel
import com.selvovex.app.kotlin.repository.data.user.User
import com.selvovex.app.utility.ObservableSortedList

import kotlin.jvm.JvmField

/**
 * A chat between two users (userid1 and userid2), read from the "details" of
 * userData/{userId}/chats/{chatId}, or built from the POST /v1/chat answer. member holds the other
 * user, set by whoever builds the chat.
 */
class Chat() : BaseObservable(), Parcelable, CommonFirebaseModel {

    var id: String? = null
    var userid1: String? = null
    var userid2: String? = null
    var name: String? = null
    var chatImage: String? = null
    var updatedat: String? = null

    /**
     * Text of the chat's new-clips badge; null or "" hides it. Notifies BR.newClipsCounter, which
     * the chat row listens to.
     */
    @get:Bindable
    var newClipsCounter: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.newClipsCounter)
        }

    /**
     * The other user of the chat. Empty until set.
     */
    @get:Exclude
    val member: ObservableField<User> = ObservableField()

    /**
     * The chat's clips, sorted ascending by sort; clips match by id and are unchanged while
     * updatedat is equal. Starts empty.
     */
    @get:Exclude
    @set:Exclude
    var clips: ObservableSortedList<Clip> = ObservableSortedList(Clip::class.java, object : ObservableSortedList.Callback<Clip> {
        override fun compare(o1: Clip, o2: Clip): Int {
            return o1.sort.compareTo(o2.sort)
        }

        override fun areItemsTheSame(item1: Clip, item2: Clip): Boolean {
            return item1.id == item2.id
        }

        override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
            return oldItem.updatedat == newItem.updatedat
        }

        override fun onInserted(position: Int, count: Int) {
        }
    })

    /**
     * Copies the values newChat carries (non-null ones) and keeps the others; id, member and clips
     * stay as they are. Fires one notifyChange.
     */
    fun updateObject(newChat: Chat) {
        newChat.userid1?.let { userid1 = it }
        newChat.userid2?.let { userid2 = it }
        newChat.name?.let { name = it }
        newChat.chatImage?.let { chatImage = it }
        newChat.updatedat?.let { updatedat = it }
        newChat.newClipsCounter?.let { newClipsCounter = it }
        notifyChange()
    }

    /**
     * Read order must match writeToParcel exactly. The member comes back as a new User holding
     * its id, username and imageid (User's own parcel leaves out id and username).
     */
    protected constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        userid1 = parcel.readString()
        userid2 = parcel.readString()
        name = parcel.readString()
        chatImage = parcel.readString()
        updatedat = parcel.readString()
        newClipsCounter = parcel.readString()
        if (parcel.readInt() == 1) {
            val user = User()
            user.id = parcel.readString()
            user.username = parcel.readString()
            user.imageid = parcel.readString()
            member.set(user)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userid1)
        dest.writeString(userid2)
        dest.writeString(name)
        dest.writeString(chatImage)
        dest.writeString(updatedat)
        dest.writeString(newClipsCounter)
        val user = member.get()
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(user.id)
            dest.writeString(user.username)
            dest.writeString(user.imageid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(parcel: Parcel): Chat {
                return Chat(parcel)
            }

            override fun newArray(size: Int): Array<Chat?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when the snapshot holds no value. Throws DatabaseException when the data
         * cannot be mapped onto Chat.
         */
        @Throws(DatabaseException::class)
        fun objectWrapper(dataSnapshot: DataSnapshot): Chat? {
            return dataSnapshot.getValue(Chat::class.java)
        }
    }
}
