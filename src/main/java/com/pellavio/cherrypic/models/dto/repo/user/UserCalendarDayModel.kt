/*
 * Immutable holder pairing postId with thumbnailUrl and an Int pageCnt.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UserCalendarDayModel (
    val postId: Long,
    val thumbnailUrl: String,
    val pageCnt: Int
)
