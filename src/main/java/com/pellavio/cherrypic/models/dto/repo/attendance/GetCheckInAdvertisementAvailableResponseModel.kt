/*
 * Immutable data class carrying a single Int named remainingAd.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class GetCheckInAdvertisementAvailableResponseModel(
    val remainingAd: Int
)
