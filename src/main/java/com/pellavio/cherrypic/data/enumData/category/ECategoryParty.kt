/*
 * One party category, CONTEST; fromInt maps 0 to it and any other value to null.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryParty {
    CONTEST;
    companion object {
        fun defalut() = CONTEST
        fun fromInt(value: Int) = when (value) {
            0 -> CONTEST
            else -> null
        }
    }
}
