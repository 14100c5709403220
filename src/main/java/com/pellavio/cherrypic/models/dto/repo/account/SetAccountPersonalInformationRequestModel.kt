/*
 * Holds birth year, month and day, gender and tastes; every field may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class SetAccountPersonalInformationRequestModel(
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val gender: String?,
    val tastes: List<String>?
)
