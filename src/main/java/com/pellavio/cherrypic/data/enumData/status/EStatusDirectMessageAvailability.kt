/*
 * Direct message availability states, parsed from either an integer code or a constant name.
 */
package com.pellavio.cherrypic.data.enumData.status

enum class EStatusDirectMessageAvailability {
    AVAILABLE,
    UNAVAILABLE_BY_BLOCK,
    UNAVAILABLE_BY_ADMIN_EXIT,
    UNAVAILABLE_BY_REPORT_BAN,
    UNAVAILABLE_BY_OTHER_SIGN_OUT,
    UNAVAILABLE_DEFAULT;  // 새로운 에러타입이나 오류시 디폴트값

    companion object {
        /**
         * Codes 0 to 4 map in declaration order, and any other number, such as -1 or 9, gives
         * UNAVAILABLE_DEFAULT, never null.
         */
        fun fromInt(value: Int): EStatusDirectMessageAvailability = when (value) {
            0 -> AVAILABLE
            1 -> UNAVAILABLE_BY_BLOCK
            2 -> UNAVAILABLE_BY_ADMIN_EXIT
            3 -> UNAVAILABLE_BY_REPORT_BAN
            4 -> UNAVAILABLE_BY_OTHER_SIGN_OUT
            else -> UNAVAILABLE_DEFAULT
        }

        /**
         * Unlike fromInt, unknown names return null, and the name UNAVAILABLE_DEFAULT itself also
         * maps to null.
         */
        fun fromName(value: String?): EStatusDirectMessageAvailability? = when (value) {
            "AVAILABLE" -> AVAILABLE
            "UNAVAILABLE_BY_BLOCK" -> UNAVAILABLE_BY_BLOCK
            "UNAVAILABLE_BY_ADMIN_EXIT" -> UNAVAILABLE_BY_ADMIN_EXIT
            "UNAVAILABLE_BY_REPORT_BAN" -> UNAVAILABLE_BY_REPORT_BAN
            "UNAVAILABLE_BY_OTHER_SIGN_OUT" -> UNAVAILABLE_BY_OTHER_SIGN_OUT
            else -> null
        }
    }
}
