/*
 * Parses a subscription state string into an enum entry. Matching is exact and case-sensitive, so
 * any other spelling or case returns null.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeCherrypicerState {
    grace_period,
    paused,
    expired,
    active;

    companion object {
        fun fromString(string: String): ETypeCherrypicerState? {
            return when (string) {
                "active" -> active
                "grace_period" -> grace_period
                "expired" -> expired
                "paused" -> paused
                else -> null
            }
        }
    }
}
