package com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog.editFolderDialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun UserPageEditFolderPopupListPreview() {
    // A single null key is the "all" entry, so the picker shows only that row; the map type allows
    // a null id.
    val folderList = mapOf<Long?, String>(
        null to "전체",
    )

    // Empty folder list and null selection preview the untouched state; callbacks do nothing.
    UserPageSelectFolderView(
        modifier = Modifier.fillMaxSize(),
        moveToEditFoldersView = {},
        folderList = emptyList(),
        selectedFolder = null,
        onFolderSelected = {},
        basicMap = folderList
    )
}

/**
 * Receives the text color from its BoxScope caller, so one label can follow enabled or disabled
 * state; text is right-aligned, 16sp on 25sp line height.
 */
val lambda2: @Composable BoxScope.(Color) -> Unit =
    { color ->
        StickitText(
            title = R.string.my_page_move_folder_dialog_to_edit,
            color = color,
            style = ETypographyStickit.newStyle(16.sp, 25.sp, FontWeight(500), TextAlign.End)
        )
    }
