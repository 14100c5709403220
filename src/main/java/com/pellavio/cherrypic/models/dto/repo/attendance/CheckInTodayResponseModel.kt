/*
 * Holds one Long timeStamp, with the same shape as the advertisement check-in models.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class CheckInTodayResponseModel(
    val timeStamp: Long
)
