package com.pellavio.cherrypic.models.dto.repo.subscription

/**
 * The user's Cherrypicer state: a renewing subscription, a one-off ticket, both or neither.
 */
data class LoadSubscriptionDataResponseModel(
    val subscription: SubscriptionData?,
    val nonRenewingSubscription: SubscriptionData?
)
