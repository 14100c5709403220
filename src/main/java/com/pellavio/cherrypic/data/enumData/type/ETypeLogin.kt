/*
 * Lists login providers and parses only exact lowercase provider strings, returning null for
 * anything else, including other casings.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeLogin {
    kakao,
    google,
    email;

    companion object {
        fun fromString(value: String): ETypeLogin? {
            return when (value) {
                "kakao" -> kakao
                "google" -> google
                "email" -> email
                else -> null
            }
        }
    }
}
