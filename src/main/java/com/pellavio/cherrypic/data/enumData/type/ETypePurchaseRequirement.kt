/*
 * Lists who may buy a post product, parses exact names with FOR_EVERYONE as the fallback, and
 * exposes only the constants marked as released.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypePurchaseRequirement {
    FOR_EVERYONE,
    FOR_AD_WATCHERS,
    FOR_FOLLOWERS,
    FOR_BEST_FRIENDS,
    FOR_LIMITED_USERS,
    ;

    companion object {
        fun default() = FOR_EVERYONE

        /**
         * Recomputed on each access, in declaration order; with the current flags it gives
         * FOR_EVERYONE, FOR_FOLLOWERS and FOR_LIMITED_USERS.
         */
        val releasedValues
            get() =
                values().filter { it.isReleased }

        fun fromString(string: String): ETypePurchaseRequirement {
            return when (string) {
                "FOR_AD_WATCHERS" -> FOR_AD_WATCHERS
                "FOR_EVERYONE" -> FOR_EVERYONE
                "FOR_FOLLOWERS" -> FOR_FOLLOWERS
                "FOR_BEST_FRIENDS" -> FOR_BEST_FRIENDS
                "FOR_LIMITED_USERS" -> FOR_LIMITED_USERS
                else -> default()
            }
        }
    }
}
