/*
 * Holds the single party participation mode; fromInt accepts only 0 and returns null for every
 * other number.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypePartyParticipation {
    OPEN_TO_ALL,
    ;

    companion object {
        fun fromInt(value: Int): ETypePartyParticipation? {
            return when (value) {
                0 -> OPEN_TO_ALL
                else -> null
            }
        }
    }
}
