package com.selvovex.app.kotlin.repository.data

/**
 * The metadata of a video upload (POST /v1/video, /v1/video/reply, /v1/clip/videoprofile). Each
 * value is sent as a text part, so categoryid is a String here, unlike Clip's Int.
 */
data class Video(
        var title: String? = null,
        var videoid: String? = null,
        var privacy: String? = null,
        var thumbnailchecksum: String? = null,
        var chatid: String? = null,
        var groupid: String? = null,
        var parentid: String? = null,
        var categoryid: String? = null
)
