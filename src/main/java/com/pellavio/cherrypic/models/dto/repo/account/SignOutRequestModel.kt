/*
 * Sign-out payload where openAnswer defaults to null and device defaults to android.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class SignOutRequestModel(
    val refreshToken: String,
    val reason: Int,
    val openAnswer: String? = null,
    val device: String = "android"
)
