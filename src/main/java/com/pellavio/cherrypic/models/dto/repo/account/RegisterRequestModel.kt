/*
 * Groups email, name, password and verification token with an under-age flag; the parent consent
 * id may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class RegisterRequestModel(
    val email: String,
    val name: String,
    val password: String,
    val verificationToken: String,
    val isUnderAge: Boolean,
    val parentConsentVerificationId: Int?
)
