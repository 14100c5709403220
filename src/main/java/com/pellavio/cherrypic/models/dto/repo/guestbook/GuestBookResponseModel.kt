/*
 * Holds one page of guestbook entries with its page size and two optional counts.
 */
package com.pellavio.cherrypic.models.dto.repo.guestbook

data class GuestBookResponseModel(
    val pageSize: Int,
    val activeGuestBookCnt: Int?,
    val totalGuestBookCnt:Int?,
    val contents: List<GuestBookModel>
)
