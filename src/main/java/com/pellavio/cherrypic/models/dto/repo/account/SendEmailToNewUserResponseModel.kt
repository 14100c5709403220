/*
 * Holds a single updatedAt String, the same shape as the guardian email response.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class SendEmailToNewUserResponseModel(
    val updatedAt: String
)
