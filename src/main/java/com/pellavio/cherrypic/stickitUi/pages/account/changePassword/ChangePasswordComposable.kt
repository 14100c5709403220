/*
 * Builds the change-password screen by wiring the page's input and save callbacks to the view
 * model. When a change succeeds, it shows a completion dialog whose confirmation hides the dialog
 * and then navigates back. The dialog flag comes from rememberUiVisibility, read through state and
 * set through showDialog.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page.ChangePasswordPage
import com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page.dialog.DialogChangePasswordCompleted
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun ChangePasswordComposable(popBack: () -> Unit) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val changePasswordViewModel = getChangePasswordViewModel()
    val (state, showDialog) = rememberUiVisibility()
    // Errors and disconnects go to the shared handlers; only success turns the dialog flag on.
    val save: () -> Unit = {
        changePasswordViewModel.changePassword(
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = { showDialog(true) }
        )
    }
    if (state.value) {
        // The dismiss lambda is remembered with showDialog and popBack as keys, so it is rebuilt
        // only when either changes. The flag is cleared before popBack runs.
        DialogChangePasswordCompleted(
            remember(showDialog, popBack) {
                {
                    showDialog(false)
                    popBack()
                }
            }
        )
    }
    CherrypicPageBase("setting/change_password", backgroundColor = STICKIT_GRAY95) {
        // The screen type is recomputed from it.maxWidth on each recomposition, so width changes
        // reach the page.
        ChangePasswordPage(
            screenType = rememberUpdatedState(ETypeScreenByWidth.fromWidth(it.maxWidth)),
            popBack = popBack,
            setPassword = changePasswordViewModel::onNewPasswordChange,
            setPasswordCheck = changePasswordViewModel::onNewPasswordRepeatChange,
            save = save,
            viewModel = changePasswordViewModel
        )
    }
}
