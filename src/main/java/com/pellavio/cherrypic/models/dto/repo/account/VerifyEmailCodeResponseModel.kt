/*
 * Holds an email code check's result: a verified flag, error message and token.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class VerifyEmailCodeResponseModel(
    val isVerified: Boolean,
    val errMessage: String,
    val token: String
)
