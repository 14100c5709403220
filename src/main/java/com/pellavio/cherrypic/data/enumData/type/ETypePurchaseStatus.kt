/*
 * Distinguishes self-created items from purchased and not yet purchased ones.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypePurchaseStatus {
    SELF_CREATED,
    PURCHASED,
    NOT_PURCHASED
}
