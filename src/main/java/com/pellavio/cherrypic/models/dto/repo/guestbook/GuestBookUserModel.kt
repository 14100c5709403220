/*
 * Holds the user nested in each entry; only the picture and badge may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.guestbook

data class GuestBookUserModel(
    val id: Long,
    val name: String,
    val profileThumbnailImageUrl: String?,
    val badge: Int?,
    val isCherryPicker: Boolean
)
