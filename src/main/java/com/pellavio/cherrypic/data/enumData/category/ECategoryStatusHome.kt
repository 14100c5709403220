/*
 * Fixed home feed states: recommendation, all recent, and a recent and best variant for each of
 * five categories.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryStatusHome: StatusHomeCategory {
    RECOMMENDATION,
    ALL_RECENT,
    DECORATION_RECENT,
    DECORATION_BEST,
    PAINT_RECENT,
    PAINT_BEST,
    STORY_RECENT,
    STORY_BEST,
    COMMUNICATION_RECENT,
    COMMUNICATION_BEST,
    IDOL_RECENT,
    IDOL_BEST
}
