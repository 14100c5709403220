/*
 * Maps an email input to its status; only null counts as empty, while an empty string still goes
 * to validateEmail.
 */
package com.pellavio.cherrypic.data.enumData.status

import com.pellavio.cherrypic.utils.checkInputs.validateEmail

fun getNewEmailStatus(email: String?): EStatusEmail =
    when {
        (email == null) -> EStatusEmail.EMAIL_IS_EMPTY
        validateEmail(email) -> EStatusEmail.EMAIL_OK_SUBMIT
        else -> {
            EStatusEmail.WRONG_EMAIL_TYPED
        }
    }
