/*
 * Maps a new password to its status; only null counts as empty, and every failed validation
 * reports the wrong-length state.
 */
package com.pellavio.cherrypic.data.enumData.status

import com.pellavio.cherrypic.utils.checkInputs.validatePassword

fun getNewPasswordStatus(password: String?): EStatusPassword =
    when {
        (password == null) -> EStatusPassword.NEW_PASSWORD_EMPTY
        (validatePassword(password)) -> EStatusPassword.NEW_PASSWORD_CONFIRMED
        else -> {
            EStatusPassword.NEW_PASSWORD_WRONG_LENGTH
        }
    }
