/*
 * Renders the guardian input form. It binds the email and name fields, their values and their
 * errors to the FourteenCheckViewModel setters and properties. Confirming may send an email
 * request and then opens the confirmation view.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel

internal class FourteenCheckInputForm(
    private val viewModel: FourteenCheckViewModel,
    private val timeLeft: MutableState<Int?>,
    private val showMailConfirmView: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InputInformationContent(
            modifier = Modifier.fillMaxWidth(),
            setEmail = viewModel::setLegalGuardianEmail,
            setName = viewModel::setLegalGuardianName,
            confirmEmail = {
                // Requests the email when no countdown is set or time is still left
                timeLeft.value
                    ?.let {
                        // An expired count of 0 or below makes this if yield Unit, not null, so
                        // the elvis fallback is skipped and no request is sent. The confirmation
                        // view still opens on every tap.
                        if (it > 0) viewModel.requestEmail()
                    } ?: viewModel.requestEmail()
                showMailConfirmView(true)
            },
            emailError = viewModel.legalGuardianEmailError,
            nameError = viewModel.legalGuardianNameError,
            email = viewModel.legalGuardianEmail,
            name = viewModel.legalGuardianName
        )
    }
}
