/*
 * Groups an email, a password and a code string; none of the three may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class FindPasswordRequestModel(
    val email: String,
    val password: String,
    val code: String,
)
