/*
 * Pairs a name with an email, marked with the errorprone Keep annotation.
 */
package com.pellavio.cherrypic.models.dto.repo.account

import com.google.errorprone.annotations.Keep

@Keep
data class RequestLegalGuardianEmailRequestModel(
    val name: String,
    val email: String
)
