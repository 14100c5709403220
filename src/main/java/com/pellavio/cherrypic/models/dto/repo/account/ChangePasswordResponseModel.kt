/*
 * Immutable value holding one non-null string, newPassword; equality compares that string.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class ChangePasswordResponseModel(
    val newPassword: String
)
