/*
 * Wraps a single non-null Boolean, isFollow, in an immutable value type.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

data class CheckFollowResponseModel(
    val isFollow: Boolean
)
