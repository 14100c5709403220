/*
 * Renders the guardian information form as a composable function object at 336 dp wide. The form
 * is bound to the view model's guardian name and email values, setters and error states. Its
 * confirm action may request a verification mail, and it opens the mail confirmation view whether
 * or not a request was sent.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel

class InputInformationComposable(
    private val viewModel: FourteenCheckViewModel,
    private val timeLeft: MutableState<Int?>,
    private val showMailConfirmView: (Boolean) -> Unit
) : @Composable () -> Unit {
    /**
     * Here a null timer still sends the request, whereas EmailCodeSubmitAction treats null as
     * expired.
     */
    @Composable
    override fun invoke() = InputInformationContent(
        modifier = Modifier.width(336.dp),
        setEmail = viewModel::setLegalGuardianEmail,
        setName = viewModel::setLegalGuardianName,
        confirmEmail = {
            // Request the mail unless the timer has reached zero
            if (timeLeft.value == null || timeLeft.value!! > 0) viewModel.requestEmail()
            showMailConfirmView(true)
        },
        emailError = viewModel.legalGuardianEmailError,
        nameError = viewModel.legalGuardianNameError,
        email = viewModel.legalGuardianEmail,
        name = viewModel.legalGuardianName
    )
}
