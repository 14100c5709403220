/*
 * Carries the force-update version as a single non-null string value.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class ForcedUpdateResponseModel(
    val forceUpdateVersion: String
)
