/*
 * Holds the list of guestbook entry ids sent together in one delete request.
 */
package com.pellavio.cherrypic.models.dto.repo.guestbook

data class DeleteGuestbookRequestModel (
    val guestBookIds: List<Long>
)
