package com.pellavio.cherrypic.stickitUi.view.membership.apply.monthly

import androidx.compose.foundation.layout.Column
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.view.membership.apply.ApplyMembershipDialogBase
import com.pellavio.cherrypic.stickitUi.view.membership.apply.ApplyMembershipFinishedDialog
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A monthly membership bought in the store and not yet applied to an account: once the signed-in
 * user holds such a purchase token and the server says it is unused, the apply dialog opens.
 * Applying shows the finished dialog; "another account" logs out and goes to the accounts page.
 */
@Composable
fun ApplyMonthlyMembershipComposable(
    navigateToMySubscription: () -> Unit,
    navigateToAccounts: () -> Unit,
) {
    val viewModel = getApplyMonthlyMembershipViewModel()
    val showError = cherrypicOnError()
    val onError: (String?) -> Unit = { showError(it.orEmpty()) }
    val onDisconnected = cherrypicOnDisconnected()
    val (dialogVisible, showDialog) = rememberUiVisibility()
    val (finishedVisible, showFinished) = rememberUiVisibility()
    val token = viewModel.subscriptionToken.value

    LaunchedEffect(token) {
        if (token != null && viewModel.isLogin()) {
            viewModel.checkUnusedSubscriptionPackageToken(onError, onDisconnected) { showDialog(true) }
        }
    }

    if (dialogVisible.value) {
        // The month the membership runs from today, as the store starts it on applying.
        val format = DateTimeFormatter.ofPattern("yyyy.MM.dd")
        val today = LocalDate.now()
        Dialog(
            { showDialog(false) },
            viewModel.getUserName(),
            "${today.format(format)} ~ ${today.plusMonths(1).minusDays(1).format(format)}",
            {
                viewModel.applySubscription(
                    onSuccess = { showDialog(false); showFinished(true) },
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            },
            { showDialog(false); viewModel.logOut(); navigateToAccounts() },
        )
    }

    if (finishedVisible.value) {
        ApplyMembershipFinishedDialog(
            onDismissRequest = { showFinished(false) },
            navigateToMySubscription = { showFinished(false); navigateToMySubscription() },
        )
    }
}

/** The apply dialog of a monthly membership: the unused membership and the month it would run. */
@Composable
internal fun Dialog(
    onDismissRequest: () -> Unit,
    userName: String,
    period: String,
    applyMembership: () -> Unit,
    logOut: () -> Unit,
) = ApplyMembershipDialogBase(
    onDismissRequest = onDismissRequest,
    logOut = logOut,
    applyMembership = applyMembership,
    userName = userName,
    content = {
        Column(modifier = Modifier.padding(16.dp)) {
            StickitText(
                textRes = R.string.home_page_unused_subscription_token_dialog_description,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
            )
            StickitText(
                text = period,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
            )
        }
    },
    tag = "applyMonthlyMembershipDialog",
)
