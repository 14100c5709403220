/*
 * Works out the repeat-password status; a null or empty first password gives EMPTY before any
 * validation runs.
 */
package com.pellavio.cherrypic.data.enumData.status

import com.pellavio.cherrypic.utils.checkInputs.validatePasswordRecheck

// 비밀번호, 비밀번호 확인 일치 관련 체크
fun getNewPasswordRecheckStatus(password: String?, passwordRecheck:String?): EStatusPasswordRepeat =
    when{
        (password == null || password.isEmpty()) -> { EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY }
        // While the first password itself fails validation, the repeat field stays in the empty
        // state instead of showing a mismatch.
        getNewPasswordStatus(password).isError -> EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY
        (validatePasswordRecheck(password, passwordRecheck ?: "")) -> EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED
        else -> {
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_INCORRECT
        }
    }
