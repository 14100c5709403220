/*
 * Declares the read-only state the email verification screen reads: the fixed address, the typed
 * code, per-box statuses and a remaining-time label.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus

/** VerifyEmailPage 에서 사용되는 state 들의 모음입니다. */
interface VerifyEmailViewModelBase {
  val email: String

  val emailCode: State<String?>

  val emailCodeError: State<List<AccountTextFieldErrorStatus>>

  val limitTimeString: State<String?>
}
