/*
 * Lays out a fixed gap followed by two 40dp icon buttons: one creates a folder and the other edits
 * folders. Each button carries a test tag from the folder-bar enum.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETestTagMyPageFolderBar
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
fun CabinetViewFolderButtons(
    createCabinetFolder: () -> Unit,
    editCabinetFolder: () -> Unit,
) {
    // Nothing here wraps the spacer and buttons, so the caller's enclosing layout positions them.
    Spacer(Modifier.width(106.dp))

    CherrypicNewIconButton(
        iconRes = R.drawable.my_page_add_icon,
        iconSize = 16.dp,
        size = 40.dp,
        onClick = createCabinetFolder,
        tag = ETestTagMyPageFolderBar.ADD_FOLDER_BUTTON.tag
    )
    // Same 40dp touch size as the add button, but with a larger 20dp icon.
    CherrypicNewIconButton(
        iconRes = R.drawable.my_page_folder_icon,
        iconSize = 20.dp,
        size = 40.dp,
        onClick = editCabinetFolder,
        tag = ETestTagMyPageFolderBar.EDIT_FOLDER_BUTTON.tag
    )
}
