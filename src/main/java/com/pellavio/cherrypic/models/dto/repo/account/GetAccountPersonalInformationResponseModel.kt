/*
 * Personal details in which only userId is required; id, the birth year, month and day, and gender
 * may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class GetAccountPersonalInformationResponseModel(
    val id: Long?,
    val userId: Long,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val gender: String?,
)
