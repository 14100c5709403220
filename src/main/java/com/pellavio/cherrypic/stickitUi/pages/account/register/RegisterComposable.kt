/*
 * Runs registration by e-mail as one composable. Until the age check reports done and its view
 * model yields a result, only the age check is shown. After that, RegisterPage is rendered, and
 * registerStep moves forward from the success lambdas of the callbacks built here. Every request
 * passes the under-age flag and the guardian consent id to the register view model. A
 * LaunchedEffect keyed on the server's send time counts timeLeft down once a second and calls
 * timeEnd at the end; setEmailCode sends a code only while timeLeft is positive.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckComposable
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.getFourteenCheckViewModel
import com.pellavio.cherrypic.stickitUi.pages.account.register.page.RegisterPage
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.date.getTimeLimit15MinuteSeconds
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import kotlinx.coroutines.delay

/**
 * Registration by e-mail. The age check comes first (a guardian's consent for users under 14);
 * its result goes with the e-mail code and the registration. Then the steps of the page:
 * 0 the e-mail, 1 the code sent to it, 2 the name and password. A new account is logged in.
 */
@Composable
fun RegisterComposable(
    popBack: () -> Unit,
    navigateToHome: () -> Unit,
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val viewModel = getRegisterViewModel()
    val fourteenCheckViewModel = getFourteenCheckViewModel(isNewUser = true)
    val activity = getActivity()
    val context = LocalContext.current
    // registerStep and timeLeft are saveable, so the page's step and the countdown survive
    // recreation of the activity.
    val registerStep = rememberSaveable { mutableStateOf(0) }
    val timeLeft = rememberSaveable { mutableStateOf<Int?>(null) }

    // The code holds for 15 minutes from the time the server sent it.
    LaunchedEffect(viewModel.limitTimeString.value) {
        // With an empty time string, the effect ends without starting a countdown.
        val sentAt = viewModel.limitTimeString.value.ifEmpty { return@LaunchedEffect }
        // The do-while writes timeLeft before testing it. A code already past its limit therefore
        // stores the non-positive value once and calls timeEnd at once, while a live code waits
        // one second between reads. A new send time cancels this loop and starts a fresh one.
        do {
            timeLeft.value = getTimeLimit15MinuteSeconds(sentAt)
            if (timeLeft.value!! > 0) delay(1000)
        } while (timeLeft.value!! > 0)
        viewModel.timeEnd()
    }

    // (under 14, the guardian's consent id) once the age check is done
    val ageChecked = rememberSaveable { mutableStateOf(false) }
    // getLegalGuardianValue is read only after the completion lambda sets ageChecked. While either
    // is missing, the age check is shown and the function returns, so RegisterPage never composes
    // without isUnderAge and parentCode.
    val legalGuardian = if (ageChecked.value) fourteenCheckViewModel.getLegalGuardianValue() else null
    if (legalGuardian == null) {
        FourteenCheckComposable(fourteenCheckViewModel, popBack) { ageChecked.value = true }
        return
    }
    val (isUnderAge, parentCode) = legalGuardian

    val timeoutMessage = stringResource(R.string.common_email_code_timeout)
    val requestEmailMessage = stringResource(R.string.common_request_email_code_again)
    val submitEmailAndRequest: () -> Unit = {
        viewModel.requestRegisterEmailCode(parentCode, isUnderAge, onDisconnected, onError) { registerStep.value = 1 }
    }
    // A successful repeat request keeps the step as it is and shows the request-again message
    // through onError.
    val requestEmailAgain: () -> Unit = {
        viewModel.requestRegisterEmailCode(parentCode, isUnderAge, onDisconnected, onError) { onError(requestEmailMessage) }
    }
    // A null or zero timeLeft blocks the check: for example, with timeLeft 0 the typed code is not
    // sent and the timeout message shows instead.
    val setEmailCode: (String) -> Unit = {
        if ((timeLeft.value ?: 0) > 0) {
            viewModel.setEmailCode(parentCode, isUnderAge, it, onDisconnected, onError) { registerStep.value = 2 }
        } else onError(timeoutMessage)
    }
    // The register request carries the same age result, and the activity's locale language goes
    // with it.
    val requestRegister: () -> Unit = {
        viewModel.register(
            parentCode,
            isUnderAge,
            onRegisterSuccess = navigateToHome,
            onRegisterFail = onError,
            onLoginFail = onError,
            onInternetDisconnected = onDisconnected,
            language = activity.getLocale().language,
        )
    }

    CherrypicPageBase("accounts/register", backgroundColor = STICKIT_GRAY95) {
        RegisterPage(
            rememberScreenTypeByWidth(),
            viewModel,
            navigateToServiceTerms = { context.openWebBrowserIntentByStringLink("https://legal.example/terms-of-service") },
            navigateToPrivacyTerms = { context.openWebBrowserIntentByStringLink("https://legal.example/privacy-policy") },
            popBack = popBack,
            setEmail = viewModel::setEmail,
            setName = viewModel::setName,
            setPassword = viewModel::setPassword,
            setPasswordRecheck = viewModel::setPasswordRecheck,
            submitEmailAndRequest = submitEmailAndRequest,
            requestEmailAgain = requestEmailAgain,
            requestRegister = requestRegister,
            timeLeft = timeLeft,
            registerStep = registerStep,
            setEmailCode = setEmailCode,
        )
    }
}
