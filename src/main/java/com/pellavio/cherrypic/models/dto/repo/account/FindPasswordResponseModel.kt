/*
 * Pairs a verification flag with an error message string; both fields are non-null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class FindPasswordResponseModel(
    val isVerified: Boolean,
    val errMessage: String
)
