/*
 * Single-field immutable data holder; userName is a non-null String.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UpdateUserNameRequestModel (
    val userName: String
)
