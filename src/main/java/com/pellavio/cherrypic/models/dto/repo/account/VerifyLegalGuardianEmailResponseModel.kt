/*
 * Reports whether a guardian's email was verified, with a consent verification id.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class VerifyLegalGuardianEmailResponseModel(
    val isVerified: Boolean,
    val parentConsentVerificationId: Int
)
