/*
 * Shows the account sign-out settings page and runs the sign-out from reason entry to the final
 * dialog. The mobile or tablet layout edits the reason through the view model, and its sign-out
 * button only opens a confirmation dialog. Confirming calls viewModel.signOut behind a processing
 * guard. Its completion callback logs a "leave" event with the chosen reason, then swaps the
 * confirmation dialog for the finished dialog. Dismissing the finished dialog leaves through
 * popBackToHomeBySignOut. Profile stats load once, on the first composition where a user is
 * present.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.type.amplitudeType
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.pages.SignOutPageMobile
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.pages.SignOutPageTablet
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.dialog.SignOutPageSignOutDialog
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.dialog.SignOutPageSignOutFinishedDialog

/**
 * popBack and popBackToMyPage go to whichever layout is shown; popBackToHomeBySignOut is reached
 * only from the finished dialog.
 */
@Composable
fun SignOutComposable(
    popBack: () -> Unit,
    popBackToHomeBySignOut: () -> Unit,
    popBackToMyPage: () -> Unit
) {
    CherrypicPageBase(
        pageRoute = "setting/sign_out"
    ) {
        val viewModel = getSignOutPageViewModel()

        val onError = cherrypicOnError()
        val onDisconnected = cherrypicOnDisconnected()

        val amplitude = getAmplitude()

        // Saveable so an open dialog stays open across activity recreation, unlike the processing
        // guard below.
        val (showSignOutDialog, setShowSignOutDialog) = rememberSaveable { mutableStateOf(false) }
        val (showSignOutFinishedDialog, setShowSignOutFinishedDialog) = rememberSaveable { mutableStateOf(false) }

        // Keyed on the flag so the same lambda instance is handed to the layouts until the flag
        // changes.
        val setShowSignOutDialogTrue = remember(showSignOutDialog) { { setShowSignOutDialog(true) } }

        // The reason is read when the callback runs, so it logs whatever the user chose at
        // confirmation time. It is logged before the dialogs switch.
        val showSignOutFinishedDialogFunction = {
            amplitude.track(
                "leave",
                mapOf(
                    "type" to viewModel.reason.value.amplitudeType()
                )
            )
            setShowSignOutDialog(false)
            setShowSignOutFinishedDialog(true)
        }

        // Plain remember, not rememberSaveable: the guard resets on recreation, and once the
        // request ends, so an error or a lost connection lets the confirm button try again.
        val isSignOutProcessing = remember { mutableStateOf(false) }

        // Guards against starting the sign-out request more than once
        val signOutAction = {
            if (!isSignOutProcessing.value) {
                // Set before the request starts, so a second tap arriving before the job begins is
                // already rejected.
                isSignOutProcessing.value = true

                // invokeOnCompletion runs when the job ends for any reason: normal finish,
                // exception or cancellation. This clears the guard on every path.
                viewModel.signOut(
                    onError,
                    onDisconnected,
                    showSignOutFinishedDialogFunction
                ).invokeOnCompletion { isSignOutProcessing.value = false }
            }
        }

        val userInfo = getUserInfo()
        val user = userInfo.user

        CherrypicComposableBase { isInit, setIsInitComplete ->
            LaunchedEffect(
                isInit,
                user.value
            ) {
                // The effect reruns whenever user.value changes. If the user is still null,
                // nothing happens and init stays incomplete; when the user arrives, the key change
                // reruns it, stats load, and init is marked complete, so later user changes skip
                // the load.
                if (!isInit) {
                    val value = user.value
                    if (value != null) {
                        // Note the order here is onDisconnected then onError, the reverse of
                        // signOut's parameters.
                        viewModel.loadProfileStats(
                            value.userId,
                            onDisconnected,
                            onError
                        )

                        setIsInitComplete()
                    }
                }
            }

            CherrypicNewSurface(
                modifier = Modifier.fillMaxSize()
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Tablet and mobile layouts receive the same callbacks; the tablet one is laid
                    // out in the Box's scope.
                    if (!isTablet()) {
                        SignOutPageMobile(
                            popBack = popBack,
                            navigateToMyPage = popBackToMyPage,
                            viewModel = viewModel,
                            signOut = setShowSignOutDialogTrue,
                            setReasonText = viewModel::setReasonText,
                            setReason = viewModel::setReason
                        )
                    } else {
                        SignOutPageTablet(
                            popBack = popBack,
                            navigateToMyPage = popBackToMyPage,
                            viewModel = viewModel,
                            signOut = setShowSignOutDialogTrue,
                            setReasonText = viewModel::setReasonText,
                            setReason = viewModel::setReason
                        )
                    }
                }
            }
        }

        /*
        탈퇴 확인 모달
        */
        if (showSignOutDialog) {
            // Keyed like the opener above so the dismiss lambda keeps its identity while the
            // dialog is shown.
            val hideSignOutDialog = remember(showSignOutDialog) { { setShowSignOutDialog(false) } }

            // Dismissing only hides the dialog; confirming goes through the guarded signOutAction.
            SignOutPageSignOutDialog(
                viewModel = viewModel,
                onDismissRequest = hideSignOutDialog,
                signOut = signOutAction
            )
        }

        /*
        탈퇴 완료 모달
        */
        if (showSignOutFinishedDialog) {
            // This dialog only exits the page, so once it appears the user can only leave toward
            // home.
            SignOutPageSignOutFinishedDialog(
                onDismissRequest = popBackToHomeBySignOut
            )
        }
    }
}
