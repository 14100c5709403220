/*
 * Wraps a single service-term text string in a data class.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class ServiceTermResponseModel(
    val serviceTerm : String
)
