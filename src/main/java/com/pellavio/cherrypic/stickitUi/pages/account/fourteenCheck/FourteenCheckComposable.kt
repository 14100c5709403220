/*
 * Hosts the age-check page. It holds the visibility of the legal guardian view and the mail
 * confirm view, runs the e-mail code countdown, and builds the two submit actions that
 * FourteenCheckPage calls. The countdown starts from the view model's limitTimeString and tells
 * the view model when it reaches zero. The code action gets the same timeLeft state.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.data.ui.COMPOSABLE_FOURTEEN_CHECK
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page.EmailCodeSubmitAction
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page.FourteenCheckPage
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page.FourteenCheckSetAgeOverFourteenAction
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page.TimeLeftStateInitializer
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.date.getTimeLimit15MinuteSeconds
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import kotlinx.coroutines.delay

/**
 * The age check and the legal guardian's consent. [onComplete] runs once the age is confirmed:
 * 14 or older, or a guardian whose e-mail code is verified and who agreed.
 */
@Composable
fun FourteenCheckComposable(
    viewModel: FourteenCheckViewModel,
    popBack: () -> Unit,
    onComplete: () -> Unit,
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val (legalGuardianViewVisible, showLegalGuardianView) = rememberUiVisibility()
    val (mailConfirmViewVisible, showMailConfirmView) = rememberUiVisibility()
    // Saveable, so the seconds left survive configuration changes.
    val timeLeft = rememberSaveable(init = TimeLeftStateInitializer)

    // Keyed on the send time. A new code cancels the running loop and starts a fresh one; a null
    // time starts no countdown.
    LaunchedEffect(viewModel.limitTimeString.value) {
        val sentAt = viewModel.limitTimeString.value ?: return@LaunchedEffect
        do {
            // Recomputed from the send time on each tick rather than decremented, so small delays
            // in the one-second wait never add up. A value already at or below zero skips the wait
            // and ends the loop at once.
            timeLeft.value = getTimeLimit15MinuteSeconds(sentAt)
            if (timeLeft.value!! > 0) delay(1000)
        } while (timeLeft.value!! > 0)
        // Reached only when the countdown hits zero, not when a new send time cancels the effect
        // during delay.
        viewModel.timeEnd()
    }

    // Resolved here because stringResource works only in composition; the action gets the plain
    // text.
    val timeoutMessage = stringResource(R.string.common_email_code_timeout)
    // Each action is rebuilt when one of its inputs changes, so it never keeps an old callback or
    // view model.
    val setEmailCode = remember(viewModel, onError, onDisconnected, timeoutMessage) {
        EmailCodeSubmitAction(timeLeft, viewModel, onError, onDisconnected, timeoutMessage)
    }
    val setAgeOverFourteen = remember(viewModel, onError, onDisconnected, onComplete) {
        FourteenCheckSetAgeOverFourteenAction(viewModel, onError, onDisconnected, onComplete)
    }

    CherrypicPageBase(COMPOSABLE_FOURTEEN_CHECK, backgroundColor = STICKIT_GRAY95) {
        FourteenCheckPage(
            screenType = rememberScreenTypeByWidth(),
            viewModel = viewModel,
            popBack = popBack,
            legalGuardianViewVisible = legalGuardianViewVisible,
            showLegalGuardianView = showLegalGuardianView,
            mailConfirmViewVisible = mailConfirmViewVisible,
            showMailConfirmView = showMailConfirmView,
            setAgeOverFourteen = setAgeOverFourteen,
            setEmailCode = setEmailCode,
            timeLeft = timeLeft,
            onComplete = onComplete,
        )
    }
}
