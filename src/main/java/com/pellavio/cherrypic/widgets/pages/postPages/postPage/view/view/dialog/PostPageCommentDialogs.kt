package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.stickitUi.component.popup.alert.StickitAlertNegativePositiveDialog
import com.pellavio.cherrypic.stickitUi.view.donation.SetDonationView
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog

/** The longest comment the insert view sends. */
private const val COMMENT_MAX_LENGTH = 500

/**
 * The comment (or reply) insert view at the bottom of the post page: the text field, the donation
 * chip when one may be given, the draw button and the send button; going back asks before it
 * closes. Sending is enabled for a non-blank message within the length limit while no comment is being sent.
 */
@Composable
fun PostPagePostItemCommentInsertView(
    donationValue: State<Int?>?,
    sendingComment: State<Boolean>,
    onSubmit: (String) -> Unit,
    openDrawCommentView: () -> Unit,
    openDonationView: () -> Unit,
    clearDonation: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    val message = rememberSaveable(init = CommentMessageState)
    val messageErrorBorder = remember(message) { derivedStateOf { (message.value?.length ?: 0) > COMMENT_MAX_LENGTH } }
    val messageValid = remember(message) { derivedStateOf { !message.value.isNullOrBlank() && !messageErrorBorder.value } }
    // Leaving the comment view asks first (keep writing, or quit).
    val closeAlertDialogVisibility = rememberSaveable(init = CommentCloseAlertDialogVisibility)
    BackHandler { closeAlertDialogVisibility.value = true }
    if (closeAlertDialogVisibility.value) {
        PostPagePostItemCommentDisposeAlertDialog({ closeAlertDialogVisibility.value = false }, onDismissRequest, "commentDisposeAlertDialog")
    }
    Box(Modifier.fillMaxSize().imePadding(), contentAlignment = Alignment.BottomCenter) {
        CommentInsertSurfaceContent(
            messageErrorBorder = messageErrorBorder,
            donationValue = donationValue,
            message = message,
            onSubmit = onSubmit,
            dirty = 0,
            messageErrorState = messageValid,
            sendingComment = sendingComment,
            openDrawCommentView = openDrawCommentView,
            openDonationView = openDonationView,
            clearDonation = clearDonation,
        ).invoke {
            Box(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                if (message.value.isNullOrEmpty()) addCommentPlaceholderContent()
                BasicTextField(
                    value = message.value.orEmpty(),
                    onValueChange = { message.value = it },
                    modifier = Modifier.fillMaxWidth().testTag("commentInsertTextField"),
                )
            }
        }
    }
}

/**
 * The amount of cherries given with the next comment: presets or a typed amount, up to the balance;
 * the button sets it (and the comment view opens for the comment). Without enough cherries the
 * button leads to the charge page.
 */
@Composable
fun CommentDonationDialog(
    initial: Int,
    cherryBalance: State<Int>,
    userName: String,
    onDismissRequest: () -> Unit,
    setDonation: (Int) -> Unit,
    navigateGetCherry: () -> Unit,
) {
    val input = rememberSaveable { mutableStateOf<String?>(initial.toString()) }
    val amount = input.value?.toIntOrNull() ?: 0
    CherrypicNewDialog(onDismissRequest = onDismissRequest, modifier = Modifier.width(378.dp), tag = "commentDonationDialog") {
        Column(Modifier.padding(horizontal = 26.dp), verticalArrangement = Arrangement.Top) {
            SetDonationView(
                setInput = { input.value = it.filter(Char::isDigit) },
                input = input,
                addInput = { input.value = ((input.value?.toIntOrNull() ?: 0) + it).toString() },
                cherryBalance = cherryBalance,
                userName = userName,
            )
            Spacer(Modifier.height(27.dp))
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { if (it) { if (amount > cherryBalance.value) navigateGetCherry() else setDonation(amount) } },
                isEnabled = amount > 0,
                style = stickitPrimaryStyleButton(),
                tag = "setCommentDonationButton",
                expandWidth = true,
            ) { color ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = amount.toString(), color = color)
                    Box { commentDonationSuffixButton(color) }
                }
            }
            Spacer(Modifier.height(26.dp))
        }
    }
}

/** Asks before a comment is reported. */
@Composable
fun ReportCommentDialog(onDismissRequest: () -> Unit, reportComment: () -> Unit) {
    StickitAlertNegativePositiveDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.post_page_report_comment_dialog_title),
        message = stringResource(R.string.post_page_report_comment_dialog_content),
        onConfirm = reportComment,
        tag = "reportCommentDialog",
    )
}
