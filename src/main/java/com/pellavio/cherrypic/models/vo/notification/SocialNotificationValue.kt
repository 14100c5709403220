package com.pellavio.cherrypic.models.vo.notification

import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import kotlinx.parcelize.Parcelize

/**
 * A social notification (comments, likes, donations, guest book, parties...). The ids are those
 * of the payload; each is present only for the types that need it.
 */
@Parcelize
data class SocialNotificationValue(
    override val notificationId: Long,
    override val message: String,
    override val read: Boolean,
    val showBadge: Boolean,
    val postId: Long?,
    val userId: Long?,
    val targetUserId: Long?,
    val commentId: Long?,
    val parentCommentId: Long?,
    override val createdAt: String,
    override val type: String,
    val triggeredBy: Long?,
    val link: String?,
    val partyId: Long?,
    val contentId: Long?,
    override val category: String = ECategoryNotification.SOCIAL.category
) : NotificationValueBase(), Parcelable
