/*
 * Declares the read-only state a registration screen reads: each nullable input value paired with
 * its derived status, the per-cell email code statuses, whether the email has been verified, and
 * the time-limit string from the code request.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register

import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername

interface RegisterViewModelBase {
    val emailError: State<EStatusEmail>
    val email: State<String?>
    val password: State<String?>
    val passwordError: State<EStatusPassword>
    val passwordRecheck: State<String?>
    val passwordRecheckError: State<EStatusPasswordRepeat>
    val username: State<String?>
    val usernameError: State<EStatusRegisterUsername>
    val emailCode: State<String?>
    /**
     * One status per code cell, in cell order. RegisterViewModel supplies a list of six.
     */
    val emailCodeError: State<List<AccountTextFieldErrorStatus>>
    val emailVerified: State<Boolean>
    val limitTimeString: State<String>
}
