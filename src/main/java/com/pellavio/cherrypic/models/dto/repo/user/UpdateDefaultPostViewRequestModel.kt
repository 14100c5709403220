/*
 * Wraps a single integer default value in a request object.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UpdateDefaultPostViewRequestModel(
    val defaultValue: Int,
)
