/*
 * Holds an access token together with its expiresAt value as a Long.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class RefreshTokenResponseModel(
    val accessToken: String,
    val expiresAt: Long
)
