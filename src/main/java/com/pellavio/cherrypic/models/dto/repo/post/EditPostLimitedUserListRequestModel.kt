/*
 * Holds a list of user ids as Long values, in a single field.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class EditPostLimitedUserListRequestModel(
    val targetIds: List<Long>
)
