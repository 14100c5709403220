/*
 * Lists purchase currencies; fromString falls back to CHERRY_COIN for any unknown string, so
 * parsing never fails and never returns null.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypePurchaseMoney {
    CHERRY_COIN,
    LIKE_POST,
    ;

    companion object {
        fun default() = CHERRY_COIN

        fun fromString(string: String): ETypePurchaseMoney {
            return when (string) {
                "CHERRY_COIN" -> CHERRY_COIN
                "LIKE_POST" -> LIKE_POST
                else -> default()
            }
        }
    }
}
