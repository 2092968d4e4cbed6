/*
 * Holds one notification record, which can be filled by Gson through the serialized names, by
 * Firebase through objectWrapper, from a Bundle of string extras through fromExtra, or from a
 * Parcel. Type and group are numeric codes from the NTID_ and NGID_ constants, and fromExtra maps
 * string values onto them. Identity is the id alone: equals and hashCode read nothing else. As a
 * BaseObservable it feeds data binding, but only setIsread notifies for a single property;
 * updateObject copies every field and then calls notifyChange so that all bound views refresh.
 */
package com.selvovex.app.kotlin.repository.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification  extends BaseObservable implements Parcelable{

    //Notification Type ID
    public static final long NTID_TIMELINE = 1;
    /**
     * fromExtra stores these codes in notificationtypeid. A type string it does not recognise
     * leaves the field at 0, which matches none of them.
     */
    public static final long NTID_REPLY_CLIP = 2;
    public static final long NTID_LIKE = 3;
    public static final long NTID_REQUEST = 4;
    public static final long NTID_REQUEST_RESPONSE = 5;
    public static final long NTID_GROUP_INVITATION = 6;
    public static final long NTID_GROUP_INVITE_ACCEPTED = 7;
    public static final long NTID_GROUP_TIMELINE = 8;
    public static final long NTID_CHAT = 9;

    //NOTIFICATION GROUP ID
    public static final long NGID_CLIP = 1;
    /**
     * fromExtra stores these codes in notificationgroupid. As with the type codes, an unknown
     * string leaves the field at 0.
     */
    public static final long NGID_FOLLOWER = 2;
    public static final long NGID_GROUP = 3;
    public static final long NGID_CHAT = 4;

    /**
     * This is the only identity key, because equals and hashCode read nothing else. With the
     * default of 0, any two notifications whose id was never set are equal.
     */
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("createdat")
    private String createdat;

    @Expose
    @SerializedName("isread")
    private int isread;

    @Expose
    @SerializedName("userid")
    private String userid;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    /**
     * Holds an NTID_ code. It is separate from the type field further down, which fromExtra never
     * sets even though fromExtra reads an extras key named "type".
     */
    @Expose
    @SerializedName("notificationtypeid")
    private long notificationtypeid;

    /**
     * Holds an NGID_ code. It is separate from the group field, which fromExtra leaves at 0 even
     * when the "group" key is present.
     */
    @Expose
    @SerializedName("notificationgroupid")
    private long notificationgroupid;

    @Expose
    @SerializedName("objectid")
    private String objectid;

    @Expose
    @SerializedName("sort")
    private long sort;

    @Expose
    @SerializedName("authorid")
    private String authorid;

    @Expose
    @SerializedName("chatid")
    private String chatid;

    @Expose
    @SerializedName("parentid")
    private String parentid;

    @Expose
    @SerializedName("groupid")
    private String groupid;

    @Expose
    @SerializedName("clipid")
    private String clipid;

    @Expose
    @SerializedName("updatedat")
    private String updatedat;

    /**
     * Independent of notificationgroupid, and no code in this class derives either field from the
     * other.
     */
    @Expose
    @SerializedName("group")
    private long group;

    @Expose
    @SerializedName("type")
    private long type;

    @Expose
    @SerializedName("fragment")
    private String fragment;

    /**
     * Public no-argument constructor. Firebase's getValue in objectWrapper needs it to build
     * instances, and fromExtra uses it too.
     */
    public Notification(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read onto the wrong values.
     */
    protected Notification(Parcel in) {
        id = in.readLong();
        createdat = in.readString();
        isread = in.readInt();
        userid = in.readString();
        title = in.readString();
        body = in.readString();
        notificationtypeid = in.readLong();
        notificationgroupid = in.readLong();
        objectid = in.readString();
        sort = in.readLong();
        authorid = in.readString();
        chatid = in.readString();
        parentid = in.readString();
        groupid = in.readString();
        clipid = in.readString();
        updatedat = in.readString();
        group = in.readLong();
        type = in.readLong();
        fragment = in.readString();
    }

    /**
     * Maps a Firebase snapshot onto this class by matching child keys to properties. A value that
     * cannot be converted surfaces as DatabaseException, and a snapshot that holds no data yields
     * null.
     */
    public static Notification objectWrapper(DataSnapshot snapshot) throws DatabaseException {
        return snapshot.getValue(Notification.class);
    }

    /**
     * Required by the Parcelable contract. Android calls createFromParcel when it unpacks a
     * Notification from an Intent or Bundle.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreatedat() {
        return createdat;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    @Bindable
    public int getIsread() {
        return isread;
    }

    /**
     * The hard-coded id in this setter must stay equal to the generated binding id for isread; if
     * it drifts, views bound to isread stop refreshing on this call. Every other setter changes
     * its field silently.
     */
    public void setIsread(int isread) {
        this.isread = isread;
        // binding id of the isread property
        notifyPropertyChanged(3);
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUpdatedat() {
        return updatedat;
    }

    public void setUpdatedat(String updatedat) {
        this.updatedat = updatedat;
    }

    public long getNotificationtypeid() {
        return notificationtypeid;
    }

    public void setNotificationtypeid(long notificationtypeid) {
        this.notificationtypeid = notificationtypeid;
    }

    public long getNotificationgroupid() {
        return notificationgroupid;
    }

    public void setNotificationgroupid(long notificationgroupid) {
        this.notificationgroupid = notificationgroupid;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getChatid() {
        return chatid;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getClipid() {
        return clipid;
    }

    public void setClipid(String clipid) {
        this.clipid = clipid;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns 0 because no field is a file descriptor, and a file descriptor is the only case that
     * needs CONTENTS_FILE_DESCRIPTOR.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor. Null strings are fine,
     * because writeString accepts null and readString gives it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(createdat);
        dest.writeInt(isread);
        dest.writeString(userid);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeLong(notificationtypeid);
        dest.writeLong(notificationgroupid);
        dest.writeString(objectid);
        dest.writeLong(sort);
        dest.writeString(authorid);
        dest.writeString(chatid);
        dest.writeString(parentid);
        dest.writeString(groupid);
        dest.writeString(clipid);
        dest.writeString(updatedat);
        dest.writeLong(group);
        dest.writeLong(type);
        dest.writeString(fragment);
    }

    /**
     * Copies every field from notification, including id, so this object takes on the other's
     * identity; notification must be non-null. If the id differs, an instance kept in a HashSet or
     * used as a HashMap key can no longer be found there.
     */
    public void updateObject(Notification notification) {
        setId(notification.getId());
        setCreatedat(notification.getCreatedat());
        setIsread(notification.getIsread());
        setUserid(notification.getUserid());
        setBody(notification.getBody());
        setTitle(notification.getTitle());
        setNotificationtypeid(notification.getNotificationtypeid());
        setNotificationgroupid(notification.getNotificationgroupid());
        setObjectid(notification.getObjectid());
        setSort(notification.getSort());
        setAuthorid(notification.getAuthorid());
        setChatid(notification.getChatid());
        setParentid(notification.getParentid());
        setGroupid(notification.getGroupid());
        setClipid(notification.getClipid());
        setUpdatedat(notification.getUpdatedat());
        setGroup(notification.getGroup());
        setType(notification.getType());
        setFragment(notification.getFragment());
        // setIsread has already notified for isread. This final call covers every property whose
        // setter does not notify.
        notifyChange();
    }

    //Comparing based on the ID
    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null, so equals(null) returns false. A subclass instance with the
        // same id counts as equal.
        if (!(obj instanceof Notification)) return false;
        long thisId = this.getId();
        long objId = ((Notification)obj).getId();

        return thisId == objId;
    }

    /**
     * Hashes only the id, which keeps it consistent with equals. For example, two objects that
     * both have id 7 but different titles get the same hash.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(getId());
    }

    /**
     * Neither reads nor changes this instance; it builds and returns a new Notification from
     * extras, which must be non-null. Keys absent from the bundle leave the defaults: 0 for
     * numeric ids and null for strings.
     */
    public Notification fromExtra(Bundle extras){
        Notification notification = new Notification();

        // A present key whose value is null or not a String makes getString return null, and
        // switching on null throws NullPointerException. A string that matches no case leaves the
        // id unchanged.
        if(extras.containsKey("group")){
            switch(extras.getString("group")) {
                case "clip" : notification.setNotificationgroupid(NGID_CLIP); break;
                case "follower" : notification.setNotificationgroupid(NGID_FOLLOWER); break;
                case "group" : notification.setNotificationgroupid(NGID_GROUP); break;
                case "chat" : notification.setNotificationgroupid(NGID_CHAT); break;
            }
        }

        if(extras.containsKey("type")){
            switch(extras.getString("type")) {
                case "timeline" : notification.setNotificationtypeid(NTID_TIMELINE); break;
                case "replied" : notification.setNotificationtypeid(NTID_REPLY_CLIP); break;
                case "like" : notification.setNotificationtypeid(NTID_LIKE); break;
                case "request" : notification.setNotificationtypeid(NTID_REQUEST); break;
                case "requestResponse" : notification.setNotificationtypeid(NTID_REQUEST_RESPONSE); break;
                case "groupInvite" : notification.setNotificationtypeid(NTID_GROUP_INVITATION); break;
                case "groupInviteAccepted" : notification.setNotificationtypeid(NTID_GROUP_INVITE_ACCEPTED); break;
                case "groupTimeline" : notification.setNotificationtypeid(NTID_GROUP_TIMELINE); break;
                case "chat" : notification.setNotificationtypeid(NTID_CHAT); break;
            }
        }

        // Checked after the "group" key, so when both keys are present and recognised this one
        // wins. For example, group "clip" with notificationgroupid "chat" ends as NGID_CHAT (4),
        // while an unrecognised value here keeps whatever "group" set.
        if(extras.containsKey("notificationgroupid")){
            switch(extras.getString("notificationgroupid")) {
                case "clip" : notification.setNotificationgroupid(NGID_CLIP); break;
                case "follower" : notification.setNotificationgroupid(NGID_FOLLOWER); break;
                case "group" : notification.setNotificationgroupid(NGID_GROUP); break;
                case "chat" : notification.setNotificationgroupid(NGID_CHAT); break;
            }
        }

        // The same override applies to types. For example, type "like" followed by
        // notificationtypeid "replied" leaves NTID_REPLY_CLIP (2).
        if(extras.containsKey("notificationtypeid")){
            switch(extras.getString("notificationtypeid")) {
                case "timeline" : notification.setNotificationtypeid(NTID_TIMELINE); break;
                case "replied" : notification.setNotificationtypeid(NTID_REPLY_CLIP); break;
                case "like" : notification.setNotificationtypeid(NTID_LIKE); break;
                case "request" : notification.setNotificationtypeid(NTID_REQUEST); break;
                case "requestResponse" : notification.setNotificationtypeid(NTID_REQUEST_RESPONSE); break;
                case "groupInvite" : notification.setNotificationtypeid(NTID_GROUP_INVITATION); break;
                case "groupInviteAccepted" : notification.setNotificationtypeid(NTID_GROUP_INVITE_ACCEPTED); break;
                case "groupTimeline" : notification.setNotificationtypeid(NTID_GROUP_TIMELINE); break;
                case "chat" : notification.setNotificationtypeid(NTID_CHAT); break;
            }
        }

        // "object" is the only extras key whose name differs from the field it fills. A present
        // key with a non-String value stores null.
        if(extras.containsKey("object"))
            notification.setObjectid(extras.getString("object"));

        if(extras.containsKey("authorid"))
            notification.setAuthorid(extras.getString("authorid"));

        if(extras.containsKey("chatid"))
            notification.setChatid(extras.getString("chatid"));

        if(extras.containsKey("parentid"))
            notification.setParentid(extras.getString("parentid"));

        if(extras.containsKey("groupid"))
            notification.setGroupid(extras.getString("groupid"));

        if(extras.containsKey("clipid"))
            notification.setClipid(extras.getString("clipid"));

        // The id is never read from extras, so the result has id 0 and equals every other
        // notification whose id is 0.
        return notification;
    }
}
