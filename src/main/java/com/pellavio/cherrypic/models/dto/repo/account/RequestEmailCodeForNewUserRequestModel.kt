/*
 * Carries an email plus the under-age flag and an optional, nullable consent id.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class RequestEmailCodeForNewUserRequestModel(
    val email: String,
    val isUnderAge: Boolean,
    val parentConsentVerificationId: Int?
)
