package com.pellavio.cherrypic.repositories.sources.remote.google

import com.android.billingclient.api.ProductDetails

val CHERRYPICER_TICKET_ORIGINAL_PRICE = "34cherry"
val CHERRYPICER_ORIGINAL_PRICE = "26cherry"

// Products without a one-time offer sort first (price treated as -1)
fun Map<String, ProductDetails>.sortByPrice() = run {
    // Ascending by micros, e.g. 1,200,000 (1.2 units) sorts before 3,000,000; a missing offer
    // counts as -1 and goes first.
    values.sortedWith { a, b ->
        val PriceMicrosA = a.oneTimePurchaseOfferDetails?.priceAmountMicros ?: -1
        val PriceMicrosB = b.oneTimePurchaseOfferDetails?.priceAmountMicros ?: -1
        PriceMicrosA.compareTo(PriceMicrosB)
    }
}
