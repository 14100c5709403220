/*
 * Wraps one locale string in a data class for a set-locale request.
 */
package com.pellavio.cherrypic.models.dto.repo.my

data class SetLocaleRequestModel(
    val locale : String
)
