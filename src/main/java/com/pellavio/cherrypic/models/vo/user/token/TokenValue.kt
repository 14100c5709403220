/*
 * Pairs access and refresh tokens with the access token's expiry time.
 */
package com.pellavio.cherrypic.models.vo.user.token

data class TokenValue(val accessToken: String, val refreshToken: String, val expiresAt: Long)
