/*
 * Carries a legal guardian's name and email plus the code to verify.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class VerifyLegalGuardianEmailRequestModel(
    val name: String,
    val email: String,
    val code: String,
)
