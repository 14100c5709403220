/*
 * Carries the privacy policy text as a single non-null string value.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class PrivacyPolicyResponseModel(
    val privacyPolicy: String
)
