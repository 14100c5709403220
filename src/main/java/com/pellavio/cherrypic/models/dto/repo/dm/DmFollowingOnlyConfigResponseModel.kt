/*
 * Response body returning the current boolean dmFollowingOnly DM setting.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class DmFollowingOnlyConfigResponseModel(
    val dmFollowingOnly: Boolean
)
