/*
 * Same single-Long shape as the request model, but kept as a separate type.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class AdvertisementCheckInResponseModel(
    val timeStamp: Long
)
