/*
 * Wraps one updatedAt value kept as a plain String, with no date parsing.
 */
package com.pellavio.cherrypic.models.dto.repo.account

import com.google.errorprone.annotations.Keep

@Keep
data class RequestLegalGuardianEmailResponseModel(
    val updatedAt: String
)
