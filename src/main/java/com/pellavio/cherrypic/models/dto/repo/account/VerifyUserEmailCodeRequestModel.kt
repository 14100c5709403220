package com.pellavio.cherrypic.models.dto.repo.account

/**
 * The code a signed-in user received by email; the user is known from the access token.
 */
data class VerifyUserEmailCodeRequestModel(
    val verificationCode: String
)
