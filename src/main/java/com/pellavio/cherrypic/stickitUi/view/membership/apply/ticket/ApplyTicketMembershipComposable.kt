/*
 * Offers to apply an unused membership ticket to the signed-in account, and confirms when that
 * succeeds. The view model's ticket token and login state decide whether the apply dialog shows.
 * Two independent visibility flags drive the screen. The apply dialog's confirm calls
 * applySubscriptionTicket, and only its success callback swaps the apply dialog for the finished
 * dialog. Logging out hides the dialog before logging out and navigating to the accounts page.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.view.membership.apply.ApplyMembershipDialogBase
import com.pellavio.cherrypic.stickitUi.view.membership.apply.ApplyMembershipFinishedDialog
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

/**
 * A membership ticket bought in the store and not yet used: while the signed-in user holds its
 * purchase token, the apply dialog offers to use it on this account. Applying shows the finished
 * dialog; "another account" logs out and goes to the accounts page.
 */
@Composable
fun ApplyTicketMembershipComposable(
    navigateToMySubscription: () -> Unit,
    navigateToAccounts: () -> Unit,
) {
    val viewModel = getApplyTicketMembershipViewModel()
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    // Each rememberUiVisibility pair is a readable state plus a setter. The apply dialog and the
    // finished dialog have separate pairs, so either can be shown without the other.
    val (dialogVisible, showDialog) = rememberUiVisibility()
    val (finishedVisible, showFinished) = rememberUiVisibility()
    // Reading the token here in composition gives the effect below the current value as its key.
    val token = viewModel.getSubscriptionTicketToken().value

    // The effect reruns only when the token changes, and then shows or hides the dialog from it.
    // isLogin is checked inside but is not a key, so a login change with the same token does not
    // rerun it.
    LaunchedEffect(token) {
        showDialog(token != null && viewModel.isLogin())
    }

    // The confirm button only starts applySubscriptionTicket. The dialog stays open on error or
    // disconnection and closes only from onSuccess, which then opens the finished dialog.
    if (dialogVisible.value) {
        Dialog(
            onDismissRequest = { showDialog(false) },
            title = viewModel.getUserName(),
            content = {
                StickitText(
                    textRes = R.string.home_page_unused_subscription_token_dialog_description,
                    modifier = Modifier.padding(16.dp),
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                )
            },
            confirmButton = {
                viewModel.applySubscriptionTicket(
                    onSuccess = { showDialog(false); showFinished(true) },
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            },
            logOut = { showDialog(false); viewModel.logOut(); navigateToAccounts() },
        )
    }

    // The finished dialog's navigate action hides it before leaving, so it is not shown again on
    // return.
    if (finishedVisible.value) {
        ApplyMembershipFinishedDialog(
            onDismissRequest = { showFinished(false) },
            navigateToMySubscription = { showFinished(false); navigateToMySubscription() },
        )
    }
}

/** The apply dialog of a membership ticket, for the user named by title. */
@Composable
internal fun Dialog(
    onDismissRequest: () -> Unit,
    title: String,
    content: @Composable () -> Unit,
    confirmButton: () -> Unit,
    logOut: () -> Unit = {},
) = ApplyMembershipDialogBase(
    onDismissRequest = onDismissRequest,
    logOut = logOut,
    applyMembership = confirmButton,
    userName = title,
    content = content,
    tag = "applyTicketMembershipDialog",
)
