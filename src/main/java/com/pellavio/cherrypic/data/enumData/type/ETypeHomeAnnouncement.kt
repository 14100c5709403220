/*
 * Lists the home announcement categories and parses server strings into them; "notice" becomes
 * ANNOUNCE, and an unknown string gives null for the caller to handle.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeHomeAnnouncement {
    ANNOUNCE,
    EVENT,
    CHALLENGE,
    SPECIAL,
    STORE,
    ;

    companion object {
        fun menuDefault() = ANNOUNCE
        fun parseDefault() = ANNOUNCE
        fun fromString(value: String): ETypeHomeAnnouncement? {
            return when(value) {
                "special" -> SPECIAL
                "notice" -> ANNOUNCE
                "event" -> EVENT
                "store" -> STORE
                "challenge" -> CHALLENGE
                else -> null
            }
        }
    }
}
