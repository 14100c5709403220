/*
 * Groups social login inputs; every field is a non-null string except authCode, which may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class LoginWithSocialRequestModel(
    val email: String,
    val socialType: String,
    val socialId: String,
    val identityToken: String,
    val authCode: String?,
    val device: String,
)
