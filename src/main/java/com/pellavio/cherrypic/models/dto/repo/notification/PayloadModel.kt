package com.pellavio.cherrypic.models.dto.repo.notification

/**
 * The JSON payload of a notification; type names the kind, and each other field is present only
 * for the kinds that use it.
 */
data class PayloadModel(
    val type: String,
    val postId: Long? = null,
    val userId: Long? = null,
    val targetUserId: Long? = null,
    val commentId: Long? = null,
    val parentCommentId: Long? = null,
    val triggeredBy: Long? = null,
    val link: String? = null,
    val partyId: Long? = null,
    val contentId: Long? = null,
    val buyHistoryId: String? = null,
    val buyHistoryIds: String? = null,
    val result: String? = null,
    val reportedAt: String? = null,
    val postThumbnailUrl: String? = null,
    val commentType: String? = null,
    val body: String? = null
)
