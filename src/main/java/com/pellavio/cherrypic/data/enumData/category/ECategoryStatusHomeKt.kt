/*
 * Converts between home feed states and a triple of (followed tag, post category, subcategory). A
 * state is either an ECategoryStatusHome constant or a HomeStatusTag holding a followed tag and a
 * subcategory. parse reads both forms. Each set overload returns a new state instead of changing
 * its receiver. Selecting a post category starts at its BEST variant. A later subcategory change
 * keeps the category reported by parse and switches only between RECENT and BEST.
 */
@file:JvmName("ECategoryStatusHomeKt")

package com.pellavio.cherrypic.data.enumData.category

import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue

/**
 * For the two known state types, at most one of the first two components is set. Constants give a
 * post category and a null tag, while tag states give a tag and a null category. RECOMMENDATION
 * and ALL_RECENT also have no subcategory. Any other StatusHomeCategory implementation yields
 * three nulls. Example: PAINT_RECENT parses to (null, paint, RECENT).
 */
fun StatusHomeCategory.parse(): Triple<FollowingCommunityTagValue?, ECategoryHomePost?, ESubcategoryHome?> {
    return if (this is ECategoryStatusHome) {
        when(this) {
            ECategoryStatusHome.RECOMMENDATION -> Triple(null, ECategoryHomePost.recommendation, null)
            ECategoryStatusHome.ALL_RECENT -> Triple(null, ECategoryHomePost.recent, null)
            ECategoryStatusHome.DECORATION_RECENT -> Triple(null, ECategoryHomePost.decoration, ESubcategoryHome.RECENT)
            ECategoryStatusHome.DECORATION_BEST -> Triple(null, ECategoryHomePost.decoration, ESubcategoryHome.BEST)
            ECategoryStatusHome.PAINT_RECENT -> Triple(null, ECategoryHomePost.paint, ESubcategoryHome.RECENT)
            ECategoryStatusHome.PAINT_BEST -> Triple(null, ECategoryHomePost.paint, ESubcategoryHome.BEST)
            ECategoryStatusHome.STORY_RECENT -> Triple(null, ECategoryHomePost.story, ESubcategoryHome.RECENT)
            ECategoryStatusHome.STORY_BEST -> Triple(null, ECategoryHomePost.story, ESubcategoryHome.BEST)
            ECategoryStatusHome.COMMUNICATION_RECENT -> Triple(null, ECategoryHomePost.communication, ESubcategoryHome.RECENT)
            ECategoryStatusHome.COMMUNICATION_BEST -> Triple(null, ECategoryHomePost.communication, ESubcategoryHome.BEST)
            ECategoryStatusHome.IDOL_RECENT -> Triple(null, ECategoryHomePost.idol, ESubcategoryHome.RECENT)
            ECategoryStatusHome.IDOL_BEST -> Triple(null, ECategoryHomePost.idol, ESubcategoryHome.BEST)
        }
    } else if (this is HomeStatusTag){
        // Tag states carry no post category, so the second component is always null here.
        Triple(this.tagId, null, this.subCategory)
    } else {
        Triple(null, null, null)
    }
}

/**
 * The receiver is ignored and the result is always a fresh tag state, so any previously selected
 * post category is discarded.
 */
fun StatusHomeCategory.set(
    focusedTag: FollowingCommunityTagValue,
    subCategory: ESubcategoryHome
): StatusHomeCategory {
    return HomeStatusTag(focusedTag, subCategory)
}

/**
 * The receiver is ignored here too. Categories that have subcategories start on BEST, so choosing
 * paint yields PAINT_BEST even when the previous state was PAINT_RECENT.
 */
fun StatusHomeCategory.set(
    postCategory: ECategoryHomePost
): StatusHomeCategory {
    return when(postCategory) {
        ECategoryHomePost.recommendation -> ECategoryStatusHome.RECOMMENDATION
        ECategoryHomePost.recent -> ECategoryStatusHome.ALL_RECENT
        ECategoryHomePost.decoration -> ECategoryStatusHome.DECORATION_BEST
        ECategoryHomePost.paint -> ECategoryStatusHome.PAINT_BEST
        ECategoryHomePost.story -> ECategoryStatusHome.STORY_BEST
        ECategoryHomePost.communication -> ECategoryStatusHome.COMMUNICATION_BEST
        ECategoryHomePost.idol -> ECategoryStatusHome.IDOL_BEST
    }
}

fun StatusHomeCategory.set(
    subCategory: ESubcategoryHome
): StatusHomeCategory {
    // The category comes from parse, so a tag state or an unknown state type gives null here.
    val statusCategory = this.parse().second
    return when(statusCategory) {
        // No constants exist for these cases with a subcategory, so only a tag state changes. A
        // RECOMMENDATION, ALL_RECENT or unknown receiver is returned as it is, and the requested
        // subcategory is dropped.
        null, ECategoryHomePost.recommendation, ECategoryHomePost.recent -> {
            if (this is HomeStatusTag) {
                // copy keeps the focused tag and replaces only the subcategory; for example, a tag
                // state with BEST becomes the same tag with RECENT.
                this.copy(subCategory = subCategory)
            } else {
                this
            }
        }
        // Example: a DECORATION_BEST receiver with RECENT gives DECORATION_RECENT; the category
        // stays the same and only the variant changes.
        ECategoryHomePost.decoration -> when(subCategory) {
            ESubcategoryHome.RECENT -> ECategoryStatusHome.DECORATION_RECENT
            ESubcategoryHome.BEST -> ECategoryStatusHome.DECORATION_BEST
        }
        ECategoryHomePost.paint -> when(subCategory) {
            ESubcategoryHome.RECENT -> ECategoryStatusHome.PAINT_RECENT
            ESubcategoryHome.BEST -> ECategoryStatusHome.PAINT_BEST
        }
        ECategoryHomePost.story -> when(subCategory) {
            ESubcategoryHome.RECENT -> ECategoryStatusHome.STORY_RECENT
            ESubcategoryHome.BEST -> ECategoryStatusHome.STORY_BEST
        }
        ECategoryHomePost.communication -> when(subCategory) {
            ESubcategoryHome.RECENT -> ECategoryStatusHome.COMMUNICATION_RECENT
            ESubcategoryHome.BEST -> ECategoryStatusHome.COMMUNICATION_BEST
        }
        ECategoryHomePost.idol -> when(subCategory) {
            ESubcategoryHome.RECENT -> ECategoryStatusHome.IDOL_RECENT
            ESubcategoryHome.BEST -> ECategoryStatusHome.IDOL_BEST
        }
    }
}
