package com.selvovex.app.kotlin.repository.data.group

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableList
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Exclude
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.selvovex.app.BR
import com.selvovex.app.SelvoVexApp
import com.selvovex.app.kotlin.repository.data.Clip
import com.selvovex.app.kotlin.repository.data.common.CommonFirebaseModel
import com.selvovex.app.kotlin.repository.data.user.User
import com.selvovex.app.ui.widgets.menuItmeWithBadge.NumberUtils
import com.selvovex.app.utility.ObservableSortedList

import kotlin.jvm.JvmField

/**
 * A group as the app uses it: GroupT's fields (the REST DTO) plus the group's clips, its members
 * and a live counter of its new clips. Firebase builds it through the no-argument constructor and
 * the var setters; parser copies a GroupT into it.
 */
class Group() : BaseObservable(), Parcelable, CommonFirebaseModel {

    /**
     * Notifies BR.memberCount, which the group timeline header listens to.
     */
    @get:Bindable
    var memberCount: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.memberCount)
        }

    /**
     * The number of new clips, kept by connectCounterToFB as newClipsCounter is.
     */
    var newClipsCounterSize: Long = 0

    var id: String? = null
    var name: String? = null
    var privacy: String? = null
    var isdeleted: Int = 0
    var createdat: String? = null

    var updatedat: String? = null
    var ownerid: String? = null
    var memberStatus: String? = null
    var memberType: String? = null
    var groupname: String? = null

    /**
     * The group's timeline, sorted ascending by sort. GroupTimelineFragmentViewModel replaces it
     * with its own list.
     */
    @get:Exclude
    @set:Exclude
    var clips: ObservableSortedList<Clip> = newClipList()

    /**
     * The group's members, filled by the members data provider.
     */
    @get:Exclude
    @set:Exclude
    var members: ObservableList<User> = ObservableArrayList()

    /**
     * Badge text of newClipsCounterSize: "" while there are none (see NumberUtils.formatNumber).
     */
    @get:Exclude
    val newClipsCounter: ObservableField<String> = ObservableField("")

    private var counterReference: DatabaseReference? = null

    private val counterListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A missing node means no new clips.
            val count = (dataSnapshot.value as? Number)?.toLong() ?: 0L
            newClipsCounterSize = count
            newClipsCounter.set(NumberUtils.formatNumber(count))
        }

        // Cancellation keeps the last values.
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /**
     * Keeps newClipsCounter and newClipsCounterSize live from the current user's counter of this
     * group: userData/{userId}/counters/GroupsNewClipsCounter/{groupId}, under company/{id}/ when a
     * company is selected. Needs id and a current user. A second call moves the listener to the
     * current path; a group without id is left unconnected. Connecting another copy of the same
     * group (a reloaded list or a newly opened screen builds new copies) disconnects the copy
     * connected before, so dropped copies do not keep listening.
     */
    fun connectCounterToFB() {
        val groupId = id ?: return
        val app = SelvoVexApp.getInstance()
        val root = FirebaseDatabase.getInstance().reference
        val base = if (app.currentCompanie == null) root else root.child("company").child(app.currentCompanie.id)

        counterReference?.removeEventListener(counterListener)
        connected.put(groupId, this)?.takeIf { it !== this }?.let {
            it.counterReference?.removeEventListener(it.counterListener)
            it.counterReference = null
        }
        val reference = base.child("userData").child(app.currentUser.user.id)
                .child("counters").child("GroupsNewClipsCounter").child(groupId)
        counterReference = reference
        reference.addValueEventListener(counterListener)
    }

    /**
     * Copies the values newGroup carries (non-null texts, a non-zero member count, isdeleted) and
     * keeps the others, since a group read from one path may lack fields read from another. id,
     * clips, members and the new clips counter stay as they are. Fires one notifyChange.
     */
    fun updateObject(newGroup: Group) {
        if (newGroup.memberCount != 0L) memberCount = newGroup.memberCount
        newGroup.name?.let { name = it }
        newGroup.privacy?.let { privacy = it }
        isdeleted = newGroup.isdeleted
        newGroup.createdat?.let { createdat = it }
        newGroup.updatedat?.let { updatedat = it }
        newGroup.ownerid?.let { ownerid = it }
        newGroup.memberStatus?.let { memberStatus = it }
        newGroup.memberType?.let { memberType = it }
        newGroup.groupname?.let { groupname = it }
        notifyChange()
    }

    /**
     * Read order must match writeToParcel exactly (GroupT's order). Clips, members and the counter
     * connection are not parcelled.
     */
    protected constructor(parcel: Parcel) : this() {
        memberCount = parcel.readLong()
        newClipsCounterSize = parcel.readLong()

        id = parcel.readString()
        name = parcel.readString()
        privacy = parcel.readString()
        isdeleted = parcel.readInt()
        createdat = parcel.readString()

        updatedat = parcel.readString()
        ownerid = parcel.readString()
        memberStatus = parcel.readString()
        memberType = parcel.readString()
        groupname = parcel.readString()
        newClipsCounter.set(NumberUtils.formatNumber(newClipsCounterSize))
    }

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

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /** The copy of each group, by id, whose counter listener is connected. */
        private val connected = HashMap<String, Group>()

        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                return Group(parcel)
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when the snapshot holds no value. Throws DatabaseException when the data
         * cannot be mapped onto Group.
         */
        @Throws(DatabaseException::class)
        fun objectWrapper(dataSnapshot: DataSnapshot): Group? {
            return dataSnapshot.getValue(Group::class.java)
        }

        /**
         * Copies every GroupT field into a new Group.
         */
        fun parser(item: GroupT): Group {
            val group = Group()
            group.memberCount = item.memberCount
            group.newClipsCounterSize = item.newClipsCounterSize
            group.id = item.id
            group.name = item.name
            group.privacy = item.privacy
            group.isdeleted = item.isdeleted
            group.createdat = item.createdat
            group.updatedat = item.updatedat
            group.ownerid = item.ownerid
            group.memberStatus = item.memberStatus
            group.memberType = item.memberType
            group.groupname = item.groupname
            group.newClipsCounter.set(NumberUtils.formatNumber(item.newClipsCounterSize))
            return group
        }

        /**
         * An empty clip list, sorted ascending by sort; clips match by id and are unchanged while
         * updatedat is equal.
         */
        private fun newClipList(): ObservableSortedList<Clip> {
            return ObservableSortedList(Clip::class.java, object : ObservableSortedList.Callback<Clip> {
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
        }
    }
}
