/*
 * Sends a new user's email code with an under-age flag and an optional consent id.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class VerifyNewUserEmailCodeRequestModel(
    val email: String,
    val code: String,
    val isUnderAge: Boolean,
    val parentConsentVerificationId: Int?
)
