/*
 * Submits an entered email code to the view model only while the shared countdown is still
 * running. Otherwise it reports the given timeout message through onError.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel

class EmailCodeSubmitAction(
    private val timeLeft: MutableState<Int?>,
    private val viewModel: FourteenCheckViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val timeoutMessage: String
) : (String) -> Unit {
    override fun invoke(code: String) {
        // A null timer counts as expired, just like zero: null or 0 goes to the timeout branch,
        // while 5 submits the code.
        if (timeLeft.value != null && timeLeft.value!! > 0) {
            viewModel.setEmailCode(
                code = code,
                onError = onError,
                onDisconnected = onDisconnected
            ) {}
        } else {
            onError(timeoutMessage)
        }
    }
}
