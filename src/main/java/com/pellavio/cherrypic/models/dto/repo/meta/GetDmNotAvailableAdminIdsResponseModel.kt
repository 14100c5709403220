/*
 * Holds dmNotAllowedOfficialAccountIds as one plain string rather than a parsed list.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class GetDmNotAvailableAdminIdsResponseModel(
    val dmNotAllowedOfficialAccountIds: String
)
