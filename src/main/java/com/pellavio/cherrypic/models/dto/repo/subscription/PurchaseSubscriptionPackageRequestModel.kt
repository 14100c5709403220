/*
 * Immutable holder pairing a package name with a token, both strings.
 */
package com.pellavio.cherrypic.models.dto.repo.subscription

data class PurchaseSubscriptionPackageRequestModel(
    val packageName: String,
    val token: String,
)
