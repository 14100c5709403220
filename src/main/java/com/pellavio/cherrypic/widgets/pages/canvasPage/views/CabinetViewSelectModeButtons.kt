/*
 * Draws the trailing controls of the folder bar according to selection mode. When selectMode is
 * on, it shows a primary "complete" button; when off, it shows an edit icon button. A close button
 * follows in both cases.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageFolderBar
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

import java.io.File

@Composable
fun CabinetViewSelectModeButtons(
    onClickFinish: () -> Unit,
    onClickSelect: () -> Unit,
    onDismiss: (Pair<File, ItemInfo>?) -> Unit,
    selectMode: MutableState<Boolean>,
) {
    // Reading selectMode.value makes a state change recompose and swap the buttons. This function
    // never writes the state, so toggling is left to onClickFinish and onClickSelect.
    if(selectMode.value) StickitButton(
        onClick = { onClickFinish() },
        style = stickitPrimaryStyleButton(),
        testTag = ETestTagMyPageFolderBar.EDIT_MODE_DONE_BUTTON.tag,
        content = { Text(stringResource(com.pellavio.cherrypic.R.string.complete)) }
    )
    else CherrypicNewIconButton(
        iconRes = R.drawable.my_page_edit_icon,
        iconSize = 18.dp,
        size = 40.dp,
        onClick = { onClickSelect() }
    )
    // Present in both modes, and it dismisses with null, so no file and item pair is handed back.
    StickitDialogCloseButton(onClick = { onDismiss(null) })
}
