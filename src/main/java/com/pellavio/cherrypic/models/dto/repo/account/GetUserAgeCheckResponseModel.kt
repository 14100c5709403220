/*
 * isVerified is nullable, so it can be true, false or absent, while isNew must always be set.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class GetUserAgeCheckResponseModel(
    val isVerified: Boolean?,
    val isNew: Boolean
)
