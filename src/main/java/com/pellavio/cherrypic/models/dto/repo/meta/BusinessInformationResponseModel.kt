/*
 * Carries one business-information text value as a single non-null string.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class BusinessInformationResponseModel(
    val businessInfo: String
)
