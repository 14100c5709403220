/*
 * Builds a follow-toggle callback for callers and shows an unfollow confirmation dialog when one
 * is needed. The returned callback checks login, then asks the view model on the IO dispatcher
 * whether the user is already followed. A followed user becomes the dialog target, which makes the
 * dialog compose on the next recomposition. Confirming deletes the follow, reports isFollow false
 * through onChangeFollowUser, then clears the target.
 */
package com.pellavio.cherrypic.stickitUi.view.follow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.utils.string.takeWithEllipse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun setFollow(
    navigateToAccounts: () -> Unit,
    onChangeFollowUser: suspend (userId: Long, isFollow: Boolean) -> Unit,
): (user: UserEditFollowDataValue) -> Unit {
    val viewModel = getFollowConfirmViewModel()
    // target holds the user awaiting confirmation; showDialog(user) sets it and showDialog(null)
    // clears it, and the dialog composes only while it is non-null.
    val (target, showDialog) = rememberUiVisibilityByNull<UserEditFollowDataValue>()

    target.value?.let { targetUser ->
        val coroutineScope = rememberCoroutineScope()
        // The name is shortened with takeWithEllipse before it reaches the message.
        val userName = takeWithEllipse(targetUser.userName, 3)
        UnfollowConfirmDialog(
            userName = userName,
            onDismissRequest = remember(showDialog) { { showDialog(null) } },
            onConfirm = {
                coroutineScope.launch(Dispatchers.IO) {
                    if (viewModel.isLogin) {
                        // The dialog is closed only in the success callback, so a failed delete
                        // leaves it open; and only after the follow update, as closing it cancels
                        // this scope.
                        viewModel.deleteFollowByUserId(targetUser.userId) {
                            onChangeFollowUser(targetUser.userId, false)
                            showDialog(null)
                        }
                    }
                }
            },
        )
    }

    // This scope is remembered outside the let, so it exists even when no dialog is shown and the
    // returned callback can always launch from it.
    val coroutineScope = rememberCoroutineScope()
    // Already-followed users get the unfollow confirmation; others are followed directly.
    val setFollow: (UserEditFollowDataValue) -> Unit = {
        if (viewModel.isLogin) {
            coroutineScope.launch(Dispatchers.IO) {
                val userId = it.userId
                when (viewModel.checkFollowByUserId(userId)) {
                    true -> showDialog(it)
                    false -> viewModel.followUserByUserId(userId) { onChangeFollowUser(userId, true) }
                    // A null follow status does nothing: no dialog and no follow request.
                    null -> {}
                }
            }
        } else {
            // Logged-out users are sent to accounts and no follow request is made.
            navigateToAccounts()
        }
    }
    return setFollow
}

@Composable
internal fun UnfollowConfirmDialog(
    userName: String,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
) {
    val title = stringResource(id = R.string.unfollow_confirm_dialog_title)
    val dialogMessageTemplate =
        stringResource(id = R.string.template_unfollow_confirm_dialog_message)
    // format fills the template's placeholder with the already shortened name.
    val dialogMessage = dialogMessageTemplate.format(userName)
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        message = dialogMessage,
        onConfirm = onConfirm,
        testTag = "unfollowConfirmDialog"
    )
}

@Preview
@Composable
private fun UnfollowConfirmDialogPreview() {
    CherrypicTheme {
        // The long name here is passed unshortened, so the preview shows how the dialog lays out
        // overlong text.
        UnfollowConfirmDialog(userName = "Userfdsfsdfsdf", onDismissRequest = {}, onConfirm = {})
    }
}
