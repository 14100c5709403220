/*
 * Converts purchasable cherry products to and from integer codes. fromInt and serverCode
 * round-trip each of the five entries.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeCherryProduct {
    NAME_TICKET,
    GUESTBOOK_STORAGE_PLUS_5,
    GUESTBOOK_STORAGE_PLUS_30,
    AI_CHAT_TICKET_PLUS_10,
    AI_CHAT_TICKET_PLUS_100;

    companion object {
        /**
         * The codes are not contiguous: 8 and every value outside 5 to 10 return null.
         */
        fun fromInt(value: Int): ETypeCherryProduct? {
            return when (value) {
                5 -> NAME_TICKET
                6 -> GUESTBOOK_STORAGE_PLUS_5
                7 -> GUESTBOOK_STORAGE_PLUS_30
                9 -> AI_CHAT_TICKET_PLUS_10
                10 -> AI_CHAT_TICKET_PLUS_100
                else -> null
            }
        }
    }
}

fun ETypeCherryProduct.serverCode(): Int = when (this) {
    ETypeCherryProduct.NAME_TICKET -> 5
    ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_5 -> 6
    ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_30 -> 7
    ETypeCherryProduct.AI_CHAT_TICKET_PLUS_10 -> 9
    ETypeCherryProduct.AI_CHAT_TICKET_PLUS_100 -> 10
}

/**
 * This renamed JVM name keeps the plain function from clashing with the extension's identical
 * static signature.
 */
@JvmName("serverCodeOf")
fun serverCode(product: ETypeCherryProduct): Int = product.serverCode()
