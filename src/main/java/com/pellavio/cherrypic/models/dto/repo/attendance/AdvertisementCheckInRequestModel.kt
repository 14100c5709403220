/*
 * Immutable data class holding one Long timeStamp, with value-based equals and copy.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class AdvertisementCheckInRequestModel(
    val timeStamp: Long
)
