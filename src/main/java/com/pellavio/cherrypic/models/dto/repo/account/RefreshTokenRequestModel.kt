/*
 * Carries a refresh token string as a single immutable value.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class RefreshTokenRequestModel(
    val refreshToken: String
)
