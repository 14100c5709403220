/*
 * Wraps a single non-null isVerified flag; as a data class, it compares by value.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class GetEmailVerifiedResponseModel(
    val isVerified: Boolean
)
