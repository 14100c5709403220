package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat

/**
 * State holder read by the forgot-password page; each field is State so the page recomposes when
 * the value changes.
 */
interface ForgotPasswordViewModelBase {
    /**
     * 입력된 이메일.
     */
    val email: State<String?>

    /**
     * 입력된 비밀번호.
     */
    val password: State<String?>

    /**
     * 입력된 비밀번호 확인.
     */
    val passwordRecheck: State<String?>

    /**
     * 입력된 이메일 인증코드.
     */
    val emailCode: State<String?>

    /**
     * 이메일 에러 상태.
     */
    val emailError: State<EStatusEmail>

    /**
     * 검증된 이메일 여부.
     */
    val emailVerified: State<Boolean?>

    /**
     * 비밀번호 에러 상태.
     */
    val passwordError: State<EStatusPassword>

    /**
     * 비밀번호 확인 에러 상태.
     */
    val passwordRecheckError: State<EStatusPasswordRepeat>

    /**
     * 이메일 인증코드 에러 상태.
     */
    val emailCodeError: State<List<AccountTextFieldErrorStatus>>

}
