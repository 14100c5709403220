/*
 * Renders the same email-code confirmation content as ConfirmEmailFillComposable, but at a fixed
 * width of 336 dp.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel

class ConfirmEmailFixedComposable(
    private val viewModel: FourteenCheckViewModel,
    private val setEmailCode: (String) -> Unit,
    private val timeLeft: MutableState<Int?>,
    private val onComplete: () -> Unit
) : @Composable () -> Unit {
    /**
     * The timeLeft state object itself is passed down, not its current value, so the content can
     * read or change the live countdown rather than a copy taken here.
     */
    @Composable
    override fun invoke() = ConfirmEmailContent(
        modifier = Modifier.width(336.dp),
        setEmailCode = setEmailCode,
        refreshCode = viewModel::requestEmail,
        timeLeft = timeLeft,
        onComplete = onComplete,
        emailCode = viewModel.legalGuardianEmailCode,
        emailValid = viewModel.legalGuardianEmailVerify
    )
}
