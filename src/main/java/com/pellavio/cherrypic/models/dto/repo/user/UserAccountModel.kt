/*
 * Immutable record; createdAt and deletedAt are Strings, and only deletedAt is nullable.
 */
package com.pellavio.cherrypic.models.dto.repo.user

data class UserAccountModel (
    val id: Long,
    val email: String,
    val isEmailVerified: Boolean,
    val adAgreement: Boolean,
    val socialType: String,
    val socialId: String,
    val createdAt: String,
    val deletedAt: String?
)
