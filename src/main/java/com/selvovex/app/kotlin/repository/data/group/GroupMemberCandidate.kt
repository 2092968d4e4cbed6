package com.selvovex.app.kotlin.repository.data.group

/**
 * A user that may be invited to a group or picked for a chat.
 *
 * @param name the user's name
 * @param uid the user's id
 * @param status the user's state towards the group: "none", "pending", "joined", "approved" or
 * "rejected"
 * @param imageId the id of the user's image, or null
 */
data class GroupMemberCandidate(
        val name: String?,
        val uid: String?,
        val status: String,
        val imageId: String?
)
