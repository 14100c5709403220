/*
 * Carries a refreshed access token with its expiry time.
 */
package com.pellavio.cherrypic.models.vo.user.token

data class RefreshedTokenValue (val accessToken: String, val expiresAt: Long)
