/*
 * Pairs an email with a socialType string; both fields must be non-null.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class GetUserAgeCheckRequestModel(
    val email: String,
    val socialType: String
)
