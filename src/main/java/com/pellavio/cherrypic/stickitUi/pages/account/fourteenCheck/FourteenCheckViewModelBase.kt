package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck

import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername

/** The age check's state read by its page: the legal guardian's name, e-mail and e-mail code. */
interface FourteenCheckViewModelBase {
    val legalGuardianName: State<String?>
    val legalGuardianNameError: State<EStatusRegisterUsername>
    val legalGuardianEmail: State<String?>
    val legalGuardianEmailError: State<EStatusEmail>
    val legalGuardianEmailCode: State<String>
    /** One status per code digit cell, in cell order. */
    val legalGuardianEmailCodeError: State<List<AccountTextFieldErrorStatus>>
    /** Null while unchecked, true once the age or the guardian is verified, false for a failed code. */
    val legalGuardianEmailVerify: State<Boolean?>
    /** The guardian's consent id that the server gives for a verified code (users under 14). */
    val legalGuardianCode: State<Int?>
    /** The time the guardian's code was sent, in the server's form. */
    val limitTimeString: State<String?>
}
