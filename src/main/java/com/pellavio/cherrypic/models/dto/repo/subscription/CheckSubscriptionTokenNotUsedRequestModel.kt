package com.pellavio.cherrypic.models.dto.repo.subscription

/**
 * A store purchase token to check; method names the store ("google_IAP").
 */
data class CheckSubscriptionTokenNotUsedRequestModel(
    val method: String,
    val productId: String,
    val purchaseToken: String
)
