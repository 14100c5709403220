/*
 * Emits the folder add and edit icon buttons after a 78dp horizontal spacer. Each button forwards
 * its click straight to the callback passed in. Each one carries the matching
 * ETestTagMyPageFolderBar tag so tests can find it.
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

internal class CabinetViewPhoneFolderButtons(
    private val createCabinetFolder: () -> Unit,
    private val editCabinetFolder: () -> Unit
) {
    /**
     * Both buttons share the same sizing, a 24dp icon inside a 40dp button, and differ only in
     * icon, callback and tag.
     */
    @Composable
    operator fun invoke() {
        // The fixed 78dp width is placed before the buttons, inside whatever row scope calls this.
        Spacer(modifier = Modifier.width(78.dp))
        // 폴더 추가 버튼
        CherrypicNewIconButton(
            iconSize = 24.dp,
            iconRes = R.drawable.my_page_add_icon,
            size = 40.dp,
            onClick = createCabinetFolder,
            tag = ETestTagMyPageFolderBar.ADD_FOLDER_BUTTON.tag
        )

        // 폴더 수정 버튼
        CherrypicNewIconButton(
            iconSize = 24.dp,
            iconRes = R.drawable.my_page_folder_icon,
            size = 40.dp,
            onClick = editCabinetFolder,
            tag = ETestTagMyPageFolderBar.EDIT_FOLDER_BUTTON.tag
        )
    }
}
