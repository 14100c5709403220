/*
 * Wraps the email-code confirmation content as a composable function object that fills the
 * available width. Each call forwards the view model's guardian email code and verification state,
 * and uses the view model's requestEmail as the refresh action. The shared countdown state and
 * callbacks it was built with are passed straight through.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel

class ConfirmEmailFillComposable(
    private val viewModel: FourteenCheckViewModel,
    private val setEmailCode: (String) -> Unit,
    private val timeLeft: MutableState<Int?>,
    private val onComplete: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ConfirmEmailContent(
        modifier = Modifier.fillMaxWidth(),
        setEmailCode = setEmailCode,
        refreshCode = viewModel::requestEmail,
        timeLeft = timeLeft,
        onComplete = onComplete,
        emailCode = viewModel.legalGuardianEmailCode,
        emailValid = viewModel.legalGuardianEmailVerify
    )
}
