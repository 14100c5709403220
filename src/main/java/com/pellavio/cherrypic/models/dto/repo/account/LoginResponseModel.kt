/*
 * Holds access and refresh token strings with expiresAt as a Long; only isNew may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class LoginResponseModel(
    val accessToken: String,
    val expiresAt: Long,
    val refreshToken: String,
    val isNew: Boolean?,
)
