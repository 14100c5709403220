/*
 * Runs the email verification screen: on first initialization it asks the view model to send a
 * verification email, then counts down the seconds left from the view model's limit time string.
 * Code submission goes through only while time remains, and success sets isFinished. The state and
 * callbacks are passed into VerifyEmailPage.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail.page.VerifyEmailPage
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.date.getTimeLimit15MinuteSeconds
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

import kotlinx.coroutines.delay

@Composable
fun VerifyEmailComposable(popBack: () -> Unit) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    val viewModel: VerifyEmailViewModel = getVerifyEmailViewModel()
    // Saveable, so a successful verification survives recreation; only the success callback of
    // setEmailCode sets it.
    val isFinished = rememberSaveable { mutableStateOf(false) }

    // Stays null until the view model supplies a limit time string.
    val timeLeft: MutableState<Int?> = rememberSaveable { mutableStateOf(null) }
    // Refresh the remaining seconds once per second until the code expires
    LaunchedEffect(viewModel.limitTimeString.value) {
        if (viewModel.limitTimeString.value == null) return@LaunchedEffect
        timeLeft.value = getTimeLimit15MinuteSeconds(viewModel.limitTimeString.value!!)
        // A null result keeps the loop polling rather than ending it.
        while (timeLeft.value == null || timeLeft.value!! > 0) {
            delay(1000)
            timeLeft.value = getTimeLimit15MinuteSeconds(viewModel.limitTimeString.value!!)
        }
        // Reached only once the computed seconds drop to zero or below.
        viewModel.timeEnd()
    }

    // stringResource is composable, so the text is read here rather than inside the lambda.
    val timeoutMessage = stringResource(R.string.common_email_code_timeout)
    // With timeLeft null or 0, the code is not sent and the timeout message is shown instead.
    val setEmailCode: (code: String) -> Unit = {
        if (timeLeft.value != null && timeLeft.value!! > 0) viewModel.setEmailCode(
            it,
            onDisconnected,
            onError
        ) {
            isFinished.value = true
        } else onError(timeoutMessage)
    }
    val requestEmailMessage = stringResource(R.string.common_request_email_code_again)
    val requestEmailToCheckEmail: () -> Unit = {
        viewModel.requestVerifyEmail(onDisconnected, onError) {
            // On a successful resend, this notice goes through the error channel.
            onError(requestEmailMessage)
        }
    }

    CherrypicComposableBase { isInit, setInit ->
        LaunchedEffect(isInit) {
            // setInit flips the key, so the initial request runs only while isInit is false.
            if (!isInit) {
                viewModel.requestVerifyEmail(onDisconnected, onError) {}
                setInit()
            }
        }
        CherrypicPageBase(
            "setting/verify_email",
            backgroundColor = STICKIT_GRAY95
        ) {
            VerifyEmailPage(
                rememberScreenTypeByWidth(),
                viewModel,
                popBack,
                isFinished,
                setEmailCode,
                requestEmailToCheckEmail,
                timeLeft
            )
        }
    }
}
