/*
 * Holds one guestbook entry; createdAt stays a raw string, and the nullable user, counts and flags
 * may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.guestbook

data class GuestBookModel(
    val id: Long,
    val userId: Long,
    val thumbImageUrl: String?,
    val createdAt: String,
    val user: GuestBookUserModel?,
    val likeCnt: Int?,
    val isLikedByTargetUser: Boolean?,
    val isLikedByMe: Boolean?,
    val donateAmount : Int?
)
