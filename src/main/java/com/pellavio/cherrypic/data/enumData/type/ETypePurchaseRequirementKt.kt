/*
 * Maps each purchase requirement to its label resource and to a released flag that releasedValues
 * filters on, so changing a flag here changes which options that list offers.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

val ETypePurchaseRequirement.stringRes: Int
    get() {
        return when (this) {
            ETypePurchaseRequirement.FOR_AD_WATCHERS -> R.string.post_product_requirement_for_ad_watchers
            ETypePurchaseRequirement.FOR_EVERYONE -> R.string.post_product_requirement_for_everyone
            ETypePurchaseRequirement.FOR_FOLLOWERS -> R.string.post_product_requirement_for_followers
            ETypePurchaseRequirement.FOR_BEST_FRIENDS -> R.string.post_product_requirement_for_best_friends
            ETypePurchaseRequirement.FOR_LIMITED_USERS -> R.string.post_product_requirement_for_limited_users
        }
    }

/**
 * FOR_AD_WATCHERS and FOR_BEST_FRIENDS are false, so they drop out of releasedValues, although
 * fromString still parses them.
 */
val ETypePurchaseRequirement.isReleased: Boolean
    get() {
        return when (this) {
            ETypePurchaseRequirement.FOR_FOLLOWERS -> true
            ETypePurchaseRequirement.FOR_AD_WATCHERS -> false
            ETypePurchaseRequirement.FOR_EVERYONE -> true
            ETypePurchaseRequirement.FOR_BEST_FRIENDS -> false
            ETypePurchaseRequirement.FOR_LIMITED_USERS -> true
        }
    }
