package com.pellavio.cherrypic.data.enumData.status

/**
 * New password field states; isError keeps submit blocked for every state but
 * NEW_PASSWORD_CONFIRMED.
 */
enum class EStatusPassword(val isError: Boolean) {
    NEW_PASSWORD_EMPTY(true),
    NEW_PASSWORD_WRONG_LENGTH(true),
    NEW_PASSWORD_CONFIRMED(false)
}
