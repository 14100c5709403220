/*
 * Maps integer party status codes to enum constants.
 */
package com.pellavio.cherrypic.repositories.repo

enum class EStatusParty {
    ON_GOING, // 진행 중
    WAIT_REWARD, // 보상 대기 중
    FINISHED, // 완료
    STOPPED; // 중지

    companion object {
        /**
         * Codes 0 to 3 follow declaration order, and any other value returns null.
         */
        fun fromInt(value: Int): EStatusParty? {
            return when (value) {
                0 -> ON_GOING
                1 -> WAIT_REWARD
                2 -> FINISHED
                3 -> STOPPED
                else -> null
            }
        }
    }
}
