/*
 * Carries the email and password that a login request sends.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class LoginRequestModel(
    val email: String,
    val password: String
)
