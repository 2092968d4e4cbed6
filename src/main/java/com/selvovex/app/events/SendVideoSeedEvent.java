/*
 * Holds the settings for posting a video seed and has the same fields as SendSeedEvent, one for
 * one. It is filled only through setters, since the class has just the default constructor. Each
 * parent link (seed key, group, chat) and each flag (inline, group request, chat, bio) is set
 * independently, and the class does not check that they agree. Unset strings and objects are null,
 * flags are false and bioType is 0, so a receiver must allow for any of them being absent.
 */
package com.selvovex.app.events;

import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.group.Group;

public class SendVideoSeedEvent {

    private String title;
    private String privacy;
    private String parentSeedKey;
    private boolean isInlineReplay;
    private Group parentGroup;
    /**
     * Set independently of parentGroup, so a true flag with a null group, or a group with a false
     * flag, is not rejected here.
     */
    private boolean isGroupRequest;
    private Chat parentChat;
    private boolean isChat;
    private boolean isBIO;
    private int bioType;

    public String getParentSeedKey() {
        return parentSeedKey;
    }

    public void setParentSeedKey(String parentSeedKey) {
        this.parentSeedKey = parentSeedKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public boolean isInlineReplay() {
        return isInlineReplay;
    }

    public void setInlineReplay(boolean isInlineReplay) {
        this.isInlineReplay = isInlineReplay;
    }

    public Group getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(Group parentGroup) {
        this.parentGroup = parentGroup;
    }

    public boolean isGroupRequest() {
        return isGroupRequest;
    }

    public void setGroupRequest(boolean groupRequest) {
        isGroupRequest = groupRequest;
    }

    public Chat getParentChat() {
        return parentChat;
    }

    public void setParentChat(Chat parentChat) {
        this.parentChat = parentChat;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public boolean isBIO() {
        return isBIO;
    }

    public void setBIO(boolean BIO) {
        isBIO = BIO;
    }

    public int getBioType() {
        return bioType;
    }

    public void setBioType(int bioType) {
        this.bioType = bioType;
    }
}
