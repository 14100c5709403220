/*
 * Response holding a user's DM availability as an integer dmStatus value.
 */
package com.pellavio.cherrypic.models.dto.repo.dm

data class GetUserDmAvailabilityResponseModel(
    val dmStatus: Int
)
