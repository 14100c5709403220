package com.pellavio.cherrypic.models.dto.repo.subscription

/**
 * A bought cherry plan: its product id (see ETypeCherryPlan.fromInt) and when it ends.
 */
data class GetPurchasedSubscriptionItemResponseModel(
    val cherryProductId: Int,
    val endDate: String?
)
