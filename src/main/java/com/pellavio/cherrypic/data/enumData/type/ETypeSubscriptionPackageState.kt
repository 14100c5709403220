/*
 * Lists subscription package states and parses them from text.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeSubscriptionPackageState {
    grace_period,
    canceled,
    active;

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other or differently cased string gives
         * null.
         */
        fun fromString(string: String): ETypeSubscriptionPackageState? = when (string) {
            "grace_period" -> grace_period
            "canceled" -> canceled
            "active" -> active
            else -> null
        }
    }
}
