/*
 * Lists payment methods and parses their exact server strings, so case matters; any other string,
 * such as "iap", gives null.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypePaymentMethod {
    IAP,
    google_IAP,
    ;

    companion object {
        fun fromString(string: String): ETypePaymentMethod? {
            return when(string) {
                "IAP" -> IAP
                "google_IAP" -> google_IAP
                else -> null
            }
        }
    }
}
