/*
 * Request body with the boolean that sets the dmFollowingOnly DM option.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class DmFollowingOnlyConfigRequestModel(
    val dmFollowingOnly: Boolean
)
