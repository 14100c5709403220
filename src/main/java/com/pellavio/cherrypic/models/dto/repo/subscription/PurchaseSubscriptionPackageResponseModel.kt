/*
 * Immutable result whose dates, product id and status are all raw strings; nothing here parses or
 * checks them.
 */
package com.pellavio.cherrypic.models.dto.repo.subscription

data class PurchaseSubscriptionPackageResponseModel(
    val paymentMethod: String,
    val startDate: String,
    val endDate: String,
    val subscriptionProductId: String,
    val status: String
)
