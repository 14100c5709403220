/*
 * Builds the forgot-password screen by wiring the view model's setters and its email-code and
 * password-change requests into ForgotPasswordPage, which is hosted in CherrypicPageBase. A
 * saveable mode value moves from 0 to 1 once the first code request succeeds. A successful
 * password change shows a completion dialog, and dismissing that dialog calls popBack. Failures go
 * to the shared error handler, and lost connectivity goes to the shared disconnection handler.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page.ForgotPasswordPage
import com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page.dialog.DialogChangePasswordCompleted
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun ForgotPasswordComposable(
    popBack: () -> Unit
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val viewModel: ForgotPasswordViewModel = getForgotPasswordViewModel()
    // The returned pair is a visibility state read at the dialog check below and a setter taking
    // true or false.
    val (changePasswordCompletedDialogVisible, showChangePasswordCompletedDialog) = rememberUiVisibility()
    // 0: email input, 1: after the email code has been requested
    val mode = rememberSaveable {
        mutableStateOf(0)
    }
    val setMode = { value: Int ->
        mode.value = value
    }

    val setEmail: (String) -> Unit = {
        viewModel.setEmail(it)
    }
    val setPassword = viewModel::setPassword
    val setEmailCode = viewModel::setCode
    val setPasswordCheck = viewModel::setPasswordRecheck

    // On success only the dialog is shown, and leaving the screen waits until the dialog is
    // dismissed.
    val save: () -> Unit = {
        viewModel.changePassword(
            onSuccess = {
                showChangePasswordCompletedDialog(true)
            },
            onError = onError,
            onInternetDisconnected = onDisconnected
        )
    }
    // Only this request advances mode to 1, and requestEmail below calls the same method without
    // changing mode.
    val submitMail: () -> Unit = {
        viewModel.requestEmailCode(
            onSuccess = {
                setMode(1)
            },
            onFail = onError,
            onInternetDisconnected = onDisconnected
        )
    }
    // Resolved here because stringResource is composable and cannot be called inside the success
    // callback.
    val requestEmailMessage = stringResource(R.string.common_request_email_code_again)
    // Reuses onError to show the code-sent-again message as user feedback.
    val requestEmail: () -> Unit = {
        viewModel.requestEmailCode(
            onSuccess = {
                onError(requestEmailMessage)
            },
            onFail = onError,
            onInternetDisconnected = onDisconnected
        )
    }

    CherrypicPageBase(
        relativePath = "accounts/find_password",
        containerColor = STICKIT_GRAY95
    ) {

        // The width class is derived from the scope's maxWidth and wrapped in
        // rememberUpdatedState.
        ForgotPasswordPage(
            rememberUpdatedState(ETypeScreenByWidth.fromWidth(width = maxWidth)),
            popBack,
            setEmail,
            setPassword,
            setPasswordCheck,
            setEmailCode,
            save,
            requestEmail,
            mode,
            viewModel,
            submitMail
        )
    }

    // Dismissing hides the dialog first, then leaves the screen through popBack.
    if (changePasswordCompletedDialogVisible.value) {
        DialogChangePasswordCompleted(
            onDismissRequest = {
                showChangePasswordCompletedDialog(false)
                popBack()
            }
        )
    }
}
