package com.pellavio.cherrypic.models.dto.repo.account

/**
 * The address that gets the password reset code.
 */
data class RequestEmailCodeRequestModel(
    val email: String
)
