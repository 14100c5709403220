/*
 * Holds the package purchase result's fields, minus the subscription product id.
 */
package com.pellavio.cherrypic.models.dto.repo.subscription

data class SubscriptionData(
    val paymentMethod: String,
    val startDate: String,
    val endDate: String,
    val status: String
)
