package com.pellavio.cherrypic.models.dto.repo.subscription

/**
 * The subscription package the user holds, in the form of the purchase response.
 */
data class GetPurchasedSubscriptionPackageResponseModel(
    val paymentMethod: String,
    val startDate: String,
    val endDate: String,
    val subscriptionProductId: String,
    val status: String
)
