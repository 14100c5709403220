package com.pellavio.cherrypic.data.enumData.status

/**
 * Nickname field states; isError keeps submit blocked for every state but NAME_CONFIRMED.
 */
enum class EStatusRegisterUsername(val isError: Boolean) {
    NAME_NOT_YET_INPUT(true),
    NAME_ZERO_LENGTH(true),
    NAME_OVERFLOW(true),
    NAME_CONFIRMED(false);

    companion object {
        /**
         * null: nothing typed yet; "": typed then cleared; longer than NAME_LENGTH_LIMIT: overflow.
         */
        fun getStatusByUsername(username: String?): EStatusRegisterUsername = when {
            username == null -> NAME_NOT_YET_INPUT
            username.isEmpty() -> NAME_ZERO_LENGTH
            username.length > NAME_LENGTH_LIMIT -> NAME_OVERFLOW
            else -> NAME_CONFIRMED
        }
    }
}
