/*
 * Shows a folder-creation dialog in which the user types a name, and then a completion dialog once
 * the caller reports that the folder was created. StickitAddFolderComposable is the entry point.
 * It shows Dialog while the caller-supplied visibility state is true, and it passes the typed name
 * to the caller's confirm callback together with an onDone lambda. When that lambda runs, a local
 * visibility flag is set, which shows SuccessDialog until that dialog is dismissed. Dialog checks
 * the name against FOLDER_NAME_LENGTH_MAX and colors its input, hint and counter red while the
 * name is out of range.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETagMyPageAddFolderDialog
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETagMyPageMyLikeView
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.utils.compose.state.rememberTextFieldInput
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Used three times: as the lengthLimit passed to the text input state, as the upper bound of the
 * valid-length range, and as the denominator of the on-screen character counter.
 */
val FOLDER_NAME_LENGTH_MAX = 50

/**
 * Preview of the completion dialog inside the app theme, with a dismiss that does nothing.
 */
@ColorTheme
@NightMode
@Composable
private fun SuccessDialogPreview() {
    CherrypicTheme {
        SuccessDialog(
            onDismissRequest = {},
        )
    }
}

/**
 * Each group of alias parameters defaults to the one before it, and the body reads only the last
 * alias in each group: dialogVisibility, closeDialog and confirmClickEvent. So an alias passed
 * explicitly further down a group overrides anything passed earlier in that group. The add
 * dialog's visibility belongs to the caller; this function only reads it.
 */
@Composable
fun StickitAddFolderComposable(
    createFolderDialogVisibility: State<Boolean>? = null,
    onDismissRequest: () -> Unit = {},
    createFolder: ((
        name: String,
        onDone: () -> Unit,
    ) -> Unit)? = null,
    // other names the callers give: each stands for the one before it
    isVisible: State<Boolean>? = createFolderDialogVisibility, dialogVisibility: State<Boolean>? = isVisible,
    onDismiss: () -> Unit = onDismissRequest, closeDialog: () -> Unit = onDismiss,
    onConfirm: ((String, () -> Unit) -> Unit)? = createFolder, confirmClickEvent: ((String, () -> Unit) -> Unit)? = onConfirm,
) {
    // Local flag for the completion dialog. It starts hidden and is remembered across
    // recompositions; the first value is read as State and the second is called to set it.
    val (showCreateFolderFinishedDialogState, showCreateFolderFinishedDialog) = rememberUiVisibility()
    // Depends only on the local flag, not on dialogVisibility. The completion dialog can therefore
    // still be composed after the caller has hidden the add dialog.
    if(showCreateFolderFinishedDialogState.value) {
        SuccessDialog(
            onDismissRequest = {
                showCreateFolderFinishedDialog.invoke(false)
            }
        )
    }

    // A null state or a false value means the add dialog is not composed. Closing it through
    // closeDialog only works if the caller's callback flips the state it passed in.
    if (dialogVisibility?.value == true) {
        Dialog(
            onDismissRequest = closeDialog,
            tag = ETagMyPageMyLikeView.CREATE_FOLDER_DIALOG.tag,
            createFolder = {
                confirmClickEvent?.invoke(it) {
                    // Runs only if the caller calls the onDone it was given. A caller that never
                    // calls it gets no completion dialog.
                    showCreateFolderFinishedDialog.invoke(true)
                }
            },
        )
    }


}

/**
 * Preview of the add dialog with no-op callbacks, rendered inside the app theme.
 */
@ColorTheme
@NightMode
@Composable
private fun AddDialogPreview() {
    CherrypicTheme {
        Dialog(
            onDismissRequest = {},
            tag = "",
            createFolder = {},
        )
    }
}

/**
 * Name-entry dialog, 334dp wide, that reports a name through createFolder only when its length is
 * between 1 and FOLDER_NAME_LENGTH_MAX. Cancelling is left to onDismissRequest. showSystemUi and
 * tag are passed unchanged to CherrypicNewDialog.
 */
@Composable
internal fun Dialog(
    onDismissRequest: () -> Unit,
    tag: String,
    showSystemUi: Boolean = true,
    createFolder: (String) -> Unit,
    colorTheme: EStickitColorTheme = colorManager.theme
) {
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        tag = tag,
        showSystemUi = showSystemUi,
        modifier = Modifier.width(334.dp),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The input starts out holding the localized default folder name rather than being
                // empty, so the user can confirm without typing.
                val (textState, setText) = rememberTextFieldInput(
                    defaultValue = stringResource(R.string.my_page_new_folder_name),
                    lengthLimit = FOLDER_NAME_LENGTH_MAX
                )
                Spacer(Modifier.height(26.dp))
                // 타이틀
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CherrypicNewIcon(
                        imageResId = anse.yeeun.stickit.ui.R.drawable.my_page_folder_icon,
                        width = 18.dp,
                        height = 24.dp
                    )
                    Spacer(Modifier.width(10.dp))
                    StickitText(
                        text = R.string.my_page_add_folder_dialog_title,
                        textColor = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(
                            fontSize = 18.sp,
                            lineHeight = 25.sp,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start
                        )
                    )
                }
                Spacer(Modifier.height(26.dp))

                // Recomputed on every recomposition from the current text. Empty text gives length
                // 0, so it is wrong; "Trips" gives 5, which is in 1..50, so it is fine. A
                // 51-character value would also count as wrong.
                val wrongLength = textState.value.length !in 1..FOLDER_NAME_LENGTH_MAX
                CherrypicNewSurface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(2.dp),
                    color = STICKIT_GRAY95,
                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                ) {
                    Row(
                        modifier = Modifier.padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weight lets the field take all of the row's width left over after
                        // the counter. Its text turns to the error color whenever wrongLength is
                        // true.
                        StickitTextField(
                            modifier = Modifier.weight(1f),
                            textFieldValue = textState.value,
                            style = StickitTextFieldStyle.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Start,
                                textColor = if (wrongLength) STICKIT_ERROR_ERROR else STICKIT_GRAY0
                            ),
                            onValueChange = setText,
                        ) {
                            // Hint slot of the text field. Like the field text and the counter, it
                            // turns to the error color when the length is out of range.
                            StickitText(
                                text = R.string.my_page_add_folder_dialog_hint,
                                textColor = if (wrongLength) STICKIT_ERROR_ERROR else STICKIT_GRAY70,
                                textStyle = ETypographyStickit.newStyle(
                                    fontSize = 16.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight(500),
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                        // Live counter, for example "5/50" for "Trips" in gray, or "0/50" in the
                        // error color once the field is cleared.
                        StickitText(
                            text = "${textState.value.length}/$FOLDER_NAME_LENGTH_MAX",
                            textColor = if (wrongLength) STICKIT_ERROR_ERROR else STICKIT_GRAY70,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.End
                            )
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Dismisses the dialog without checking the text; whatever was typed is not
                    // sent anywhere.
                    StickitNegativeButton(
                        modifier = Modifier.weight(1f),
                        onClicked = onDismissRequest,
                        tag = ETagMyPageAddFolderDialog.CONFIRM_BUTTON.tag,
                    )
                    Spacer(Modifier.width(10.dp))
                    // The check below repeats wrongLength from the current composition. An empty
                    // or over-long name makes the tap do nothing, and the dialog stays open.
                    StickitPositiveButton(
                        modifier = Modifier.weight(1f),
                        onClicked = {
                            if (!wrongLength) createFolder(textState.value)
                        },
                        tag = ETagMyPageAddFolderDialog.CANCEL_BUTTON.tag,
                    )
                }
                Spacer(Modifier.height(26.dp))
            }
        }
    )
}

/**
 * Completion message with a single confirm button, 334dp wide and tagged as the finished dialog.
 * It owns no state; it is hidden only through onDismissRequest.
 */
@NightMode
@ColorTheme
@Composable
internal fun SuccessDialog(
    onDismissRequest: () -> Unit,
) {
    CherrypicNewDialog(
        modifier = Modifier.width(334.dp),
        onDismissRequest = onDismissRequest,
        tag = ETagMyPageMyLikeView.CREATE_FOLDER_DIALOG_FINISHED.tag,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(30.dp))
                CherrypicNewIcon(
                    imageResId = anse.yeeun.stickit.ui.R.drawable.my_page_folder_icon,
                    width = 20.dp,
                    height = 20.dp
                )
                Spacer(Modifier.height(16.dp))
                StickitText(
                    text = R.string.my_page_add_folder_finished_dialog_message,
                    textColor = STICKIT_GRAY0,
                    textStyle = ETypographyStickit.newStyle(
                        fontSize = 18.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(Modifier.height(27.dp))
                // onClicked supplies a Boolean. The dialog is dismissed only when that value is
                // true, and a false value leaves it shown.
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    styleButton = stickitPrimaryStyleButton(),
                    tag = "confirm_button",
                    onClicked = {
                        if (it) onDismissRequest()
                    }
                ) {
                    StickitText(text = R.string.confirm)
                }
                Spacer(Modifier.height(26.dp))
            }
        }
    )
}
